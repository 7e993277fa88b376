/*
 * Plain holder for a row's views, with no logic of its own. Its fields are package-visible so the
 * adapter can fill and read them.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a ChannelAdapter row: the letter header with its divider, and the channel name.
 */
class ChannelViewHolder {
	LinearLayout haveAdd;
	TextView title;
	TextView content;
	View divider;
}
