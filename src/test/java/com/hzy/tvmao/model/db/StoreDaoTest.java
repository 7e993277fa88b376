/*
 * Checks that the reminder and lineup stores keep their rows across a simulated app restart. Each
 * test writes through the DAO singletons and calls StoreRestart.restart to close the database and
 * drop them. It then reads back through new instances, so only what reached the database file
 * survives.
 */
package com.hzy.tvmao.model.db;

import static org.junit.Assert.assertEquals;

import com.hzy.tvmao.model.db.entity.AlarmItem;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.db.entity.ChannelKey;
import com.kookong.app.data.LineupData.Chnnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreDaoTest {

    /**
     * Every test begins with a closed database and no cached DAO, so singletons from an earlier
     * test cannot carry state into this one.
     */
    @Before
    public void freshStore() throws Exception {
        StoreRestart.restart();
    }

    @Test
    public void reminderIsSavedAndReadBack() throws Exception {
        AlarmItem a = new AlarmItem();
        a.channelId = 7;
        a.resId = "r42";
        a.eventId = "99";
        a.sn = "News";
        a.isHd = 1;
        a.startTime = "1700000000000";
        AlarmDao.getInstance().insertAlarm(a);
        // The thumbnail is set only after insertion, so reading it back shows that
        // updateAlarmThumb wrote it.
        a.thumb = "http://127.0.0.1/t.jpg";
        AlarmDao.getInstance().updateAlarmThumb(a);
        StoreRestart.restart();

        List<AlarmItem> alarms = AlarmDao.getInstance().getAlarms();
        assertEquals(1, alarms.size());
        AlarmItem read = alarms.get(0);
        assertEquals("r42", read.resId);
        assertEquals("News", read.sn);
        assertEquals(1, read.isHd);
        assertEquals("1700000000000", read.startTime);
        assertEquals("http://127.0.0.1/t.jpg", read.thumb);

        AlarmDao.getInstance().deleteAlarm(read);
        assertEquals(0, AlarmDao.getInstance().getAlarms().size());
    }

    @Test
    public void lineupIsSavedPerDeviceWithHdAndPaidChannelsHiddenAndControlIdsDecoded() throws Exception {
        // Device 3 gets lineup 500 with a plain, an HD and a paid channel; device 4 gets one
        // channel under lineup 501 to show that rows stay per device.
        LineupDao.getInstance().saveChannels(3, 500, Arrays.asList(channel(1, 5, "CCTV-1", "A01", 0, 0),
                channel(2, 6, "CCTV-HD", "A02", 1, 0), channel(3, 7, "Movies", "A03", 0, 1)));
        LineupDao.getInstance().saveChannels(4, 501, Arrays.asList(channel(9, 1, "Other", "B", 0, 0)));
        StoreRestart.restart();

        // The map key combines channel id, control id and HD flag, so a lookup must repeat all
        // three exactly as saved.
        HashMap<ChannelKey, ChannelItem> map = LineupDao.getInstance().getChannelMap(3);
        assertEquals(3, map.size());
        ChannelItem first = map.get(new ChannelKey(1, "A01", 0));
        assertEquals("CCTV-1", first.name);
        assertEquals("A01", first.controlId);
        assertEquals(500, first.lineupId);
        assertEquals(0, first.hidden);
        // Both the HD channel and the paid channel come back hidden.
        assertEquals(1, map.get(new ChannelKey(2, "A02", 1)).hidden);
        assertEquals(1, map.get(new ChannelKey(3, "A03", 0)).hidden);

        // Deleting device 3 must leave the row of device 4 in place.
        LineupDao.getInstance().deleteByDeviceId(3);
        assertEquals(0, LineupDao.getInstance().findByDeviceId(3).size());
        assertEquals(1, LineupDao.getInstance().findByDeviceId(4).size());
    }

    /**
     * Turns plain test values into a lineup entry; hd and fee are narrowed to short, and type is
     * always 1.
     */
    private static Chnnum channel(int cid, int num, String name, String ctrid, int hd, int fee) {
        Chnnum c = new Chnnum();
        c.cid = cid;
        c.num = num;
        c.name = name;
        c.ctrid = ctrid;
        c.hd = (short) hd;
        c.fee = (short) fee;
        c.type = 1;
        return c;
    }
}
