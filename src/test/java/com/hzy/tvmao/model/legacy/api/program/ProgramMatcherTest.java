/*
 * Checks how EPG entries are matched against a saved channel lineup. setUp clears the stores and
 * the LineupManager singleton, starts the stub server, then adds and selects one box. It saves
 * lineup 803, fetched from the server, for that box and loads it into the lineup cache, which
 * ProgramMatcher and EpgConverter both consult.
 */
package com.hzy.tvmao.model.legacy.api.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.LineupManager;
import com.kookong.app.data.IrData;
import com.kookong.app.data.ObjectHeadData;
import com.kookong.app.data.PlayingTimeData;
import com.kookong.app.data.ProgramData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** EPG entries and programmes are matched to the lineup by channel, country and HD flag. */
@RunWith(RobolectricTestRunner.class)
public class ProgramMatcherTest {

    @Before
    public void setUp() throws Exception {
        // The stores are reset before the server starts and before any DAO is used, so the box and
        // its lineup are the only rows.
        StoreRestart.restart();
        LineupManager.instance = null;
        StubDataServer.start();
        IrData data = new IrData();
        data.rid = 1101;
        data.keys = new ArrayList<IrData.IrKey>();
        int box = DeviceManager.getInstance().addDevice(data, "STB", 1, -1234, null);
        DeviceManager.getInstance().selectDevice(box);
        // lineup 803: CCTV-1, CCTV-5, the HD and pay channel 41, Beijing TV
        LineupDao.getInstance().saveChannels(box, 803, ApiClient.getLineupData(803).data.list);
        // The cache is refreshed after saveChannels, so it is loaded from the rows just written.
        LineupManager.getInstance().refreshLineupCache(box);
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    @Test
    public void hdAndPayChannelsStartHidden() {
        // Without hidden channels the list has three entries; with them it has four.
        assertEquals(3, LineupManager.getInstance().getLineupList(false).size());
        assertEquals(4, LineupManager.getInstance().getLineupList(true).size());
    }

    /**
     * Builds a head entry that lasts one second from the given start time in milliseconds.
     */
    private static ObjectHeadData.EPGData head(int cid, String ct, long start) {
        ObjectHeadData.EPGData e = new ObjectHeadData.EPGData();
        e.cid = cid;
        e.ct = ct;
        e.startTime = new Date(start);
        e.endTime = new Date(start + 1000);
        return e;
    }

    @Test
    public void firstEntryOnALineupChannelIsMatched() {
        ProgramData.PairProgram program = new ProgramData.PairProgram();
        // channel 5 of another country, a channel outside the lineup, the hidden HD channel 41
        ChannelItem matched = ProgramMatcher.findMatch(Arrays.asList(head(5, "gb", 1000), head(22, "cn", 2000),
                head(41, "cn", 3000), head(1, "cn", 4000)), program);
        assertEquals(1, matched.channelId);
        assertEquals(4000, program.cdate.getTime());

        ProgramData.PairProgram none = new ProgramData.PairProgram();
        // With no match the result is null and the programme's date stays unset.
        assertNull(ProgramMatcher.findMatch(Arrays.asList(head(22, "cn", 1000)), none));
        assertNull(none.cdate);
    }

    /**
     * Builds an airing in country cn whose show name is derived from its rid.
     */
    private static PlayingTimeData.EPGData airing(int cid, String rid) {
        PlayingTimeData.EPGData e = new PlayingTimeData.EPGData();
        e.cid = cid;
        e.ct = "cn";
        e.rid = rid;
        e.n = "show " + rid;
        return e;
    }

    @Test
    public void epgEntriesBecomeProgrammesOnLineupChannels() {
        EntryList dates = new EntryList();
        // Channel 41 is kept even though it is hidden, channel 22 is dropped as outside the
        // lineup, and cid 0 is kept without a channel, giving two items.
        EpgConverter.convertEpgs(Arrays.asList(airing(41, "a"), airing(22, "b"), airing(0, "c")), dates);
        assertEquals(2, dates.getItems().size());
        ProgramInfo onChannel = dates.getItems().get(0);
        // The name and the HD flag come from the lineup entry for channel 41.
        assertEquals("CCTV-5+ 体育赛事", onChannel.channelName);
        assertEquals(1, onChannel.hd);
        assertEquals("cn", onChannel.controlId);
        // an entry without a channel keeps only the show
        assertEquals(0, dates.getItems().get(1).channelId);
        assertEquals("c", dates.getItems().get(1).rid);
    }
}
