/*
 * Runs after a delay and sets the test activity's pendingStart flag back to true, so another start
 * is allowed.
 */
package com.hzy.tvmao.view.activity;

/**
 * Re-arms scheduleStartOnce once its 200 ms have passed.
 */
class StartOnceTask implements Runnable {

	final TestDeviceIRActivityV2 activity;

	StartOnceTask(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void run() {
		activity.pendingStart = true;
	}
}
