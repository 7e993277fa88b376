/*
 * Checks that LineupManager finds a lineup by area and operator, by remote and area, or by
 * address, and saves it only for the selected box. setUp resets the stores, starts the stub server
 * and adds two boxes, selecting the second. settle then waits for the background task that fetches
 * and saves the lineup.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.kookong.app.data.IrData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LineupManagerTest {
    private int other;
    private int box;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        StubDataServer.start();
        // The unselected box is added first, so a lineup saved for the wrong device would show up
        // under it.
        other = addBox(1102);
        box = addBox(1101);
        DeviceManager.getInstance().selectDevice(box);
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    private static int addBox(int rid) {
        IrData data = new IrData();
        data.rid = rid;
        data.keys = new ArrayList<IrData.IrKey>();
        // Adds a box with the given remote id and no keys.
        return DeviceManager.getInstance().addDevice(data, "STB " + rid, 1, -1234, null);
    }

    /** Until the lineup task has delivered (at most 10 s). */
    private static void settle() throws InterruptedException {
        // Runs at least 10 rounds and then until no task is pending, up to 100 rounds, each a 50
        // ms sleep that also advances the main looper by 500 ms.
        for (int i = 0; i < 100 && (i < 10 || !TaskControl.pendingTasks.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Beijing (1101), operator 11: its first lineup is 801 with 6 channels. */
    @Test
    public void areaAndOperatorLineupIsStoredForTheCurrentBoxOnly() throws Exception {
        LineupManager.getInstance().loadLineUps(1101, 11, null);
        settle();
        assertEquals(6, LineupDao.getInstance().findByDeviceId(box).size());
        assertEquals(801, DeviceManager.getInstance().getCurrentRemote().getLineupId());
        // The other box must stay empty.
        assertTrue(LineupDao.getInstance().findByDeviceId(other).isEmpty());
    }

    /** Remote 1101 is used by operators 11 and 21; in Shanghai (3101) that is lineup 811. */
    @Test
    public void firstLineupOfTheRemoteInTheArea() throws Exception {
        LineupManager.getInstance().loadFirstLineupAndSave(3101, 0, 1101, null);
        settle();
        assertEquals(811, DeviceManager.getInstance().getCurrentRemote().getLineupId());
        assertEquals(4, LineupDao.getInstance().findByDeviceId(box).size());
    }

    @Test
    public void lineupByAddressOfTheLocation() throws Exception {
        LineupManager.getInstance().loadLineupByAddressAndSave("广东省", "深圳市", "南山区", null);
        settle();
        assertEquals(821, DeviceManager.getInstance().getCurrentRemote().getLineupId());
        assertEquals(4, LineupDao.getInstance().findByDeviceId(box).size());
    }

    @Test
    public void anAddressWithoutLineupFailsAndStoresNothing() throws Exception {
        ApiMapTaskTest.Recorder recorder = new ApiMapTaskTest.Recorder();
        // A Recorder takes the place of the null callback so that the failure can be read.
        LineupManager.getInstance().loadLineupByAddressAndSave("海南省", "三沙市", "西沙区", recorder);
        recorder.await();
        assertTrue(recorder.result.isFailed());
        // Nothing is saved for the box when the lookup fails.
        assertTrue(LineupDao.getInstance().findByDeviceId(box).isEmpty());
    }
}
