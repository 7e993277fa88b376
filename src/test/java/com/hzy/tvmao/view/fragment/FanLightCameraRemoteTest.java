/*
 * Tests the fan, light and SLR camera remote pages shown inside STBRemoteActivity. open builds a
 * device from alternating key names and pulse strings through RemotePageTest.irData, selects it
 * and routes to the page. press then compares each new transmission with the expected pattern
 * text. Keys with a fixed place on a page are checked by view, and the rest are checked in the
 * drawer grid. Other cases cover a key remapped through KeyMapDao and REMOTE_KEYS_CHANGED, and
 * timed shots in the camera's senior mode. The change-remote menu is tested against the stub
 * server. Every test starts from a restarted store and cleared transmissions.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.KeyMapDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager.Transmission;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.navigation.PageRouter;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.dialog.TimePickDialog;
import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanLightCameraRemoteTest {

    /**
     * Set by open or by the test itself; started activities are read from it.
     */
    private STBRemoteActivity host;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        ShadowConsumerIrManager.reset();
    }

    /** Stores a device of the type as the current one and shows its page as the main screen does. */
    private BaseFragment open(int type, int brandId, Class<? extends BaseFragment> page, String... keysAndPulses)
            throws Exception {
        // Key names and pulses alternate: "power", "1,1" gives a power key whose pattern prints as
        // [1, 1], the form press compares against.
        int device = DeviceManager.getInstance().addDevice(RemotePageTest.irData(keysAndPulses), "Hall", type, brandId, null);
        DeviceManager.getInstance().selectDevice(device);
        host = Robolectric.buildActivity(STBRemoteActivity.class).setup().get();
        PageRouter.getInstance().navigate(host, R.id.base_content_layout, page);
        RemotePageTest.settle();
        return (BaseFragment) host.getSupportFragmentManager().findFragmentById(R.id.base_content_layout);
    }

    /** Taps the key as a hand does, one signal after the other, and checks the signal it sent. */
    private static void press(View key, String pulse) throws Exception {
        // Counting before the click makes the check independent of earlier sends. It waits up to
        // 3000 ms for exactly one more transmission and compares only that new one.
        int before = ShadowConsumerIrManager.getSent().size();
        key.performClick();
        List<Transmission> sent = ShadowConsumerIrManager.awaitSent(before + 1, 3000);
        assertEquals(before + 1, sent.size());
        assertEquals(pulse, Arrays.toString(sent.get(before).pattern));
    }

    private FanRemoteFragment openFan() throws Exception {
        // A fan of type 8 and brand 801 with six keys. red has no fixed place on the fan page.
        return (FanRemoteFragment) open(8, 801, FanRemoteFragment.class, "power", "1,1", "timer", "2,2", "oscillation",
                "3,3", "fanspeed", "4,4", "mode", "5,5", "red", "6,6");
    }

    @Test
    public void fanKeysSendTheirPatternsAndSpeedTurnsTheFan() throws Exception {
        FanRemoteFragment fan = openFan();
        // The order matches the pulses 1 to 5: power, timer, oscillation, fanspeed and mode. The
        // key at i = 0 must therefore send [1, 1].
        int[] keys = {R.id.fan_remote_power, R.id.fan_remote_timing, R.id.fan_remote_swing, R.id.fan_remote_speed,
                R.id.fan_remote_swing_mode};
        for (int i = 0; i < keys.length; i++) {
            press(fan.rootView.findViewById(keys[i]), "[" + (i + 1) + ", " + (i + 1) + "]");
        }
        // Pressing the speed key starts an animation on the fan image.
        assertNotNull(fan.rootView.findViewById(R.id.fan_remote_fan).getAnimation());
        // the remote's other key is in the drawer
        assertEquals(1, fan.extPadGrid.getAdapter().getCount());
        press(fan.extPadGrid.getAdapter().getView(0, null, fan.extPadGrid), "[6, 6]");
    }

    @Test
    public void fixedPlaceSendsTheKeyStandingThereAndIsOffWhenTheRemoteLacksIt() throws Exception {
        // This remote has no power, fanspeed or mode key, so the places for them have nothing to
        // send.
        FanRemoteFragment fan = (FanRemoteFragment) open(8, 801, FanRemoteFragment.class, "timer", "2,2",
                "oscillation", "3,3", "red", "6,6");
        TextView speed = (TextView) fan.rootView.findViewById(R.id.fan_remote_speed);
        TextView swing = (TextView) fan.rootView.findViewById(R.id.fan_remote_swing);
        assertFalse(speed.isEnabled());
        // The swing place shows the name of the key it sends, here oscillation.
        assertEquals("oscillation", swing.getText().toString());

        // replace keys from the menu opens the replace screen; the place it saves is read back
        fan.onPopMenuItemSelected(new PopMenuItem(1, "", 0));
        assertEquals(ReplaceRemoteKeyActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The mapping is saved straight to KeyMapDao rather than through the replace screen. It
        // assigns red to place_2 of the current device.
        KeyMapping mapping = new KeyMapping();
        mapping.setKeyPosition("place_2");
        mapping.setKeyName("red");
        mapping.setDeviceId(DeviceManager.getInstance().getCurrentDevice().getId());
        KeyMapDao.getInstance().saveKey(mapping);
        // The notification makes the page read its mappings again; the settle lets that happen
        // before the next press.
        NotificationCenter.getInstance().post(NotificationType.REMOTE_KEYS_CHANGED);
        RemotePageTest.settle();

        // After the reload the swing place sends red, so place_2 is the swing place.
        press(swing, "[6, 6]");
        assertEquals("red", swing.getText().toString());
        // the key it held goes to the drawer
        assertEquals("oscillation", ((IrKey) fan.extPadGrid.getAdapter().getItem(0)).fkey);
    }

    /** With no device the pages open with their type's name and their places off. */
    @Test
    public void fanAndLightPagesOpenWithoutADevice() throws Exception {
        // The restart left no device selected, so both pages open with no keys to send.
        host = Robolectric.buildActivity(STBRemoteActivity.class).setup().get();
        PageRouter.getInstance().navigate(host, R.id.base_content_layout, FanRemoteFragment.class);
        RemotePageTest.settle();
        FanRemoteFragment fan = (FanRemoteFragment) host.getSupportFragmentManager().findFragmentById(R.id.base_content_layout);
        assertFalse(fan.rootView.findViewById(R.id.fan_remote_speed).isEnabled());

        PageRouter.getInstance().navigate(host, R.id.base_content_layout, LightRemoteFragment.class);
        RemotePageTest.settle();
        LightRemoteFragment light = (LightRemoteFragment) host.getSupportFragmentManager().findFragmentById(R.id.base_content_layout);
        // With no device the light drawer is empty.
        assertEquals(0, light.extPadGrid.getAdapter().getCount());
    }

    @Test
    public void lightKeysSendTheirPatternsAndOnOffSwitchTheLight() throws Exception {
        // A light of type 10 and brand 1001. night has no fixed place and goes to the drawer.
        LightRemoteFragment light = (LightRemoteFragment) open(10, 1001, LightRemoteFragment.class, "power", "1,1",
                "power_on", "2,2", "power_off", "3,3", "brightness_up", "4,4", "night", "7,7");
        ImageSwitcher lamp = (ImageSwitcher) light.rootView.findViewById(R.id.light_remote_light);
        press(light.powerOnText, "[2, 2]");
        // The lamp image switches to child 1 on power_on and back to child 0 on power_off.
        assertEquals(1, lamp.getDisplayedChild());
        press(light.powerOffText, "[3, 3]");
        assertEquals(0, lamp.getDisplayedChild());
        press(light.powerText, "[1, 1]");
        // The first light place sends brightness_up. The second place has no matching key on this
        // remote and stays disabled.
        press(light.rootView.findViewById(R.id.light_remote_1), "[4, 4]");
        press(light.extPadGrid.getAdapter().getView(0, null, light.extPadGrid), "[7, 7]");
        assertFalse(light.rootView.findViewById(R.id.light_remote_2).isEnabled());
    }

    private SlrCameraFragment openCamera() throws Exception {
        // A camera of type 9 and brand 901. mode has no fixed place and lands in extPad.
        return (SlrCameraFragment) open(9, 901, SlrCameraFragment.class, "shutter", "1,1", "record", "2,2", "ok",
                "3,3", "navigate_up", "4,4", "mode", "5,5");
    }

    @Test
    public void cameraFunctionNavShutterAndDrawerKeysSendTheirPatterns() throws Exception {
        SlrCameraFragment camera = openCamera();
        press(camera.rootView.findViewById(R.id.slr_remote_record), "[2, 2]");
        // Navigation keys are found by tag. navigate_down, which this remote lacks, is disabled,
        // and so is stop.
        press(camera.rootView.findViewWithTag("navigate_up"), "[4, 4]");
        press(camera.rootView.findViewWithTag("ok"), "[3, 3]");
        press(camera.shutterImage, "[1, 1]");
        press(camera.extPad.getAdapter().getView(0, null, camera.extPad), "[5, 5]");
        assertFalse(camera.rootView.findViewById(R.id.slr_remote_stop).isEnabled());
        assertFalse(camera.rootView.findViewWithTag("navigate_down").isEnabled());
    }

    /** Picks minutes and seconds in the time dialog the button opens. */
    private static void pickTime(View button, int minutes, int seconds) {
        button.performClick();
        // Expects the tap to have opened a TimePickDialog as the latest dialog; the cast fails if
        // anything else is on top.
        TimePickDialog dialog = (TimePickDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.time_pick_minute)).setValue(minutes);
        ((NumberPicker) dialog.findViewById(R.id.time_pick_second)).setValue(seconds);
        dialog.findViewById(R.id.time_pick_ok).performClick();
    }

    private static int awaitShots(int count, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // Each loop is one settle, about 0.5 s of real time. The count returned may be below the
        // target on timeout, which the stop test relies on to assert zero shots.
        while (ShadowConsumerIrManager.getSent().size() < count && System.currentTimeMillis() < end) {
            RemotePageTest.settle();
        }
        return ShadowConsumerIrManager.getSent().size();
    }

    @Test
    public void seniorModeShootsAfterTheDelayThenEveryIntervalTheChosenTimes() throws Exception {
        SlrCameraFragment camera = openCamera();
        camera.seniorToggle.performClick();
        // The toggle flips the panel to its senior side, child 1.
        assertEquals(1, camera.flipper.getDisplayedChild());
        pickTime(camera.rootView.findViewById(R.id.btn_delay), 0, 1);
        pickTime(camera.rootView.findViewById(R.id.btn_internal), 0, 1);
        // One second is shown as 00:01, minutes then seconds.
        assertEquals("00:01", camera.delayText.getText().toString());
        camera.rootView.findViewById(R.id.btn_times).performClick();
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(times).getView()).setValue(2);
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        long start = System.currentTimeMillis();
        camera.seniorStartText.performClick();
        // While the run is going, the delay button is disabled.
        assertFalse(camera.rootView.findViewById(R.id.btn_delay).isEnabled());
        assertEquals(1, awaitShots(1, 3000));
        long first = System.currentTimeMillis() - start;
        assertEquals(2, awaitShots(2, 3000));
        long second = System.currentTimeMillis() - start;
        // Only lower bounds are checked: the first shot comes at least the 1 s delay after start,
        // and the second at least delay plus one 1 s interval. Upper bounds come only from
        // awaitShots' timeouts.
        assertTrue("first shot after the delay: " + first, first >= 1000);
        assertTrue("second shot an interval later: " + second, second >= 2000);
        assertEquals("[1, 1]", Arrays.toString(ShadowConsumerIrManager.getSent().get(1).pattern));
        // all shots taken: the mode is ready again, with its settings cleared
        assertEquals(camera.getString(R.string.start), camera.seniorStartText.getText().toString());
        assertTrue(camera.rootView.findViewById(R.id.btn_delay).isEnabled());
        assertNull(camera.delayText.getTag());
    }

    @Test
    public void stopEndsTheSeniorModeBeforeItsShot() throws Exception {
        SlrCameraFragment camera = openCamera();
        pickTime(camera.rootView.findViewById(R.id.btn_delay), 0, 1);
        camera.seniorStartText.performClick();
        // A second tap stops the run before the one-second delay ends. No shot follows within 1500
        // ms.
        camera.seniorStartText.performClick();
        assertFalse(camera.seniorRunning);
        assertEquals(0, awaitShots(1, 1500));
    }

    @Test
    public void changeRemoteLoadsTheBrandsRemotesAndOpensTheTestScreenToUpdate() throws Exception {
        StubDataServer.start();
        SharedPrefs.getInstance().putString("default_country_code", "CN");
        FanRemoteFragment fan = openFan();
        // Menu item 0 changes the remote. The brand's remote list loads asynchronously, so the
        // test polls up to 100 settles for the started activity.
        fan.onPopMenuItemSelected(new PopMenuItem(0, "", 0));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            RemotePageTest.settle();
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(TestDeviceIRActivityV2.class.getName(), next.getComponent().getClassName());
        // The test screen opens in DEVICE_ACTION mode, with RemoteManager holding device type 8
        // and the brand's rids 8101 and 8103.
        assertEquals(TestDeviceIRActivityV2.DEVICE_ACTION, next.getIntExtra("device_update_or_add", 0));
        assertEquals(8, RemoteManager.getInstance().deviceType);
        assertEquals(Arrays.asList(8101, 8103), RemoteManager.getInstance().remoteList.rids);
        // the test screen shows the fan panel, ready to replace the code set
        TestDeviceIRActivityV2 screen = Robolectric.buildActivity(TestDeviceIRActivityV2.class, next).setup().get();
        RemotePageTest.settle();
        assertNotNull(screen.findViewById(R.id.fan_remote_swing));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.test_ir_bottom).getVisibility());

        // a brand with one remote has nothing to change to
        SlrCameraFragment camera = openCamera();
        // The started intent was already taken from host above, so null here means the camera's
        // change-remote request started nothing.
        camera.onPopMenuItemSelected(new PopMenuItem(0, "", 0));
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            RemotePageTest.settle();
        }
        assertNull(shadowOf(host).getNextStartedActivity());
        // The toast text comes from the toast's custom view, and the check expects the
        // only_one_rid message.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title);
        assertEquals(camera.getString(R.string.only_one_rid), toast.getText().toString());
    }
}
