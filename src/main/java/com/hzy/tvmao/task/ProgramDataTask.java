/*
 * Task that loads the program schedule either by lineup id or, when the current device's lineup
 * was edited or no lineup id is set, by an explicit list of channels. The reply is parsed into a
 * DateSchedule, whose date and channel groups are written into the owning ProgramDataService
 * before the schedule is returned. Callers of ProgramDataService.getProgram therefore see new data
 * only after this task has run.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ProgramDataParser;
import com.hzy.tvmao.model.legacy.api.program.ChannelGroup;
import com.hzy.tvmao.model.legacy.api.program.DateSchedule;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.ProgramData;

import java.util.ArrayList;
import java.util.List;

class ProgramDataTask extends CachedTask{

    final ProgramDataService owner;
    final int lineupId;
    final String key;

    ProgramDataTask(ProgramDataService owner, ResultCallback callback, String taskKey, int lineupId, String key) {
        super(owner, callback, taskKey);

        this.owner      = owner;
        this.lineupId   = lineupId;
        this.key        = key;
    }

    @Override
    protected TaskResult fetchResult() {
    	ApiResponse<ProgramData> response = null;
    	
        int deviceId = DeviceManager.getInstance().getCurrentDevice().getId();
        // The edited flag is stored per device, under lineupEditedKey followed by the device id,
        // and defaults to false.
        boolean isEdited = SharedPrefs.getInstance().getBoolean(PrefKeys.lineupEditedKey + deviceId, false);
    	Logger.log("isEditted:" + isEdited + "-------- lineuiId is " + lineupId );
        // an edited lineup is sent channel by channel instead of by lineup id
        if ((isEdited || lineupId <= 0)) {
            StringBuilder builder = new StringBuilder();

            List<ChannelItem> channels = LineupManager.getInstance().getAllLineups();
            // With no channels, no request is made and the task fails.
            if (channels != null && !channels.isEmpty()) {
                for (ChannelItem channel : channels) {
                	if(channel.status == 0){
                		// Same "channelId|hd|controlId," layout as the playing-program request;
                		// channels with any other status are left out.
                		builder.append(channel.channelId+"|"+channel.hd+"|"+channel.controlId+",");
                	}
                }


                // Drops the trailing comma, so "12|1|cn," becomes "12|1|cn". With no status-0
                // channel an empty list is sent.
                String channelStr = builder.substring(0, Math.max(0, builder.length() - 1));

                Logger.log("组拼频道上传，获取电视墙数据：  "+channelStr);

                response = ApiClient.getProgramDataByChannels(channelStr, key);
            }
        } else {
            response = ApiClient.getProgramDataByLineup(String.valueOf(lineupId), key);
        }
        // Reached when no request was made because the channel list was null or empty.
        if (response == null) {
            return new TaskResult(ApiResponse.FAILED);
        }
        
        ProgramData pgData = response.data;
        DateSchedule dateSchedule = ProgramDataParser.parse(pgData);
        // Shared with ProgramDataService.getLastUpdated.
        owner.lastUpdated = dateSchedule.getDate();

        ArrayList<ChannelGroup> channelGroups = dateSchedule.getGroups();

        // The map is cleared before refilling, so groups missing from this reply disappear; with
        // duplicate names the last group wins.
        owner.programMap.clear();
        ChannelGroup channelGroup;

        for(int index=0; index < channelGroups.size(); index++){
            channelGroup = channelGroups.get(index);

            owner.programMap.put(channelGroup.getName(), channelGroup);
        }

        return new TaskResult(response.code, response.message, dateSchedule);
    }

}
