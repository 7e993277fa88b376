/*
 * Task for AcRemoteController that fetches the IR data list of one brand and unwraps the list from
 * the reply.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.IrDataList;

class IrDataListTask extends CachedTask {

    final AcRemoteController owner;
    final int brandId;

    IrDataListTask(AcRemoteController owner, ResultCallback callback, String taskKey, int brandId) {
        super(owner, callback, taskKey);

        this.owner = owner;
        this.brandId = brandId;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<IrDataList> response = null;
        // Stays 0 if the request throws; the result then carries code 0 and a null list, since
        // response is still null.
        int code = 0;
        try {
            response = ApiClient.getIrDataList(brandId, 5);
            code = response.code;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return new TaskResult(code, "", response == null ? null : response.data.getIrDataList());
    }
}
