/*
 * Task that runs a keyword search and returns the reply's data as a successful TaskResult,
 * extending ApiMapTask instead of CachedTask.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class SearchTask extends ApiMapTask{

    final SearchService owner;
    final String keyword;

    SearchTask(SearchService owner, ResultCallback callback, String taskKey, String keyword) {
        super(owner, callback, taskKey);

        this.owner      = owner;
        this.keyword    = keyword;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse response = ApiClient.search(keyword);
        // Marked SUCCESS whenever the call returns; errors thrown by it are not caught.
        return new TaskResult(TaskResult.SUCCESS, "", response.data);
    }

}
