package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

/**
 *  打印出当前远程的id
 */
class DeviceIrLongClickListener implements View.OnLongClickListener{

	final TestDeviceIRActivityV2 activity;
	DeviceIrLongClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public boolean onLongClick(View view) {
		// Shows the rid at currentIndex; returning true consumes the long click.
		DialogUtils.showToast("the remoteId is " + activity.ridRequester.getIrDataAt(activity.currentIndex).rid);
		return true;
	}

}
