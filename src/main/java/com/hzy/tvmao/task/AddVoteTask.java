/*
 * Builds the form for creating a vote from a VoteConfig, posts it through ApiClient.addVote and
 * turns the reply array into a TaskResult. The reply is read as a code at index 0 and a message at
 * index 1. A missing reply or message falls back to a localized error text. A reply that cannot be
 * read as JSON gives a failed result with no message.
 */
package com.hzy.tvmao.task;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.program.VoteConfig;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.play.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class AddVoteTask extends CachedTask {
    final VoteApi owner;
    final VoteConfig config;

    AddVoteTask(VoteApi voteApi, ResultCallback observer, String taskKey, VoteConfig voteConfig) {
        super(voteApi, observer, taskKey);
        this.owner = voteApi;
        this.config = voteConfig;
    }

    @Override
    protected TaskResult fetchResult() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("title", this.config.getTitle());
        hashMap.put("typeId", "" + this.config.getTypeId());
        // viewVoted is "1" when the config reports multiple, otherwise "0".
        if (this.config.isMultiple()) {
            hashMap.put("viewVoted", "1");
        } else {
            hashMap.put("viewVoted", "0");
        }
        List<String> options = this.config.getOptions();
        // Options are numbered from 1 in list order, so the first option goes under item1.
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            // An empty or null option is skipped but its number is still used: for ["a", "", "c"]
            // the map holds item1 and item3, while itemCount below is 3.
            if (!TextUtils.isEmpty(option)) {
                hashMap.put("item" + (i + 1), option);
            }
        }
        hashMap.put("itemCount", String.valueOf(options.size()));
        if (this.config.isAnonymous()) {
            hashMap.put("num", "1");
        } else {
            // num is 1 for an anonymous vote, otherwise the option count, e.g. 3 for three
            // options.
            hashMap.put("num", String.valueOf(options.size()));
        }
        hashMap.put("expire", this.config.getDeadline());
        hashMap.put("resId", this.config.getResId());
        JSONArray addVote = ApiClient.addVote(hashMap);
        TaskResult result = null;
        try {
            // With no reply the code defaults to 0, and the branch below supplies the localized
            // exception text.
            int code = addVote != null ? addVote.getInt(0) : 0;
            String message = addVote != null ? addVote.getString(1) : null;
            if (addVote != null && message != null) {
                result = new TaskResult(code, message, null);
            } else {
                result = new TaskResult(code, TmApp.getInstance().getResources().getString(R.string.text_votedata_control_exception), null);
            }
        } catch (JSONException e) {
            result = new TaskResult(ApiResponse.FAILED, null, null);
            e.printStackTrace();
        }
        return result;
    }
}
