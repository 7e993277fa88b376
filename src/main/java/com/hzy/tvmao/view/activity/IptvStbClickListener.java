/*
 * Shows loading and requests the remotes for the activity's operator and area; IptvRemoteCallback
 * takes the result.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.task.IrCodeTestApi;

/**
 * A tapped box loads its operator's remotes into the code test screen.
 */
class IptvStbClickListener implements AdapterView.OnItemClickListener {
    final ChooseIPTVSTBActivity activity;

    IptvStbClickListener(ChooseIPTVSTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showLoading();
        // The tapped position is not used: every box of the operator loads the same remotes.
        new IrCodeTestApi().loadRemoteIdsByRange(1, 0, activity.spId, activity.areaId, new IptvRemoteCallback(activity));
    }
}
