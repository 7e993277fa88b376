/*
 * Fetches the details of one vote by its id and wraps the ApiResponse in a TaskResult without
 * checking it further.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.ObjectVoteData;

class VoteDetailTask extends CachedTask {
    final VoteApi owner;
    final int voteId;

    VoteDetailTask(VoteApi voteApi, ResultCallback observer, String taskKey, int voteId) {
        super(voteApi, observer, taskKey);
        this.owner = voteApi;
        this.voteId = voteId;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<ObjectVoteData> response = ApiClient.getVoteDetail(this.voteId);
        return new TaskResult(response);
    }
}
