/*
 * Task that fetches episode data for one drama and episode number, wrapping the whole reply in a
 * TaskResult; MediaDataService.fetchDramaEpisodes runs it under DRAMA_EPI_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.DramaEpisodeData;

class DramaEpisodeTask extends CachedTask{

    final MediaDataService owner;
    final String dramaId;
    final int episode;

    DramaEpisodeTask(MediaDataService owner, ResultCallback callback, String taskKey, String id, int epiNum) {
        super(owner, callback, taskKey);

        this.owner     = owner;
        // The constructor's id and epiNum are stored as dramaId and episode, then sent in that
        // order.
        this.dramaId   = id;
        this.episode   = epiNum;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<DramaEpisodeData> response = ApiClient.getDramaEpisodes(dramaId, episode);

        return new TaskResult(response);
    }

}
