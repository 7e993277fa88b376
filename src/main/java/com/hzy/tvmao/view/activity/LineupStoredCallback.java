/*
 * Ends the lineup switch whatever the result: closes the dialog, posts LINEUP_CHANGED so that
 * listeners reload, opens LineupChooseActivity and finishes the settings screen.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.app.AppManager;

/**
 * The chosen lineup's channels are stored: the pages that show them load again, and the settings
 * close on the choice of its HD and pay channels.
 */
class LineupStoredCallback implements ResultCallback {
  final LineupSettingActivity activity;

  LineupStoredCallback(LineupSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(TaskResult result) {
    activity.hideProgressDialog();
    NotificationCenter.getInstance().post(NotificationType.LINEUP_CHANGED);
    AppManager.getInstance().startActivity(activity, LineupChooseActivity.class);
    // Finishing after starting the next screen means back from there skips the settings.
    activity.finish();
  }
}
