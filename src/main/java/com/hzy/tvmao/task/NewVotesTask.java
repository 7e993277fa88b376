/*
 * Fetches one page of votes for a program, sorted by the "time" key, and wraps the ApiResponse
 * directly in a TaskResult. It matches HotVotesTask except that HotVotesTask passes "hot".
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.ObjectVoteList;
import com.kookong.app.data.ProgramData;

class NewVotesTask extends CachedTask {
    final VoteApi owner;
    final ProgramData.PairProgram program;
    final int page;
    final int pageSize;

    NewVotesTask(VoteApi voteApi, ResultCallback observer, String taskKey, ProgramData.PairProgram pairProgram, int page, int pageSize) {
        super(voteApi, observer, taskKey);
        this.owner = voteApi;
        this.program = pairProgram;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected TaskResult fetchResult() {
        // typeId and resId come from the paired program; page and pageSize are passed through
        // unchanged.
        ApiResponse<ObjectVoteList> response = ApiClient.getVotes(this.program.typeId, this.program.resId, "time", this.page, this.pageSize);
        return new TaskResult(response);
    }
}
