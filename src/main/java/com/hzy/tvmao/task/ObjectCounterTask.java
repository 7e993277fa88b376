/*
 * Task that fetches the counter data of one object, identified by an id and a short type, and
 * wraps the whole reply; MediaDataService.fetchCount runs it under COUNT_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.ObjectCounter;

class ObjectCounterTask extends CachedTask {

    final MediaDataService owner;
    final String id;
    final short type;

    ObjectCounterTask(MediaDataService owner, ResultCallback callback, String taskKey, String id, short type) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.id      = id;
        this.type    = type;
    }

    @Override
    protected TaskResult fetchResult() {
        // id and type are sent in the same order as the constructor took them.
        ApiResponse<ObjectCounter> response = ApiClient.getObjectCounter(this.id, this.type);
        return new TaskResult(response);
    }

}
