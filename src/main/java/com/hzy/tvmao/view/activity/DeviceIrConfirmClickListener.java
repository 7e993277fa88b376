/*
 * Handles the confirm button of the code test screen: it reports the confirm, then saves a new
 * device when updateMode is 0 and otherwise updates the existing device.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;

class DeviceIrConfirmClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;
	DeviceIrConfirmClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		// Confirm is reported first; mode 0 ends the match and any other mode ends the rematch.
		AnalyticsHelper.reportBackConfirm(activity.deviceType, activity.updateMode == 0);
		if (activity.updateMode == 0) {
			activity.saveNewDevice();
		} else {
			activity.updateExistingDevice();
		}
	}

}
