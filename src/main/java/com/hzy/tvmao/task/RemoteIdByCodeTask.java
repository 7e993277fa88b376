/*
 * Looks up remote ids for a device type by page and keyword. It returns the response code and data
 * with an empty message.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class RemoteIdByCodeTask extends CachedTask {
    final IrCodeTestApi owner;
    final int typeId;
    final int pageIndex;
    final String keyword;

    RemoteIdByCodeTask(IrCodeTestApi irCodeTestApi, ResultCallback observer, String taskKey, int typeId, int pageIndex, String keyword) {
        super(irCodeTestApi, observer, taskKey);
        this.owner = irCodeTestApi;
        this.typeId = typeId;
        this.pageIndex = pageIndex;
        this.keyword = keyword;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result = null;
        // Any exception, including one from a null response, gives a failed result with its message.
        try {
            ApiResponse response = ApiClient.getRemoteIdsByCode(this.typeId, this.pageIndex, this.keyword);
            result = new TaskResult(response.code, "", response.data);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" rather than a
            // null message.
            result = new TaskResult(ApiResponse.FAILED, String.valueOf(e.getMessage()), null);
        }
        return result;
    }
}
