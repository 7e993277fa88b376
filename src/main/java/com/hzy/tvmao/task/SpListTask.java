/*
 * Task that fetches the sp list for one area id and returns it as a successful TaskResult.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.SpList;

class SpListTask extends CachedTask{

    final TaskOwner owner;
    final int areaId;

    SpListTask(TaskOwner owner, ResultCallback callback, String taskKey, int areaId) {
        super(owner, callback, taskKey);

        this.owner = owner;
        this.areaId = areaId;
    }

    @Override
    protected TaskResult fetchResult() {
        try {
            ApiResponse<SpList> response = ApiClient.getSpList(areaId);
            return new TaskResult(TaskResult.SUCCESS, "", response.data.spList);
        } catch (Exception e) {
            // a failed request yields no result
        }

        // Reached only when the request or reading response.data.spList throws; the caller then
        // gets null instead of a TaskResult.
        return null;
    }
}
