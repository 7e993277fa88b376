/*
 * Checks that MediaDataService and ProgramDataService build their results from the cached lineup.
 * Play times carry the lineup's channel names, and a request with no channel to ask about fails.
 * Each test saves a lineup fetched from the stub server and refreshes the cache before calling a
 * service, then waits on a Recorder.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.program.EntryList;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.kookong.app.data.IrData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaDataServiceTest {

    @Before
    public void startServer() {
        StubDataServer.start();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    @Test
    public void playTimesAreMatchedToTheSavedLineupsChannels() throws Exception {
        // Saved directly under device id 1, with no reset of the stores first.
        LineupDao.getInstance().saveChannels(1, 801, ApiClient.getLineupData(801).data.list);
        LineupManager.getInstance().refreshLineupCache(1);

        ApiMapTaskTest.Recorder recorder = new ApiMapTaskTest.Recorder();
        new MediaDataService().fetchPlaytimeList("tvc1001", (short) 12, 40, recorder);
        recorder.await();
        EntryList list = (EntryList) recorder.result.getData();
        assertFalse(list.getItems().isEmpty());
        ProgramInfo first = list.getItems().get(0);
        assertEquals("tvc1001", first.rid);
        // The channel name must equal the cached lineup entry found by the item's channel id,
        // country and HD flag.
        assertEquals(LineupManager.getInstance().findLineupByCid(first.channelId, first.country, first.hd).name, first.channelName);
    }

    /** No channel to ask for: an empty lineup, or no channel with status 0. */
    @Test
    public void withNoChannelToAskForTheScheduleAndPlayingProgramsFail() throws Exception {
        StoreRestart.restart();
        IrData data = new IrData();
        data.rid = 1101;
        data.keys = new ArrayList<IrData.IrKey>();
        // Uses the three-argument addDevice; the box starts with no lineup, so the refreshed cache
        // is empty.
        int box = DeviceManager.getInstance().addDevice(data, "STB", 1);
        DeviceManager.getInstance().selectDevice(box);
        LineupManager.getInstance().refreshLineupCache(box);

        ApiMapTaskTest.Recorder playing = new ApiMapTaskTest.Recorder();
        // An empty channel list fails, and the result is keyed by PROGRAM_SIMPLE_KEY.
        new MediaDataService().fetchPlayingPrograms(new ArrayList<ChannelItem>(), playing);
        playing.await();
        assertTrue(playing.result.isFailed());
        assertEquals(MediaDataService.PROGRAM_SIMPLE_KEY, playing.result.getKey());
        ApiMapTaskTest.Recorder none = new ApiMapTaskTest.Recorder();
        // With the empty lineup there is no channel to ask for, so this request also fails.
        new ProgramDataService().fetchProgramData(0, "0", none);
        none.await();
        assertTrue(none.result.isFailed());

        LineupDao.getInstance().saveChannels(box, 801, ApiClient.getLineupData(801).data.list);
        LineupManager.getInstance().refreshLineupCache(box);
        // Setting status 1 on every cached channel leaves none with status 0, so the request fails
        // again even with a full lineup.
        for (ChannelItem channel : LineupManager.getInstance().getAllLineups()) {
            channel.status = 1;
        }
        ApiMapTaskTest.Recorder hidden = new ApiMapTaskTest.Recorder();
        new ProgramDataService().fetchProgramData(0, "0", hidden);
        hidden.await();
        assertTrue(hidden.result.isFailed());
    }
}
