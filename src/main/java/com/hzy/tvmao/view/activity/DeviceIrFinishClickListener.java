/*
 * Finish-button handler for TestDeviceIRActivityV2 that ends the screen with analytics only. Both
 * reports use deviceType as the category and updateMode == 0 as their flag, and nothing is saved
 * here.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;

class DeviceIrFinishClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;
	DeviceIrFinishClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		// Close is reported before finish; the cancel-save report follows only in mode 0.
		AnalyticsHelper.reportBackCancel(activity.deviceType, activity.updateMode == 0);
		activity.finish();
		if (activity.updateMode == 0) {
			AnalyticsHelper.reportCancelSave(activity.deviceType);
		}
	}

}
