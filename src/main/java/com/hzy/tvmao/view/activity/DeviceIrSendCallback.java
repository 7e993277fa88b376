package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.app.AppManager;
import com.kookong.app.data.IrData;

class DeviceIrSendCallback implements ResultCallback {
	final TestDeviceIRActivityV2 activity;
	final int position;
	final IrData irData;
	final int keyCode;
	final int delay;
	DeviceIrSendCallback(TestDeviceIRActivityV2 testDeviceIRActivity, int type, IrData irData, int kookeyCode, int delay) {
		activity = testDeviceIRActivity;
		// The constructor's type argument is stored as position and passed on as such.
		position = type;
		this.irData = irData;
		keyCode = kookeyCode;
		this.delay = delay;
	}

	@Override
	public void onResult(TaskResult taskresult) {
		// The task result is not read; the key is sent with the values captured at construction.
		activity.onDeviceCreated(position, irData, keyCode, delay);
		// The box's lineup is stored: its HD and pay channels can be shown.
		AppManager.getInstance().startActivity(activity, LineupChooseActivity.class);
	}

}
