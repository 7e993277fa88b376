package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.StbList;

class StbListByKeyTask extends CachedTask {

    final TaskOwner owner;
    final String key;
    final int areaId;

    StbListByKeyTask(TaskOwner owner, ResultCallback callback, String taskKey, String key, int areaId) {
        super(owner, callback, taskKey);

        this.owner = owner;
        this.key   = key;
        this.areaId = areaId;
    }

    /**
     * Queries by key first, then areaId, and returns code 1 with the reply's stbList. Null comes back
     * when anything throws, including a failed cast.
     */
    @Override
    protected TaskResult fetchResult() {
        try {
            ApiResponse<StbList> response = ApiClient.getStbListByKey(key, areaId);
            return new TaskResult(TaskResult.SUCCESS, "", response.data.stbList);
        } catch (Exception e) {
            // a failed request yields no result
        }

        return null;
    }
}
