/*
 * Task that fetches section data for one TV show id with null as the second request argument,
 * wrapping the whole reply; MediaDataService.fetchTvShowSection runs it under TV_SHOW_SECTION_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.TvcsectionData;

class TvcsectionTask extends CachedTask{
    final MediaDataService owner;
    final String id;

    TvcsectionTask(MediaDataService owner, ResultCallback callback, String taskKey, String id) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.id      = id;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<TvcsectionData> response = ApiClient.getTvcsectionData(this.id, null);
        return new TaskResult(response);
    }
}
