package com.hzy.tvmao.model.legacy.api.program;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.db.entity.ChannelKey;
import com.hzy.tvmao.task.LineupManager;
import com.kookong.app.data.ObjectHeadData;
import com.kookong.app.data.ProgramData.PairProgram;

import java.util.HashMap;
import java.util.List;

/**
 * Maps EPG entries to a channel in the current device's lineup.
 */
public class ProgramMatcher {

    /**
     * Returns the first lineup channel found, checking hd 0 before hd 1 for each entry in
     * list order. Only on a hit are match.cdate and match.ndate set from that entry's times.
     * Returns null when there is no current device, the list is empty or nothing matches, and
     * match is then left untouched.
     */
    public static ChannelItem findMatch(List<ObjectHeadData.EPGData> epgs, PairProgram match) {
        Device device = DeviceManager.getInstance().getCurrentDevice();
        ChannelItem matched = null;
        if (device != null && epgs.size() > 0) {
            HashMap<ChannelKey, ChannelItem> localMap = LineupManager.getInstance().getLineupMap(device.getId(),false);
            for (ObjectHeadData.EPGData epgData : epgs) {
                ChannelKey key = new ChannelKey();
                key.channelId = epgData.cid;
                key.country = epgData.ct;
                key.hd = 0;
                matched = localMap.get(key);
                if (matched != null) {
                    match.cdate = epgData.startTime;
                    match.ndate = epgData.endTime;
                    return matched;
                }

                key = new ChannelKey();
                key.channelId = epgData.cid;
                key.country = epgData.ct;
                key.hd = 1;
                matched = localMap.get(key);
                if (matched != null) {
                    match.cdate = epgData.startTime;
                    match.ndate = epgData.endTime;
                    return matched;
                }
            }

        }
        return matched;
    }
}
