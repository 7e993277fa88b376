package com.hzy.tvmao.view.activity;

import android.text.TextUtils;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.SlideAnimations;
import com.hzy.tvmao.view.remote.RemoteCallback;
import com.hzy.tvmao.view.remote.TestRemoteSession;

class DeviceIrCallback implements RemoteCallback {

	final TestDeviceIRActivityV2 activity;
	DeviceIrCallback(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	/*
	 * 处理响应成功的相应结果
	 */
	@Override
	public void onSuccess(Object... args) {
		// 取消加载进度框
		activity.hideProgressDialog();
		// The match layout is shown before it slides out, then the current code is sent.
		activity.updateTitle();
		// 播放匹配页面隐藏的效果
		SlideAnimations.animateOutToLeft(activity.testPanel);
		activity.irController.setIrData(activity.ridRequester.getIrDataAt(activity.currentIndex));
	}

	/*
	 * 处理响应失败的相应结果
	 */
	@Override
	public void onFailure(Object... args) {
		activity.hideProgressDialog();
		// On every failure, currentIndex steps back one, whatever the result code.
		activity.currentIndex--;
		// args[0] must be an Integer result code, or this throws.
		int result = (Integer) args[0];
		// Other result codes only dismiss loading and step currentIndex back.
		if (result == TestRemoteSession.RESULT_EMPTY) {
			// stb_merr is reported only for deviceType 1 with a non-empty matchArea.
			if (activity.deviceType == 1 && !TextUtils.isEmpty(activity.matchArea)) {
				Logger.log("stb_merr：" + activity.matchArea);
				ReportManager.getInstance().reportUserAction("stb_merr", activity.matchArea);
			}
			AnalyticsHelper.reportNoMatch(activity.deviceType, activity.updateMode == 0);
			AppManager.getInstance().startActivity(activity, IRFeedbackActivity.class);
			ReportManager.getInstance().reportIrSignal(-1, activity.deviceType, activity.matchMode, -1, -1);
		}
	}
}
