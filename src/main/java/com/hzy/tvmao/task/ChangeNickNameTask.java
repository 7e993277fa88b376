/*
 * Sends a new nickname to the server, passing null for the other four updateUserInfo fields, and
 * turns the reply array into a ProfileInfo that holds the returned id and name.
 */
package com.hzy.tvmao.task;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.task.result.TaskResult;

class ChangeNickNameTask extends CachedTask {
	final CommentControl owner;
	final String nickName;

	ChangeNickNameTask(CommentControl owner, ResultCallback callback, String tag,
			String nickName) {
		super(owner, callback, tag);
		this.owner = owner;
		this.nickName = nickName;
	}

	@Override
	protected TaskResult fetchResult() {
		JSONArray response = ApiClient.updateUserInfo(
				nickName, null, null, null, null);
		// No reply at all is reported as FAILED rather than letting the parse below throw.
		if (response == null) {
			return new TaskResult(ApiResponse.FAILED);
		}
		ProfileInfo userInfo = null;
		try {
			userInfo = new ProfileInfo();
			// The id is at index 0 and the name at index 1; a parse failure returns code 0.
			userInfo.id = response.getInt(0);
			userInfo.name = response.getString(1);
		} catch (JSONException e) {
			e.printStackTrace();
			return new TaskResult(ApiResponse.FAILED);
		}
		// Success carries the ProfileInfo as data with an empty message.
		return new TaskResult(TaskResult.SUCCESS, "",
				userInfo);
	}
}
