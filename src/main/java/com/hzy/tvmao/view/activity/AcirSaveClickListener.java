/*
 * Save-button handler for TestACIRActivity. The save is reported in every mode. MODE_MATCH then
 * adds the ac_con_save action and calls finishMatch, MODE_REMATCH calls finishRematch, and any
 * other mode stops after the report.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

class AcirSaveClickListener implements View.OnClickListener {

	final TestACIRActivity activity;

	AcirSaveClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
		
	}

	@Override
	public void onClick(View view) {
		AnalyticsHelper.reportSave(5, TestACIRActivity.MODE_MATCH.equals(activity.mode));
		if (TestACIRActivity.MODE_MATCH.equals(activity.mode)) {
			ReportManager.getInstance().reportAction("ac_con_save");
			activity.finishMatch();
		} else if (TestACIRActivity.MODE_REMATCH.equals(activity.mode)) {
			activity.finishRematch();
		}
	}

}
