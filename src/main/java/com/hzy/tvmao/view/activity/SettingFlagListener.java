/*
 * Marks the lineup settings as changed when clicked; nothing is saved here, only the activity's
 * flag is set.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class SettingFlagListener implements View.OnClickListener {
  final LineupSettingActivity activity;

  SettingFlagListener(LineupSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.settingsChanged = true;
  }
}
