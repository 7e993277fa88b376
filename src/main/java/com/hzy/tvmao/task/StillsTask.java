/*
 * Task that fetches the stills of one object, identified by a short type and an id, and wraps the
 * whole reply; MediaDataService.fetchStills runs it under STILLS_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.StillsData;

class StillsTask extends CachedTask {

    final MediaDataService owner;
    final short type;
    final String id;

    StillsTask(MediaDataService owner, ResultCallback callback, String taskKey, short type, String id) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.type    = type;
        this.id      = id;
    }

    @Override
    protected TaskResult fetchResult() {
        // The two trailing zeros are passed unchanged to getStills.
        ApiResponse<StillsData> response = ApiClient.getStills(this.type, this.id, 0, 0);
        return new TaskResult(response);
    }

}
