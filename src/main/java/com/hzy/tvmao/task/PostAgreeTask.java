/*
 * Sends a like for one resource, always with type 45, and reads the reply array as either a
 * refusal message or a user id and name.
 */
package com.hzy.tvmao.task;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.task.result.TaskResult;

class PostAgreeTask extends CachedTask {
	final CommentControl owner;
	final String key;

	PostAgreeTask(CommentControl owner, ResultCallback callback, String tag,
			String key) {
		super(owner, callback, tag);
		this.owner = owner;
		this.key = key;
	}

	@Override
	protected TaskResult fetchResult() {
		JSONArray response = ApiClient.postAgree((short) 45,
				key);
		ProfileInfo userInfo = null;
		try {
			// A refusal comes as [0, message] (no user has id 0) and is a failure with its message.
			if (response.getInt(0) == ApiResponse.FAILED) {
				return new TaskResult(ApiResponse.FAILED, response.getString(1), null);
			}
			userInfo = new ProfileInfo();
			userInfo.id = response.getInt(0);
			userInfo.name = response.getString(1);
		} catch (JSONException e) {
			// A parse error is only printed and the result is still SUCCESS: the data is null if
			// getInt failed, or a ProfileInfo without a name if only getString failed.
			e.printStackTrace();
		}
		return new TaskResult(TaskResult.SUCCESS, "",
				userInfo);
	}
}
