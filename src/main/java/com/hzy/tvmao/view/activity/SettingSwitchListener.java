/*
 * Marks the switch as changed and stores the check box's current state under lineupPreferHdKey, so
 * the preference matches the box after each click.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.SharedPrefs;

class SettingSwitchListener implements View.OnClickListener {
  final LineupSettingActivity activity;

  SettingSwitchListener(LineupSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.switchChanged = true;
    if (activity.checkBox.isChecked()) {
      SharedPrefs.getInstance().putBoolean(PrefKeys.lineupPreferHdKey, true);
    } else {
      SharedPrefs.getInstance().putBoolean(PrefKeys.lineupPreferHdKey, false);
    }
  }
}
