/*
 * Task that searches channels by keyword through ApiClient and wraps the whole reply, code and
 * data, in a TaskResult; MediaDataService.searchChannels creates it under SEARCH_CHANNEL_KEY and
 * executes it at once.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.ChannelData;

class ChannelSearchTask  extends CachedTask {

    final MediaDataService owner;

    final String keyword;

    ChannelSearchTask(MediaDataService owner, ResultCallback callback, String taskKey, String keyword) {
        super(owner, callback, taskKey);

        this.owner   = owner;

        this.keyword = keyword;
    }

    @Override
    protected TaskResult fetchResult() {
        // Errors thrown by the request are not caught here, so they leave fetchResult.
        ApiResponse<ChannelData> response = ApiClient.searchChannels(keyword);

        return new TaskResult(response);
    }
}
