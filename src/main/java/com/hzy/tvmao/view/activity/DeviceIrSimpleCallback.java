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
	public void onSuccess(Object... args) {
		activity.hideProgressDialog();
		// On success, the code at currentIndex is sent again.
		activity.irController.setIrData(activity.ridRequester.getIrDataAt(activity.currentIndex));
	}

	/*
	 * 失败回调的处理方式
	 */
	@Override
	public void onFailure(Object... args) {
		// Failure only dismisses loading; currentIndex is left unchanged.
		activity.hideProgressDialog();
	}

}
