/*
 * Per-row click handler that ChannelAdapter creates with the row's DefaultChannel item and itself.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.view.activity.ChannelInfoEditorActivityV2;
import com.kookong.app.data.ChannelData;
import com.kookong.app.data.DefaultChannelList;

/**
 * A tap on a channel of the list: in the channel editor, the searched channel is picked for the
 * channel being edited.
 */
class ChannelItemClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	final DefaultChannelList.DefaultChannel item;

	ChannelItemClickListener(ChannelAdapter adapter, DefaultChannelList.DefaultChannel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Both checks guard the casts. In any other host, or for a default channel that is not a
		// ChannelData.Channel, the tap does nothing.
		if (adapter.context instanceof ChannelInfoEditorActivityV2 && item instanceof ChannelData.Channel) {
			((ChannelInfoEditorActivityV2) adapter.context).pickChannel((ChannelData.Channel) item);
		}
	}
}
