/*
 * Fetches one page of IR code entries for a device type, filtered by keyword. It returns the
 * response code and data with an empty message.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;

class IrCodeListTask extends CachedTask {
    final IrCodeTestApi owner;
    final int typeId;
    final int pageIndex;
    final String keyword;

    IrCodeListTask(IrCodeTestApi irCodeTestApi, ResultCallback observer, String taskKey, int typeId, int pageIndex, String keyword) {
        super(irCodeTestApi, observer, taskKey);
        this.owner = irCodeTestApi;
        this.typeId = typeId;
        this.pageIndex = pageIndex;
        this.keyword = keyword;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result = null;
        // Any exception, including one from a null response, is swallowed, and the task then
        // returns null instead of a failed result.
        try {
            ApiResponse response = ApiClient.getIrCodeList(this.typeId, this.pageIndex, this.keyword);
            Logger.log("TestIRcodelist==" + response.code);
            result = new TaskResult(response.code, "", response.data);
        } catch (Exception e) {
        }
        return result;
    }
}
