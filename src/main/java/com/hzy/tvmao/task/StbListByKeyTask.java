package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.StbList;

class StbListByKeyTask extends CachedTask {

    final TaskOwner owner;
    final String key;
    final int id;

    StbListByKeyTask(TaskOwner owner, ResultCallback callback, String taskKey, String key, int id) {
        super(owner, callback, taskKey);

        this.owner = owner;
        this.key   = key;
        this.id    = id;
    }

    /**
     * Queries by key first, then id, and returns code 1 with the reply's stbList. Null comes back
     * when anything throws, including a failed cast.
     */
    @Override
    protected TaskResult fetchResult() {
        try {
            ApiResponse<StbList> response = ApiClient.getStbListByKey(key, id);
            return new TaskResult(TaskResult.SUCCESS, "", response.data.stbList);
        } catch (Exception e) {
            // a failed request yields no result
        }

        return null;
    }
}
