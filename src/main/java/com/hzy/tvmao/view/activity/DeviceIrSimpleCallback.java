package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.view.remote.RemoteCallback;

class DeviceIrSimpleCallback implements RemoteCallback {
	final TestDeviceIRActivityV2 activity;

	DeviceIrSimpleCallback(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	/*
	 * 成功回调的处理方式
	 */
	@Override
	public void onSuccess(Object... aobj) {
		activity.hideProgressDialog();
		// On success, the code at the current testIndex is sent again.
		activity.irController.setIrData(activity.ridRequester.getIrDataAt(activity.currentIndex));
	}

	/*
	 * 失败回调的处理方式
	 */
	@Override
	public void onFailure(Object... aobj) {
		// Failure only dismisses loading; testIndex is left unchanged.
		activity.hideProgressDialog();
	}

}
