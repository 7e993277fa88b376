/*
 * Close handler for TestDeviceIRActivityV2 that only finishes the activity and sends no analytics
 * report.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class DeviceIrCloseClickListener implements View.OnClickListener {
	// 引用TestDeviceIRActivityV2
	final TestDeviceIRActivityV2 activity;

	DeviceIrCloseClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
