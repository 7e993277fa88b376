/*
 * Shows AirConditionStateFragment in a bare SherlockFragmentActivity and presses its
 * air-conditioner keys. It checks the infrared patterns recorded by ShadowConsumerIrManager and
 * the temperature shown on the page. With a code set from the stub server (id 5102) saved as the
 * current device, every press sends a distinct pattern. The state survives StoreRestart and a
 * fresh page. The temperature stops at 30, where another heat-up resends the same pattern. Without
 * a device no key sends anything.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.utils.navigation.PageRouter;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirConditionStateFragmentTest {

    /**
     * Replaced on every openRemote; tearDown only stops the server, so each test destroys its own
     * activity.
     */
    private ActivityController<SherlockFragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        StubDataServer.start();
        ShadowConsumerIrManager.reset();
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The remote page in a bare host, as the main screen shows it (type 52). */
    private Activity openRemote(Class<? extends AirConditionStateFragment> page) throws Exception {
        controller = Robolectric.buildActivity(SherlockFragmentActivity.class).setup();
        // The page is placed in the platform content container, the way PageRouter would place it
        // for the main screen.
        PageRouter.getInstance().navigate(controller.get(), android.R.id.content, page);
        settle();
        return controller.get();
    }

    private static int[] press(Activity activity, int id, int sent) throws Exception {
        activity.findViewById(id).performClick();
        // sent is a running total since reset, not a count for this press. The third press passes
        // 3, waits up to 2000 ms for three transmissions and returns pattern index 2.
        List<ShadowConsumerIrManager.Transmission> all = ShadowConsumerIrManager.awaitSent(sent, 2000);
        assertEquals(sent, all.size());
        return all.get(sent - 1).pattern;
    }

    /** Sleep, like the other keys, sends nothing while there is no code set. */
    @Test
    public void sleepWithoutARemoteSendsNothing() throws Exception {
        Activity activity = openRemote(AirConditionStateFragment.class);
        // After the store restart no device is selected, so the sleep key has no code set to send
        // from.
        activity.findViewById(R.id.ac_command_sleep).performClick();
        settle();
        assertEquals(0, ShadowConsumerIrManager.getSent().size());
        controller.pause().stop().destroy();
    }

    @Test
    public void everyKeySendsTheNewStateWhichSurvivesARestart() throws Exception {
        IrData irData = (IrData) ApiClient.getIrData("5102").data;
        // The stub code set is saved as a type 52 device of brand 501 and selected before the page
        // opens.
        DeviceManager.getInstance().selectDevice(DeviceManager.getInstance().addDevice(irData, "Gree", 52, 501, "Gree AC"));
        Activity activity = openRemote(AirConditionStateFragment.class);

        int[] on = press(activity, R.id.ac_command_power, 1);
        int[] warmer = press(activity, R.id.ac_command_heat_up, 2);
        int[] warmest = press(activity, R.id.ac_command_heat_up, 3);
        int[] hot = press(activity, R.id.ac_command_model, 4);
        // All four patterns differ, so each press sends the whole new state, not one fixed key
        // code.
        assertEquals(4, Arrays.asList(Arrays.toString(on), Arrays.toString(warmer), Arrays.toString(warmest),
                Arrays.toString(hot)).stream().distinct().count());
        // After two heat-ups and a mode change the page shows 28.
        assertEquals("28", ((TextView) activity.findViewById(R.id.ac_state_degree)).getText().toString());
        controller.pause().stop().destroy();

        // Destroying the page and restarting the store leaves only what was persisted. Reading 28
        // again shows the state was saved.
        StoreRestart.restart();
        activity = openRemote(AirConditionStateFragment.class);
        assertEquals("28", ((TextView) activity.findViewById(R.id.ac_state_degree)).getText().toString());
        for (int t = 28; t < 30; t++) {
            // For t = 28 and 29 the expected totals are 5 and 6, so these presses raise the
            // temperature to 30.
            press(activity, R.id.ac_command_heat_up, 5 + t - 28);
        }
        // Index 5 is the sixth transmission, the one sent on reaching 30. A further heat-up sends
        // the identical pattern and the display stays at 30, so 30 is the ceiling.
        int[] top = ShadowConsumerIrManager.getSent().get(5).pattern;
        assertArrayEquals(top, press(activity, R.id.ac_command_heat_up, 7));
        assertEquals("30", ((TextView) activity.findViewById(R.id.ac_state_degree)).getText().toString());
        controller.pause().stop().destroy();
    }
}
