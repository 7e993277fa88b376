/*
 * Takes the tapped lineup from the activity's list, shows loading and records its lid for the
 * current box, then loads that lineup, with LineupStoredCallback finishing the step.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.task.LineupManager;
import com.kookong.app.data.LineupList.Lineup;

/**
 * A tap on a lineup stores it as the current box's lineup and loads its channels.
 */
class LineupSettingItemClickListener implements AdapterView.OnItemClickListener {
  final LineupSettingActivity activity;

  LineupSettingItemClickListener(LineupSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Lineup lineup = activity.lineups.get(position);
    activity.showLoading();
    // The lid is recorded before the load starts, so it stays set even if the load fails.
    DeviceManager.getInstance().setLineupId(DeviceManager.getInstance().getCurrentDevice().getId(), lineup.lid);
    LineupManager.getInstance().loadLineup(lineup.lid, new LineupStoredCallback(activity));
  }
}
