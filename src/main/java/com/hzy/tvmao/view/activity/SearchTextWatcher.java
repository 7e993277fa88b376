/*
 * Rebuilds ChannelListActivity's sortedChannels from its channels on every edit and notifies the
 * adapter; only afterTextChanged does work.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hzy.tvmao.model.db.entity.ChannelItem;

/**
 * Shows only the channels whose name holds the typed text (any case); the clear button shows while
 * there is text.
 */
class SearchTextWatcher implements TextWatcher {
	final ChannelListActivity activity;

	SearchTextWatcher(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The key is trimmed and lower-cased, and names are lower-cased too, e.g. " sport "
		// matches "Sports HD".
		String key = s.toString().trim().toLowerCase();
		activity.clearButton.setVisibility(key.length() == 0 ? View.GONE : View.VISIBLE);
		activity.sortedChannels.clear();
		for (ChannelItem channel : activity.channels) {
			// An empty key matches every named channel, since every string contains the empty
			// string; a channel with a null name never shows.
			if (channel.name != null && channel.name.toLowerCase().contains(key)) {
				activity.sortedChannels.add(channel);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
