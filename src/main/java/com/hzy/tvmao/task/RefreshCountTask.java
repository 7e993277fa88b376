/*
 * Asks the server for the comment count of the polled program and passes the response code and
 * data through unchanged, under the PollTask's CommentControl.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class RefreshCountTask extends CachedTask {
	final PollTask pollTask;

	RefreshCountTask(PollTask pollTask, ResultCallback callback, String tag) {
		super(pollTask.owner, callback, tag);
		this.pollTask = pollTask;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse response = ApiClient.getCommentCount(
				pollTask.type, pollTask.key);
		return new TaskResult(response.code, "",
				response.data);
	}

}
