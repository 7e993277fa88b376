/*
 * Confirm-button handler for TestACIRActivity. It reports the confirmation with match mode as the
 * flag, then ends through finishMatch when mode equals MODE_MATCH and through finishRematch in any
 * other mode.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;

class AcirConfirmClickListener implements View.OnClickListener {

	final TestACIRActivity activity;

	AcirConfirmClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
		
	}

	@Override
	public void onClick(View view) {
		AnalyticsHelper.reportBackConfirm(5, activity.mode.equals(TestACIRActivity.MODE_MATCH));
		if (TestACIRActivity.MODE_MATCH.equals(activity.mode)) {
			activity.finishMatch();
		} else {
			activity.finishRematch();
		}
	}

}
