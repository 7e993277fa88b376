/*
 * Requests the number of remotes for one country code. It returns the whole ApiResponse, not just
 * the count, under SUCCESS with an empty message. An exception is swallowed and fetchResult
 * returns null.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * 获取指定国家的遥控数量
 */
class GetRemoteCountTask extends CachedTask {
	final TaskOwner owner;
	final String countryCode;

	GetRemoteCountTask(TaskOwner owner, ResultCallback callback, String taskName, String countryCode) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.countryCode = countryCode;
	}

	@Override
	protected TaskResult fetchResult() {
		try {
			ApiResponse<Integer> res = ApiClient.getRemoteCount(countryCode);
			return new TaskResult(TaskResult.SUCCESS, "", res);
		} catch (Exception e) {
		}
		return null;
	}
}
