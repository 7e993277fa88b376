/*
 * Useless-button handler for TestACIRActivity. It shares the next button's isNextBlocked gate and
 * advance logic, but it reports through reportUseless and ac_ir_useless. It also skips the
 * no-match report before opening IRFeedbackActivity.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.app.AppManager;

class AcirUselessClickListener implements View.OnClickListener {

	final TestACIRActivity activity;

	AcirUselessClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.isNextBlocked()) {
			return;
		}
		AnalyticsHelper.reportUseless(5);
		if (activity.mode.equals(TestACIRActivity.MODE_MATCH)) {
			ReportManager.getInstance().reportAction("ac_ir_useless");
		}
		// A false result from moveToNext means there is no further remote to try, so the user is
		// sent to the feedback screen with type 5.
		if (activity.remoteSession.moveToNext()) {
			activity.refreshPages();
			activity.pager.setCurrentItem(activity.remoteSession.getCurrentPage() - 1);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 5);
			AppManager.getInstance().startActivity(activity,IRFeedbackActivity.class, bundle);
		}
	}

}
