package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.model.db.entity.ChannelItem;

/**
 * A tap on a channel opens its 7-day guide.
 */
class ChannelRowClickListener implements View.OnClickListener {
	final ChannelListActivity activity;
	final ChannelItem channel;

	ChannelRowClickListener(ChannelListActivity activity, ChannelItem channel) {
		this.activity = activity;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		EpgChannelActivity.start(activity, channel.channelId, channel.controlId, channel.name,
				String.valueOf(channel.number), String.valueOf(channel.hd));
	}
}
