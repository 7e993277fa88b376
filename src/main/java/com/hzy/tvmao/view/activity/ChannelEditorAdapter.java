/*
 * Adapter that reads the activity's channels list directly, so count and items follow that list at
 * each call, and item ids are positions. Rows are inflated once and reused, and getView rebinds
 * the text, the check state and both click listeners every time.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.play.R;

/**
 * Rows of the lineup editor: a box that is checked while the channel is shown, its number and name
 * (tap to edit the channel) and a drag handle.
 */
class ChannelEditorAdapter extends BaseAdapter {
	final ChannelListEditorActivityV2 activity;

	ChannelEditorAdapter(ChannelListEditorActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.channels.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return activity.channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewHolderUtils.inflateWithParent(R.layout.adapter_channellist_editor_item, parent);
		}
		ChannelItem channel = getItem(position);
		CheckBox shown = ViewHolderUtils.findCachedView(convertView, R.id.channellist_editor_check);
		TextView name = ViewHolderUtils.findCachedView(convertView, R.id.channellist_editor_name);
		// A hidden value of 0 means shown; any other value leaves the box unchecked.
		shown.setChecked(channel.hidden == 0);
		// New listeners replace those of the row's previous channel, since a reused row may have
		// shown another one.
		shown.setOnClickListener(new ChannelHideClickListener(channel));
		// Two spaces separate number and name, e.g. "5  News".
		name.setText(channel.number + "  " + channel.name);
		name.setOnClickListener(new ChannelEditClickListener(activity, channel));
		return convertView;
	}
}
