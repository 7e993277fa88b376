package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * Fetches remote ids in the start..end range for one type and brand.
 */
class RemoteIdByRangeTask extends CachedTask {
    final IrCodeTestApi owner;
    final int start;
    final int end;
    final int typeId;
    final int brandId;

    RemoteIdByRangeTask(IrCodeTestApi irCodeTestApi, ResultCallback observer, String taskKey, int start, int end, int typeId, int brandId) {
        super(irCodeTestApi, observer, taskKey);
        this.owner = irCodeTestApi;
        this.start = start;
        this.end = end;
        this.typeId = typeId;
        this.brandId = brandId;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result = null;
        // Any exception leaves result null, and the null result is passed on in place of an error
        // code.
        try {
            ApiResponse response = ApiClient.getRemoteIdsByRange(this.start, this.end, this.typeId, this.brandId);
            result = new TaskResult(response.code, "", response.data);
        } catch (Exception e) {
        }
        return result;
    }
}
