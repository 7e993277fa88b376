/*
 * Refresh handler that only calls clearPresses on the activity's irController. It neither touches
 * currentIndex nor reports anything.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class DeviceIrRefreshClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;
	DeviceIrRefreshClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		activity.irController.clearPresses();
	}

}
