/*
 * Requests one page of TV-wall favourite channels for a group and hands the whole ApiResponse to
 * the TaskResult constructor.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.TvWallFavList;

class FetchFavChannelsTask extends CachedTask {
	final FavChannelControl owner;
	final int groupId;
	final int pageIndex;
	final int pageSize;

	FetchFavChannelsTask(FavChannelControl owner, ResultCallback callback,
			String tag, int groupId, int pageIndex, int pageSize) {
		super(owner, callback, tag);
		this.owner = owner;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	protected TaskResult fetchResult() {
		// The cached user's numeric id becomes a string by concatenation with an empty string;
		// exceptions from this call are not caught inside fetchResult.
		ApiResponse<TvWallFavList> response = ApiClient.getTvWallFavList(
				UserApi.getCachedUser().id + "", groupId, pageIndex, pageSize);
		return new TaskResult(response);
	}
	
}
