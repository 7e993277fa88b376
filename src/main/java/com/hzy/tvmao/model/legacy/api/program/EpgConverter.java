/*
 * Turns EPG records into ProgramInfo entries and appends them to an EntryList, joining each record
 * with the cached channel lineup. A record with a positive channel id is looked up by channel id,
 * country and hd. Each lineup channel found adds its own entry, carrying that channel's name,
 * number, source and control id. Any other record adds one entry holding only its show fields.
 */
package com.hzy.tvmao.model.legacy.api.program;

import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.db.entity.ChannelKey;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.PlayingTimeData;

import java.util.Collection;
import java.util.Map;

public class EpgConverter {

        public static void convertEpgs(Collection<PlayingTimeData.EPGData> epgs, EntryList dates) {
            Map<ChannelKey, ChannelItem> lineupMap = LineupManager.getInstance().getLineupMapCached();
            // One key object is reused for every lookup. This works because HashMap.get reads the
            // key's fields only during the call and does not store the key.
            ChannelKey key = new ChannelKey();
            ChannelItem localChannel = null;
            Logger.log("Epgs size===" + epgs.size());
            for (PlayingTimeData.EPGData epgData : epgs) {
                // A channel present in both hd variants yields two entries for the same record.
                // Example: cid 5 listed as SD and HD adds two ProgramInfo objects with the same
                // show fields.
                if (epgData.cid > 0) {
                    // each channel may be present as SD (hd 0) and as HD (hd 1)
                    for (int j = 0; j < 2; j++) {
                        key.channelId = epgData.cid;
                        key.country = epgData.ct;
                        key.hd = j;
                        localChannel = lineupMap.get(key);
                        // An EPG entry whose channel is in neither adds nothing.
                        if (localChannel != null) {
                            ProgramInfo info = new ProgramInfo();
                            info.channelId = epgData.cid;
                            info.country = epgData.ct;
                            // hd, source, name, control id and number come from the matched lineup
                            // channel, not from the EPG record.
                            info.hd = localChannel.hd;
                            info.source = localChannel.type;
                            info.channelName = localChannel.name;
                            info.controlId = localChannel.controlId;
                            info.channelNumber = localChannel.number;


                            info.tid = epgData.tid;
                            info.rid = epgData.rid;
                            info.n = epgData.n;
                            info.name = epgData.d;
                            info.title = epgData.t;
                            info.startTime = epgData.startTime;
                            info.endTime = epgData.endTime;
                            info.thumb = epgData.thumb;
                            dates.getItems().add(info);
                        }
                    }
                } else {
                    // Without a channel, only the show fields are filled; channelId stays 0 and
                    // country, startTime and endTime stay null.
                    ProgramInfo info = new ProgramInfo();
                    info.tid = epgData.tid;
                    info.rid = epgData.rid;
                    info.n = epgData.n;
                    info.name = epgData.d;
                    info.title = epgData.t;
                    info.thumb = epgData.thumb;
                    dates.getItems().add(info);
                }
            }
        }
}
