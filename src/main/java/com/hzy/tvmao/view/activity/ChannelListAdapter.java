/*
 * Adapts the activity's sortedChannels list into rows and reads the list on every call, so the
 * activity only has to notify after changing it. Each row shows the number and name, plus the
 * title of the programme now playing, taken from the activity's programMap.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.data.PlayingProgramData;
import com.kookong.app.play.R;

/**
 * Rows of the channel list: number, name and the programme playing now (from the activity's
 * programMap, keyed like PlayingProgramTask: cid + hd + country).
 */
class ChannelListAdapter extends BaseAdapter {
	final ChannelListActivity activity;

	ChannelListAdapter(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.sortedChannels.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return activity.sortedChannels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a layout is inflated only when no old row is handed in.
		if (convertView == null) {
			convertView = ViewHolderUtils.inflateWithParent(R.layout.adapter_channellist_item, parent);
		}
		ChannelItem channel = getItem(position);
		TextView name = ViewHolderUtils.findCachedView(convertView, R.id.channellist_item_name);
		TextView program = ViewHolderUtils.findCachedView(convertView, R.id.channellist_item_program);
		name.setText(channel.number + "  " + channel.name);
		// The key joins channel id, hd and controlId as text with no separator, e.g. id 12, hd 1
		// and controlId 86 give "12186".
		PlayingProgramData.PairPlayingProgram playing = activity.programMap.get(
				String.valueOf(channel.channelId) + channel.hd + channel.controlId);
		// A channel with no entry gets an empty line, so a recycled row never keeps the previous
		// channel's programme.
		program.setText(playing == null ? "" : playing.sn);
		return convertView;
	}
}
