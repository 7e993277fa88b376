/*
 * Task that fetches a drama's detail by its id; MediaDataService.fetchDramaDetail creates it with
 * DRAMA_BASE_KEY and executes it at once.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.DramaDetailData;

class DramaDetailTask  extends CachedTask {

    final MediaDataService owner;
    /**
     * The id passed in by fetchDramaDetail, sent unchanged to the detail request.
     */
    final String dramaId;

    DramaDetailTask(MediaDataService owner, ResultCallback callback, String taskKey, String dramaId) {
        super(owner, callback, taskKey);

        this.owner  = owner;
        this.dramaId   = dramaId;
    }

    /**
     * Wraps the whole detail reply for dramaId. Request errors are not caught and leave fetchResult.
     */
    @Override
    protected TaskResult fetchResult() {
        ApiResponse<DramaDetailData> response = ApiClient.getDramaDetail(dramaId);

        return new TaskResult(response);
    }

}
