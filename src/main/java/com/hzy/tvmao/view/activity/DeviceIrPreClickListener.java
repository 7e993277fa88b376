package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.ui.SlideAnimations;

class DeviceIrPreClickListener implements View.OnClickListener {
	
	final TestDeviceIRActivityV2 activity;
	
	
	// 初始化TestDeviceIRActivity
	DeviceIrPreClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		// Ignored unless a test is running.
		if (!activity.isTesting()) {
			return;
		}
		AnalyticsHelper.reportPrevious(activity.deviceType, activity.updateMode == 0);
		// Actions are reported only in mode 0: deviceType 1 as stb, 2 as tv.
		if (activity.deviceType == 1 && activity.updateMode == 0) {
			ReportManager.getInstance().reportAction("stb_con_pre");
		} else if (activity.deviceType == 2 && activity.updateMode == 0) {
			ReportManager.getInstance().reportAction("tv_con_pre");
		}
		
		// 跳回到上一次的匹配
		activity.currentIndex--;
		// 跳回到上次匹配的排序
		activity.stepIndex--;
		// currentIndex never drops below 1: from 1 it becomes 0, is reset to 1, and has no slide
		// animation.
		if (activity.currentIndex >= 1) {
			SlideAnimations.animateOutToRight(activity.testPanel);
			activity.updateTitle();
		} else {
			activity.currentIndex = 1;
			activity.updateTitle();
		}
		// The session number is synced to currentIndex before its last entry is removed.
		activity.ridRequester.setNumber(activity.currentIndex);
		activity.ridRequester.removeLast();
		// A negative stepIndex is rebuilt from the session's number difference.
		if (activity.stepIndex < 0) {
			activity.stepIndex = activity.ridRequester.getNumberDiff();
		}
		Logger.log((new StringBuilder()).append("mPre的kNumber值:").append(activity.stepIndex).toString());
		// Sends the IR code again for the index now shown.
		activity.irController.setIrData(activity.ridRequester.getIrDataAt(activity.currentIndex));
	}
}
