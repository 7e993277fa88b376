/*
 * Holds the device id, IR data, operator and area from the moment the lineup save starts. When the
 * save ends it calls the activity's onDeviceCreated with them and opens LineupChooseActivity. The
 * same steps run whether the task succeeded or failed.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.app.AppManager;
import com.kookong.app.data.IrData;

class DeviceIrLineupSavedCallback implements ResultCallback {
	final TestDeviceIRActivityV2 activity;
	final int deviceId;
	final IrData irData;
	final int spId;
	final int areaId;

	DeviceIrLineupSavedCallback(TestDeviceIRActivityV2 testDeviceIRActivity, int deviceId, IrData irData, int spId, int areaId) {
		activity = testDeviceIRActivity;
		this.deviceId = deviceId;
		this.irData = irData;
		this.spId = spId;
		this.areaId = areaId;
		
	}

	@Override
	public void onResult(TaskResult taskresult) {
		// The task result is not read; the add flow ends with the captured values.
		activity.onDeviceCreated(deviceId, irData, spId, areaId);
		// The box's lineup is stored: its HD and pay channels can be shown.
		AppManager.getInstance().startActivity(activity, LineupChooseActivity.class);
	}

}
