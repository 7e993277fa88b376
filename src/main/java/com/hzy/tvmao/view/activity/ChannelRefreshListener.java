/*
 * Forwards the pull-to-refresh gesture to the activity's loadChannels; the refreshing view passed
 * in is not used.
 */
package com.hzy.tvmao.view.activity;

import android.widget.ListView;

import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;

/**
 * Pulling the channel list down reloads the lineup and what is playing.
 */
class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * Kept so the gesture can reach loadChannels.
	 */
	final ChannelListActivity activity;

	ChannelRefreshListener(ChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadChannels();
	}
}
