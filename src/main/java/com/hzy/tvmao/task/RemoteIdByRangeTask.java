/*
 * Calls ApiClient.getRemoteIdsByRange with the four ids and returns the response code and data
 * with an empty message. It runs under the key that IrCodeTestApi passes in.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * Fetches the remote ids of a type and brand, or of a set-top box operator and area.
 */
class RemoteIdByRangeTask extends CachedTask {
    final IrCodeTestApi owner;
    final int typeId;
    final int brandId;
    final int spId;
    final int areaId;

    RemoteIdByRangeTask(IrCodeTestApi irCodeTestApi, ResultCallback observer, String taskKey, int typeId, int brandId, int spId, int areaId) {
        super(irCodeTestApi, observer, taskKey);
        this.owner = irCodeTestApi;
        this.typeId = typeId;
        this.brandId = brandId;
        this.spId = spId;
        this.areaId = areaId;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result = null;
        // Any exception, including one from a null response, is swallowed, and the task then
        // returns null instead of a failed result.
        try {
            ApiResponse response = ApiClient.getRemoteIdsByRange(this.typeId, this.brandId, this.spId, this.areaId);
            result = new TaskResult(response.code, "", response.data);
        } catch (Exception e) {
        }
        return result;
    }
}
