/*
 * Starts the vote tasks: hot and newest vote lists for a program, the detail of one vote, creating
 * a vote, and casting a vote. Each method creates a new task under its fixed static key, with this
 * object as owner, and executes it.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.program.VoteConfig;
import com.kookong.app.data.ProgramData;

public class VoteApi extends TaskControl {
    public static String getVoteHotKey = "getVoteHotData";
    public static String getVoteNewKey = "getVoteNewData";
    public static String getVoteDetailKey = "getVoteDetailData";
    public static String addNewVoteKey = "addNewVoteData";
    public static String postVoteKey = "postVoteToService";

    public void getHotVotes(ProgramData.PairProgram pairProgram, int page, int pageSize, ResultCallback observer) {
        // The hot and new lists differ only in the sort key their tasks pass to
        // ApiClient.getVotes.
        new HotVotesTask(this, observer, getVoteHotKey, pairProgram, page, pageSize).execute();
    }

    public void getNewVotes(ProgramData.PairProgram pairProgram, int page, int pageSize, ResultCallback observer) {
        new NewVotesTask(this, observer, getVoteNewKey, pairProgram, page, pageSize).execute();
    }

    public void getVoteDetail(int voteId, ResultCallback observer) {
        new VoteDetailTask(this, observer, getVoteDetailKey, voteId).execute();
    }

    public void addNewVote(VoteConfig voteConfig, ResultCallback observer) {
        new AddVoteTask(this, observer, addNewVoteKey, voteConfig).execute();
    }

    public void postVote(int voteId, String option, ResultCallback observer) {
        new PostVoteTask(this, observer, postVoteKey, voteId, option).execute();
    }
}
