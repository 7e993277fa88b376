/*
 * Posts a comment for a program and reads the reply array as either a refusal message or the
 * poster's id and name, returned as a ProfileInfo.
 */
package com.hzy.tvmao.task;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.task.result.TaskResult;

class PostCommentTask extends CachedTask {
	final CommentControl owner;
	final short type;
	/**
	 * contactInfo and extra receive the uid and nickName arguments of CommentControl.postComment.
	 */
	final String token, content, contactInfo, extra;

	PostCommentTask(CommentControl owner, ResultCallback callback, String tag,
			short type, String token, String content, String contactInfo,
			String extra) {
		super(owner, callback, tag);
		this.owner = owner;
		this.type = type;
		this.token = token;
		this.content = content;
		this.contactInfo = contactInfo;
		this.extra = extra;
	}

	@Override
	protected TaskResult fetchResult() {
		TaskResult result = null;
		try {
			JSONArray response = ApiClient.postComment(type,
					token, content, contactInfo, extra);
			if (response == null) {
				// No reply gives a null result, not FAILED.
				return null;
			}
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
				// A parse error is printed and still ends in SUCCESS, with null data or with a
				// ProfileInfo missing its name.
				e.printStackTrace();
			}
			result = new TaskResult(TaskResult.SUCCESS, "",
					userInfo);
		} catch (Exception ex) {
			// Any other exception also gives a null result.
			result = null;
		}
		return result;
	}

}
