/*
 * Writes the tapped box's state into the channel captured at construction, so the change stays in
 * that item until the lineup is saved.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.CheckBox;

import com.hzy.tvmao.model.db.entity.ChannelItem;

/**
 * The box of a row in the lineup editor: unchecked hides the channel from the channel list.
 */
class ChannelHideClickListener implements View.OnClickListener {
	final ChannelItem channel;

	ChannelHideClickListener(ChannelItem channel) {
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		// Checked gives 0 and unchecked gives 1; the box has already toggled when onClick runs, so
		// this reads its new state.
		channel.hidden = (short) (((CheckBox) v).isChecked() ? 0 : 1);
	}
}
