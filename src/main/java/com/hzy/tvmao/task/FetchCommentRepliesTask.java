/*
 * Fetches one page of replies for the comment identified by type and key, and wraps the response
 * data as a SUCCESS result.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class FetchCommentRepliesTask extends CachedTask {
	final CommentControl owner;
	final short type;
	final String key;
	final int page, pageSize;

	FetchCommentRepliesTask(CommentControl owner, ResultCallback callback,
			String tag, short type, String key, int page, int pageSize) {
		super(owner, callback, tag);
		this.owner = owner;
		this.type = type;
		this.key = key;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	protected TaskResult fetchResult() {
		TaskResult result = null;
		try {
			ApiResponse response = ApiClient
					.getCommentReplies(type, key, page, pageSize);
			try {
				// Waits 500 ms after the reply arrives before building the result; an interrupt is
				// only printed.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			result = new TaskResult(TaskResult.SUCCESS, "",
					response.data);
		} catch (Exception ex) {
			// Any exception, including a null response reaching response.data, yields a null
			// result instead of a failure code.
			result = null;
		}
		return result;
	}

}
