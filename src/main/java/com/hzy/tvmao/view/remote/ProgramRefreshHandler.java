/*
 * Serves both the pull-to-refresh list and the panel as the loader of programme data. refresh
 * first refreshes the lineup cache for the panel's device, then asks ProgramDataService for the
 * current remote's lineup. onResult stops the pull animation and shows either the schedule or the
 * error view.
 */
package com.hzy.tvmao.view.remote;

import android.widget.ListView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.legacy.api.program.DateSchedule;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.task.ProgramDataService;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.widget.MultiStateView.ViewState;

/**
 * Loads the TV wall again (all programme types, "0") for the device's lineup, on a pull of the
 * list or a tap on the error view, and puts the answer in the panel.
 */
class ProgramRefreshHandler implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

    final TvWallPanel owner;

    ProgramRefreshHandler(TvWallPanel panel) {
        owner = panel;
    }

    void refresh() {
        // The rows and an edited lineup are read from the lineup cache of this device.
        LineupManager.getInstance().refreshLineupCache(owner.device.getId());
        ProgramDataService.getInstance().fetchProgramData(DeviceManager.getInstance().getCurrentRemote().getLineupId(), "0", this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onResult(TaskResult result) {
        // This is called first so that the header closes on failure too.
        owner.programListView.onRefreshComplete();
        if (result == null || result.isFailed()) {
            owner.stateView.setViewState(ViewState.ERROR);
        } else {
            // The data of a successful result must be a DateSchedule, or the cast fails.
            owner.showSchedule((DateSchedule) result.getData());
        }
    }
}
