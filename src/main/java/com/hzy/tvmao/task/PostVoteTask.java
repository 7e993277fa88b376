/*
 * Submits one chosen option for a vote and converts the reply array, read as a code then a
 * message, into a TaskResult. On success the server message is replaced by a localized success
 * text, and other codes keep the server's message. An unreadable reply gives a failed result with
 * a localized exception text.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.play.R;

import org.json.JSONArray;
import org.json.JSONException;

class PostVoteTask extends CachedTask {
    final VoteApi owner;
    final int voteId;
    final String option;

    PostVoteTask(VoteApi voteApi, ResultCallback observer, String taskKey, int voteId, String option) {
        super(voteApi, observer, taskKey);
        this.owner = voteApi;
        this.voteId = voteId;
        this.option = option;
    }

    @Override
    protected TaskResult fetchResult() {
        // The third argument is always an empty string.
        JSONArray postVote = ApiClient.postVote(this.voteId, this.option, "");
        TaskResult result = null;
        try {
            // A null reply leaves result null, so the task returns null.
            if (postVote != null) {
                int code = postVote.getInt(0);
                String message = postVote.getString(1);
                if (code == ApiResponse.SUCCESS) {
                    message = TmApp.getInstance().getResources().getString(R.string.text_votedata_vote_success);
                    result = new TaskResult(code, message, null);
                } else {
                    result = new TaskResult(code, message, null);
                }
            }
        } catch (JSONException e) {
            result = new TaskResult(ApiResponse.FAILED, TmApp.getInstance().getResources().getString(R.string.text_votedata_happen_exception), null);
            e.printStackTrace();
        }
        return result;
    }
}
