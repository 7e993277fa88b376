/*
 * Hides the soft keyboard of the channel list's search box whenever the list is touched, and lets
 * the touch go on to the list.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.hzy.tvmao.utils.KeyboardUtils;

/**
 * Touching the channel list hides the keyboard of the search box.
 */
class ListTouchListener implements View.OnTouchListener {
	final ChannelListActivity activity;

	ListTouchListener(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtils.hideKeyboard(activity, activity.searchEdit);
		// Returning false leaves the touch unconsumed, so scrolling and row taps still work.
		return false;
	}
}
