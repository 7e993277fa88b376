/*
 * Task that sends the status-0 channels to the server and gets back what is playing on each of
 * them. It builds one delimited string from the channel list, makes a single request, and turns
 * the reply's pgs list into a map keyed by cid, ishd and ctry.
 * MediaDataService.fetchPlayingPrograms runs it under PROGRAM_SIMPLE_KEY.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.PlayingProgramData;
import com.kookong.app.data.PlayingProgramData.PairPlayingProgram;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PlayingProgramTask extends CachedTask {

    final MediaDataService owner;
    final List<ChannelItem> items;

    PlayingProgramTask(MediaDataService owner, ResultCallback callback, String taskKey, List<ChannelItem> defaultChannelList) {
        super(owner, callback, taskKey);

        this.owner            = owner;
        this.items = defaultChannelList;
    }

    @Override
    protected TaskResult fetchResult() {
        StringBuilder builder = new StringBuilder();

        // channels are sent as "channelId|hd|country", separated by commas
        for (ChannelItem item : items) {

            // Only channels with status 0 are sent, hd written as a number, e.g.
            // "12|1|cn,".
            if(item.status == 0){
                builder.append(item.channelId+"|"+item.hd+"|"+item.controlId+",");
            }
        }

        // Cuts the trailing comma, so "12|1|cn,15|0|cn," becomes "12|1|cn,15|0|cn". With no
        // status-0 channel an empty list is sent.
        ApiResponse<PlayingProgramData> response = ApiClient.getPlayingPrograms(builder.substring(0, Math.max(0, builder.length()-1)), "0");

        // Stays null when the reply is not a success, so the callback then gets the reply's code
        // and message with null data.
        Map<String, PairPlayingProgram> playingProgramMap = null;

        if (response.isSuccess()) {
            playingProgramMap = new HashMap<String, PairPlayingProgram>();
            final List<PairPlayingProgram> datas = response.data.pgs;

            for (int index = 0; index < datas.size(); index++) {
                final PairPlayingProgram pproData = datas.get(index);

                // cid, ishd and ctry are joined as strings with no separator, so a lookup must
                // build the same concatenation; a later entry with the same key replaces an
                // earlier one.
                playingProgramMap.put((String.valueOf(pproData.cid) + String.valueOf(pproData.ishd) + pproData.ctry), pproData);
            }
        }

        return new TaskResult(response.code, response.message, playingProgramMap);
    }

}
