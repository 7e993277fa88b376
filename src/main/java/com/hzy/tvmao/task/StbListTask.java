/*
 * Task that fetches the stb list for one sp id and returns it as a successful TaskResult, or null
 * when anything throws.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.StbList;

class StbListTask extends CachedTask{

    final TaskOwner owner;
    final int spId;

    StbListTask(TaskOwner owner, ResultCallback callback, String taskKey, int spId) {
        super(owner, callback, taskKey);

        this.owner = owner;
        this.spId  = spId;
    }

    @Override
    protected TaskResult fetchResult() {
        try {
            ApiResponse<StbList> response = ApiClient.getStbList(spId);
            // Code SUCCESS is set whenever the data is read without an exception; the reply's own
            // code is not checked.
            return new TaskResult(TaskResult.SUCCESS, "", response.data.stbList);
        } catch (Exception e) {
            // a failed request yields no result
        }

        return null;
    }
}
