/*
 * Opens the guide of the tapped channel, taking the row through the activity's adapter so that it
 * matches the order on screen.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.model.db.entity.ChannelItem;

/**
 * A tap on a channel opens its 7-day guide.
 */
class ChannelRowClickListener implements AdapterView.OnItemClickListener {
	final ChannelListActivity activity;

	ChannelRowClickListener(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter reads the sorted list, so the position maps to the channel shown in that
		// row.
		ChannelItem channel = activity.adapter.getItem(position);
		// Number and hd are passed as strings, e.g. number 5 as "5".
		EpgChannelActivity.start(activity, channel.channelId, channel.controlId, channel.name,
				String.valueOf(channel.number), String.valueOf(channel.hd));
	}
}
