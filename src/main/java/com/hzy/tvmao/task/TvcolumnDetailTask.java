/*
 * Task that fetches one TV show's detail by id and wraps the whole reply in a TaskResult;
 * MediaDataService.fetchTvShowDetail runs it under TV_SHOW_BASE_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.TvcolumnDetailData;

class TvcolumnDetailTask extends CachedTask{
    final MediaDataService owner;
    final String id;

    TvcolumnDetailTask(MediaDataService owner, ResultCallback callback, String taskKey, String id) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.id      = id;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<TvcolumnDetailData> response = ApiClient.getTvcolumnDetail(id);
        // Errors from the request are not caught and leave fetchResult.
        return new TaskResult(response);
    }
}
