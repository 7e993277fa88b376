/*
 * One click listener shared by the test panel's keys; it passes the tapped view unchanged to
 * TestDeviceIRActivityV2.onPanelKeyClick and nothing else.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * A key of the test panel: the tapped view goes to the panel through onPanelKeyClick.
 */
class PanelKeyClickListener implements View.OnClickListener {

	final TestDeviceIRActivityV2 activity;

	PanelKeyClickListener(TestDeviceIRActivityV2 testDeviceIRActivity) {
		activity = testDeviceIRActivity;
	}

	@Override
	public void onClick(View view) {
		activity.onPanelKeyClick(view);
	}
}
