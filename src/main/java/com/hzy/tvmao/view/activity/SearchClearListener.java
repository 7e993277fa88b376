/*
 * Sets the search text to empty; an empty key matches every named channel in SearchTextWatcher and
 * hides the clear button.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * Empties the search box, which shows the whole lineup again.
 */
class SearchClearListener implements View.OnClickListener {
	final ChannelListActivity activity;

	SearchClearListener(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
