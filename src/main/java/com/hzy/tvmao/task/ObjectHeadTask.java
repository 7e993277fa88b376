package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.ObjectHeadData;

class ObjectHeadTask extends CachedTask{

    final MediaDataService owner;

    final String id;
    final short type;
    final int page;


    ObjectHeadTask(MediaDataService owner, ResultCallback callback, String taskKey, String id, short type, int page) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.id      = id;
        this.type    = type;
        this.page    = page;
    }


    /**
     * page holds whatever fetchDetailHead received as page. The reply for id, type and page is
     * wrapped without catching errors.
     */
    @Override
    protected TaskResult fetchResult() {
        ApiResponse<ObjectHeadData> response = ApiClient.getObjectHead(this.id, this.type, this.page);
        return new TaskResult(response);
    }
}
