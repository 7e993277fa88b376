/*
 * Task that fetches the play times of one object, a page at a time, and converts the reply's tvs
 * list into an EntryList through EpgConverter before handing it back.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.program.EntryList;
import com.hzy.tvmao.model.legacy.api.program.EpgConverter;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.PlayingTimeData;

class PlaytimeListTask extends CachedTask {

    final MediaDataService owner;
    final short type;
    final String id;
    final int page;

    PlaytimeListTask(MediaDataService owner, ResultCallback callback, String taskKey, short type, String id, int page) {
        super(owner, callback, taskKey);

        this.owner   = owner;
        this.type    = type;
        this.id      = id;
        this.page    = page;
    }

    @Override
    protected TaskResult fetchResult() {
        // type, id and page come from fetchPlaytimeList; 0 is passed unchanged as the third
        // argument.
        ApiResponse<PlayingTimeData> response = ApiClient.getPlayingTimes(type, id, 0, page);

        EntryList entryList = new EntryList();
        EpgConverter.convertEpgs(response.data.tvs, entryList);

        // Code and message are copied from the reply while the data is the converted list.
        return new TaskResult(response.code, response.message, entryList);
    }
}
