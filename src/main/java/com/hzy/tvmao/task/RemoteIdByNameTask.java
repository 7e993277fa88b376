/*
 * Looks up remotes by a name string and returns the response code and data with an empty message.
 * RemoteIdsTask sends a comma-joined id list through the same ApiClient call.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class RemoteIdByNameTask extends CachedTask {
    final IrCodeTestApi owner;
    final String name;

    RemoteIdByNameTask(IrCodeTestApi irCodeTestApi, ResultCallback observer, String taskKey, String name) {
        super(irCodeTestApi, observer, taskKey);
        this.owner = irCodeTestApi;
        this.name = name;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result = null;
        // Any exception, including one from a null response, is swallowed, and the task then
        // returns null.
        try {
            ApiResponse response = ApiClient.getRemoteIdsByName(this.name);
            result = new TaskResult(response.code, "", response.data);
        } catch (Exception e) {
        }
        return result;
    }
}
