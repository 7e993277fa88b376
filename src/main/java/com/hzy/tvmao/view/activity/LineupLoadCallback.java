/*
 * Handles a finished lineup load. The progress dialog is hidden first in every case. Only a
 * LineupList result passes its lineups to the activity; any other data, including null, shows
 * nothing.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.LineupList;
import com.kookong.app.data.LineupList.Lineup;

import java.util.List;

class LineupLoadCallback implements ResultCallback {
  final LineupSettingActivity activity;

  LineupLoadCallback(LineupSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(TaskResult result) {
    activity.hideProgressDialog();
    if (result.getData() instanceof LineupList) {
      List<Lineup> items = ((LineupList) result.getData()).lineupList;
      activity.showLineups(items);
    }
  }
}
