/*
 * Useful-button handler for TestDeviceIRActivityV2 that reports the match and calls confirmMatch.
 * It then shuts itself off by clearing usefulClickEnabled, and ReenableClickRunnable sets the flag
 * back to true after the ThreadRunner delay.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

class DeviceIrUsefulClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;
	DeviceIrUsefulClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		// usefulClickEnabled gates repeated taps; while false, a click does nothing.
		if (activity.usefulClickEnabled) {
			AnalyticsHelper.reportUseful(activity.deviceType);
			if (activity.deviceType == 1 && activity.updateMode == 0) {
				ReportManager.getInstance().reportAction("stb_useful");
			} else if (activity.deviceType == 2 && activity.updateMode == 0) {
				ReportManager.getInstance().reportAction("tv_ir_useful");
			}
			
			activity.confirmMatch();
			// 一秒内屏蔽重复点击
			activity.usefulClickEnabled = false;
			// The runnable holds this listener and reaches the activity through it, so the flag is
			// restored on the same activity.
			ThreadRunner.postDelayed(new ReenableClickRunnable(this), 1000L);
		}
	}

}
