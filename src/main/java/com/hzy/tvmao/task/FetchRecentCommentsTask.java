/*
 * Fetches the latest comments for a program given by type and key, and reports the response data
 * as SUCCESS.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class FetchRecentCommentsTask extends CachedTask {
	final CommentControl owner;
	final short type;
	final String key;

	FetchRecentCommentsTask(CommentControl owner, ResultCallback callback,
			String tag, short type, String key) {
		super(owner, callback, tag);
		this.owner = owner;
		this.type = type;
		this.key = key;
	}

	@Override
	protected TaskResult fetchResult() {
		TaskResult result = null;
		try {
			ApiResponse response = ApiClient.getRecentComments(
					type, key);
			try {
				// Holds the worker for 500 ms after the call returns; an interrupt is printed and
				// ignored.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			result = new TaskResult(TaskResult.SUCCESS, "",
					response.data);
		} catch (Exception ex) {
			// A null response or any other exception gives a null result.
			result = null;
		}
		return result;
	}

}
