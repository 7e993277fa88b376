/*
 * Useful-button handler for TestACIRActivity. MODE_MATCH reports ac_ir_useful and calls
 * finishMatch, and MODE_REMATCH calls finishRematch. reportUseful(5) runs last in every mode,
 * after any finish call.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

class AcirUsefulClickListener implements View.OnClickListener {

	final TestACIRActivity activity;
	AcirUsefulClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
		
	}

	@Override
	public void onClick(View view) {
		if (TestACIRActivity.MODE_MATCH.equals(activity.mode)) {
			ReportManager.getInstance().reportAction("ac_ir_useful");
			activity.finishMatch();
		} else if (TestACIRActivity.MODE_REMATCH.equals(activity.mode)) {
			activity.finishRematch();
		}
		AnalyticsHelper.reportUseful(5);
	}

}
