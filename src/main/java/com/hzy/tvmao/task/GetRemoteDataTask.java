/*
 * Requests remote data for a country code. Unlike GetRemoteCountTask, it carries the server's own
 * result code into the TaskResult, with an empty message and res.data as the payload. An exception
 * gives null.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * 获取遥控数据
 */
class GetRemoteDataTask extends CachedTask {
	final TaskOwner owner;
	final String countryCode;

	GetRemoteDataTask(TaskOwner owner, ResultCallback callback, String taskName, String countryCode) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.countryCode = countryCode;
	}

	@Override
	protected TaskResult fetchResult() {
		try {
			ApiResponse res = ApiClient.getRemoteData(countryCode);
			return new TaskResult(res.code, "", res.data);
		} catch (Exception e) {
		}
		return null;
	}

}
