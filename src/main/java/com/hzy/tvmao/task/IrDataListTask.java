package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.IrDataList;

class IrDataListTask extends CachedTask {

    final AcRemoteController owner;
    final int id;

    IrDataListTask(AcRemoteController owner, ResultCallback callback, String taskKey, int id) {
        super(owner, callback, taskKey);

        this.owner = owner;
        this.id    = id;
    }

    @Override
    protected TaskResult fetchResult() {
        // If the request throws, code stays 0 and the data is null. Otherwise the reply's code and
        // IrDataList's list are returned.
        ApiResponse response = null;
        int code = 0;
        try {
            response = ApiClient.getIrDataList(id, 5);
            code = response.code;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return new TaskResult(code, "", response == null ? null : ((IrDataList) response.data).getIrDataList());
    }
}
