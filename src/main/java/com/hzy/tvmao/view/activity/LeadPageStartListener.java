/*
 * Handles the start button of the lead pages. It reports and tracks the click and stores false
 * under showLeadPageKey. It then opens ChooseDeviceV2Activity and finishes the lead activity, so
 * pressing back does not return to it.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.SharedPrefs;

class LeadPageStartListener implements View.OnClickListener {
  final LeadPageActivity activity;

  LeadPageStartListener(LeadPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ReportManager.getInstance().reportAction("lead_exp_imm");
    AnalyticsHelper.trackEvent(TrackingKeys.welcomePageClick);
    SharedPrefs.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
    Intent intent = new Intent(activity, ChooseDeviceV2Activity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
