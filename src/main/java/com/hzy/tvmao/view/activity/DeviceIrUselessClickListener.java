/*
 * Useless-button handler for TestDeviceIRActivityV2. Unlike the next button it has no isTesting
 * gate. Before moving on it hides the bottom tip and calls clearPresses, then it calls
 * showNextRemote and resets the left menu icon to the back icon.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.play.R;

class DeviceIrUselessClickListener implements View.OnClickListener{
	final TestDeviceIRActivityV2 activity;
	DeviceIrUselessClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		AnalyticsHelper.reportUseless(activity.deviceType);
		if (activity.deviceType == 1 && activity.updateMode == 0) {
			ReportManager.getInstance().reportAction("stb_useless");
		} else if (activity.deviceType == 2 && activity.updateMode == 0) {
			ReportManager.getInstance().reportAction("tv_ir_useless");
		}
		
		activity.hideBottomTip();
		activity.irController.clearPresses();
		activity.showNextRemote();
		activity.setLeftMenuIcon(R.drawable.action_icon_back, 0);
		
	}
}
