/*
 * Task that fetches one movie's detail by id and wraps the whole reply in a TaskResult;
 * MediaDataService.fetchMovieDetail runs it under MOVIE_BASE_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.MovieDetailData;

class MovieDetailTask extends CachedTask{

    final MediaDataService owner;
    final String id;

    MovieDetailTask(MediaDataService owner, ResultCallback callback, String taskKey, String id) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.id      = id;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<MovieDetailData> response = ApiClient.getMovieDetail(id);
        // Errors from the request are not caught and leave fetchResult.
        return new TaskResult(response);
    }

}
