package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.program.EntryList;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.hzy.tvmao.stubs.server.StubDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        LineupDao.getInstance().saveChannels(1, 801, ApiClient.getLineupData(801).data.list);
        LineupManager.getInstance().refreshLineupCache(1);

        ApiMapTaskTest.Recorder recorder = new ApiMapTaskTest.Recorder();
        new MediaDataService().fetchPlaytimeList("tvc1001", (short) 12, 40, recorder);
        recorder.await();
        EntryList list = (EntryList) recorder.result.getData();
        assertFalse(list.getItems().isEmpty());
        ProgramInfo first = list.getItems().get(0);
        assertEquals("tvc1001", first.rid);
        assertEquals(LineupManager.getInstance().findLineupByCid(first.channelId, first.channelType, first.category).name, first.code);
    }
}
