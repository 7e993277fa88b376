/*
 * Task that queries the server by a pair of integer ids and returns the reply's data as a
 * successful TaskResult, or null when the request throws.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class IntPairTask extends CachedTask {

    final TaskOwner owner;
    final int id, secondId;

    IntPairTask(TaskOwner owner, ResultCallback callback, String taskKey, int id, int secondId) {
        super(owner, callback, taskKey);

        this.owner    = owner;
        this.id       = id;
        this.secondId = secondId;
    }

    @Override
    protected TaskResult fetchResult() {
        try {
            ApiResponse response = ApiClient.queryByIds(id, secondId);
            // Marked SUCCESS whenever the call returns without throwing; the reply's own code is
            // not read.
            return new TaskResult(TaskResult.SUCCESS, "", response.data);
        } catch (Exception e) {
            // a failed request yields no result
        }

        return null;
    }
}
