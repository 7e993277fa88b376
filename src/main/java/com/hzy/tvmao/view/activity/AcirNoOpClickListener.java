/*
 * Click handler whose onClick is empty, so a view that is given it takes taps with no effect.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class AcirNoOpClickListener implements View.OnClickListener {

	final TestACIRActivity activity;
	AcirNoOpClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
	}

	@Override
	public void onClick(View view) {
	}
	
}
