/*
 * Fetches the default channel list for a country and city and returns only res.data.list. The
 * result code is always SUCCESS and the message is empty. Nothing is caught, so an exception from
 * the call leaves fetchResult without a result.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.DefaultChannelList;

class GetDefaultLineupsTask extends CachedTask {
	final int countryId;
	final int cityId;
	final LineupManager owner;

	GetDefaultLineupsTask(LineupManager owner, ResultCallback callback, String taskName, int countryId, int cityId) {
		super(owner, callback, taskName);
		this.countryId = countryId;
		this.cityId = cityId;
		this.owner = owner;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse<DefaultChannelList> res = ApiClient.getDefaultChannels(countryId, cityId);
		return new TaskResult(TaskResult.SUCCESS, "", res.data.list);
	}
}
