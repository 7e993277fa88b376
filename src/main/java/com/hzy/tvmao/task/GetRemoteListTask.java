/*
 * Fetches the full remote list with no parameters and wraps the response through TaskResult's
 * response constructor. An exception makes fetchResult return null.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.RemoteList;

/**
 * 获取遥控列表
 */
class GetRemoteListTask extends CachedTask {
	final TaskOwner owner;

	GetRemoteListTask(TaskOwner owner, ResultCallback callback, String taskName) {
		super(owner, callback, taskName);
		this.owner = owner;
	}

	@Override
	protected TaskResult fetchResult() {
		try {
			ApiResponse<RemoteList> res = ApiClient.getRemoteList();
			return new TaskResult(res);
		} catch (Exception e) {
		}
		return null;
	}

}
