/*
 * Save-button handler for TestDeviceIRActivityV2. In updateMode 0 it first sends stb_con_save or
 * tv_con_save for deviceType 1 or 2. It then reports the save in every mode and hands off to
 * confirmMatch.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

class DeviceIrSaveClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;
	DeviceIrSaveClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.deviceType  == 1 && activity.updateMode  == 0) {
			ReportManager.getInstance().reportAction("stb_con_save");
		} else if (activity.deviceType  == 2 && activity.updateMode  == 0) {
			ReportManager.getInstance().reportAction("tv_con_save");
		}
		AnalyticsHelper.reportSave(activity.deviceType, activity.updateMode == 0);
		activity.confirmMatch();
	}

}
