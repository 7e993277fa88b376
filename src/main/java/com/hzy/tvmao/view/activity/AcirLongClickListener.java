/*
 * Long-press handler that toasts the rid of the IR data behind remoteSession's current item. It
 * returns true, so the long press is consumed and no click follows it.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

class AcirLongClickListener implements View.OnLongClickListener{

	final TestACIRActivity activity;
	AcirLongClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
	}

	@Override
	public boolean onLongClick(View view) {
		DialogUtils.showToast("the remoteId is " + activity.remoteSession.getCurrentItem().getIrData().rid);
		return true;
	}

}
