/*
 * Handles the playing-now result for ChannelListActivity: it always hides the progress view and
 * ends the pull-to-refresh, replaces the activity's programMap only when the data is a Map, and
 * notifies the adapter either way so rows redraw.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.PullRefreshHelper;
import com.kookong.app.data.PlayingProgramData;

import java.util.Map;

/**
 * Puts what is playing now on each channel into the list and ends a pull-to-refresh.
 */
class PlayingProgramsCallback implements ResultCallback {
	final ChannelListActivity activity;

	PlayingProgramsCallback(ChannelListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(TaskResult result) {
		activity.progressView.setVisibility(View.GONE);
		activity.refreshListView.onRefreshComplete();
		// A null result or any other data keeps the previous map and the last-updated label.
		if (result != null && result.getData() instanceof Map) {
			activity.programMap.clear();
			activity.programMap.putAll((Map<String, PlayingProgramData.PairPlayingProgram>) result.getData());
			PullRefreshHelper.updateLastUpdatedLabel(activity.refreshListView);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
