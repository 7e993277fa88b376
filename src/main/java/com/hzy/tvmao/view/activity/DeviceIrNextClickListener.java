/*
 * Next-button handler for TestDeviceIRActivityV2. It does nothing unless isTesting is true;
 * otherwise it reports the step and hands the move to showNextRemote.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

class DeviceIrNextClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;
	DeviceIrNextClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.isTesting()) {
			return;
		}
		
		AnalyticsHelper.reportNext(activity.deviceType, activity.updateMode == 0);
		// The extra action is sent only in updateMode 0: stb_con_next for deviceType 1 and
		// tv_con_next for deviceType 2, and other types send none.
		if (activity.deviceType == 1 && activity.updateMode == 0) {
			ReportManager.getInstance().reportAction("stb_con_next");
		} else if (activity.deviceType == 2 && activity.updateMode == 0) {
			ReportManager.getInstance().reportAction("tv_con_next");
		}
		
		// The reports above are sent before showNextRemote runs.
		activity.showNextRemote();
	}

}
