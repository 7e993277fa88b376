/*
 * Starts ChannelInfoEditorActivityV2 from the lineup editor with the bound channel under the
 * "channelInfo" extra; putExtra takes it only because ChannelItem is Serializable or Parcelable.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.model.db.entity.ChannelItem;

/**
 * Opens one channel of the lineup editor for editing.
 */
class ChannelEditClickListener implements View.OnClickListener {
	final ChannelListEditorActivityV2 activity;
	final ChannelItem channel;

	ChannelEditClickListener(ChannelListEditorActivityV2 activity, ChannelItem channel) {
		this.activity = activity;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChannelInfoEditorActivityV2.class).putExtra("channelInfo", channel));
	}
}
