/*
 * Tests the debug code-set page reached through the menu's textView1 entry. load starts
 * MainActivity with no devices, opens the entry, types a remote id into ridInput and presses
 * testir_btn, settling after each step so the server answer is handled. The tests check the key
 * grid, the added device, a send from the grid and, for an unknown id, the toast and an empty
 * device list.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.view.activity.AboutActivityTest;
import com.hzy.tvmao.view.activity.MainActivity;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The side menu's debug entry: a code set loaded by its remote id, added as a device, its keys sent. */
@RunWith(RobolectricTestRunner.class)
public class TestIrFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubDataServer.start();
        StoreRestart.restart();
        ShadowConsumerIrManager.reset();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    /**
     * Each call builds a new MainActivity. setUp adds no devices, so the store is empty when the
     * id is loaded.
     */
    private static TestIrFragment load(String rid) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.textView1).performClick();
        settle();
        TestIrFragment page = (TestIrFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        page.ridInput.setText(rid);
        page.rootView.findViewById(R.id.testir_btn).performClick();
        settle();
        return page;
    }

    @Test
    public void aCodeSetLoadedByIdIsAddedAndItsKeysSend() throws Exception {
        // 2101 is a code set the stub server has. The device list starts empty, so the new device
        // is at index 0.
        TestIrFragment page = load("2101");
        assertTrue(page.keyGrid.getAdapter().getCount() > 0);
        assertEquals("STB 2101", DeviceManager.getInstance().getDevices().get(0).getBrandName());

        // The first grid cell is built through the adapter and clicked. 38000 is the frequency
        // that reaches the IR shadow.
        page.keyGrid.getAdapter().getView(0, null, page.keyGrid).performClick();
        assertEquals(38000, ShadowConsumerIrManager.awaitSent(1, 3000).get(0).frequency);
    }

    @Test
    public void anIdTheServerLacksLoadsNothing() throws Exception {
        // An id the stub server has no code set for.
        TestIrFragment page = load("999999");
        assertEquals(0, page.keyGrid.getAdapter().getCount());
        // The toast text is read with AboutActivityTest's helper.
        assertEquals("No code set with this id", AboutActivityTest.toastText());
        assertEquals(0, DeviceManager.getInstance().getDevices().size());
    }

    /**
     * Ten rounds, each sleeping 30 ms and moving the main looper 400 ms on.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }
}
