/*
 * Click listener on the channel search box that turns its cursor on; this listener never turns it
 * off.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * A tap on the search box shows its cursor.
 */
class SearchClickListener implements View.OnClickListener {
	final ChannelListActivity activity;

	SearchClickListener(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setCursorVisible(true);
	}
}
