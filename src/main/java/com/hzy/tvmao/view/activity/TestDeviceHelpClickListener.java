/*
 * Click handler for TestDeviceHelpActivity that opens the service email dialog, built from the
 * clicked view's context.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

class TestDeviceHelpClickListener implements View.OnClickListener {

	final TestDeviceHelpActivity activity;
	TestDeviceHelpClickListener(TestDeviceHelpActivity testDeviceHelpActivity) {
        activity=testDeviceHelpActivity;
		
	}

	@Override
	public  void onClick(View view) {
		DialogUtils.showServiceEmailDialog(view.getContext());
	}

}
