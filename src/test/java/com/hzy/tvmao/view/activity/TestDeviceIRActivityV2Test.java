/*
 * Drives the IR code-set test screen under Robolectric and checks three things: what it sends, how
 * it steps through candidate remote ids, and what its OK button stores. Each test opens the screen
 * through open, which puts the candidate rids into RemoteManager and only then builds the
 * activity. Key presses go to views on testPanel, and their infrared output is read back from
 * ShadowConsumerIrManager. Results are checked on the screen's currentIndex and ridRequester, in
 * DeviceManager's current device and remote, and in the next started activity. setUp resets the
 * store, the stub server and the recorded transmissions before each test.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.core.RemoteManager;
import com.kookong.app.data.IrData;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestDeviceIRActivityV2Test {

    @Before
    public void setUp() throws Exception {
        // The update test expects exactly one device after adding one, so each test has to begin
        // from a restarted store.
        StoreRestart.restart();
        StubDataServer.start();
        // Clears earlier transmissions, so the counts passed to awaitSent are totals within this
        // test only.
        ShadowConsumerIrManager.reset();
    }

    /**
     * Only open assigns this, and tearDown uses it unguarded, so every test must call open before
     * it ends.
     */
    private ActivityController<TestDeviceIRActivityV2> controller;

    @After
    public void tearDown() {
        // The screen listens through the shared NotificationCenter until it is destroyed.
        controller.pause().stop().destroy();
        StubDataServer.stop();
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of a short real sleep followed by advancing the paused main looper by 500 ms.
        // Work finished off the main thread gets time to post its result, and the looper then runs
        // it: about 0.5 s of wall time and 5 s of looper time in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Hisense TVs have the candidates 2101 and 2102 in the stub data, Sony only 2103. */
    private TestDeviceIRActivityV2 open(int brandId, Intent intent, Integer... rids) throws Exception {
        RemoteList list = new RemoteList();
        list.rids = new ArrayList<Integer>(Arrays.asList(rids));
        // The rids go in before buildActivity, so the screen already has its candidates when
        // setup() creates it. Device type 2 and the given brand id go in with them.
        RemoteManager.getInstance().setTestData(2, "Brand", brandId, list);
        controller = Robolectric.buildActivity(TestDeviceIRActivityV2.class, intent).setup();
        TestDeviceIRActivityV2 activity = controller.get();
        settle();
        return activity;
    }

    private static void press(TestDeviceIRActivityV2 activity, String... keys) {
        for (String key : keys) {
            // Keys are found by view tag; a tag the panel lacks gives null, and performClick then
            // throws.
            activity.testPanel.findViewWithTag(key).performClick();
        }
    }

    private static void click(TestDeviceIRActivityV2 activity, int id) throws InterruptedException {
        // Settling after the click lets any asynchronous result of the tap land before the caller
        // asserts.
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void keysOfTheCandidateAreSentAndOkAddsTheNextOneAsCurrentDevice() throws Exception {
        TestDeviceIRActivityV2 activity = open(201, new Intent(), 2101, 2102);
        press(activity, "power", "mute");
        // Two presses must produce two transmissions within 2000 ms.
        assertEquals(2, ShadowConsumerIrManager.awaitSent(2, 2000).size());
        click(activity, R.id.test_ir_next_bt);
        // One step from the start gives currentIndex 2, and getIrDataAt(2) returns the second
        // candidate, 2102. The index and the candidate's place in the list therefore count from
        // the same base.
        assertEquals(2, activity.currentIndex);
        assertEquals(2102, activity.ridRequester.getIrDataAt(activity.currentIndex).rid);

        // OK saves the shown candidate as a device of type 2, makes it current and starts
        // MainActivity.
        click(activity, R.id.test_ir_ok_bt);
        Device device = DeviceManager.getInstance().getCurrentDevice();
        assertEquals(2, device.getDeviceType());
        assertEquals(2102, DeviceManager.getInstance().getCurrentRemote().getRemoteId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepsStayWithinTheCandidatesAndRunningOutOpensFeedback() throws Exception {
        TestDeviceIRActivityV2 activity = open(202, new Intent(), 2103);
        // With a single candidate, 2103, there is nothing before the first, so previous starts
        // hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.test_ir_previous_bt).getVisibility());
        press(activity, "power", "mute");
        // Stepping past the last candidate does not move the index. It stays 1 and
        // IRFeedbackActivity is started instead.
        click(activity, R.id.test_ir_next_bt);
        assertEquals(1, activity.currentIndex);
        assertEquals(IRFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Previous from the first candidate also leaves the index at 1, still pointing to 2103.
        click(activity, R.id.test_ir_previous_bt);
        assertEquals(1, activity.currentIndex);
        assertEquals(2103, activity.ridRequester.getIrDataAt(activity.currentIndex).rid);
    }

    @Test
    public void updateModeReplacesTheCurrentDevicesCodeSet() throws Exception {
        IrData old = new IrData();
        old.rid = 2105;
        old.keys = new ArrayList<IrData.IrKey>();
        // An existing device with code set 2105 and no keys is made current, so update mode has
        // something to replace.
        int id = DeviceManager.getInstance().addDevice(old, "TV", 2, 204, null);
        DeviceManager.getInstance().selectDevice(id);

        // The extra device_update_or_add = 1 opens the screen in update mode.
        TestDeviceIRActivityV2 activity = open(201, new Intent().putExtra("device_update_or_add", 1), 2101, 2102);
        assertTrue(activity.findViewById(R.id.test_ir_bottom).getVisibility() == View.VISIBLE);
        click(activity, R.id.test_ir_ok_bt);

        // In update mode OK rewrites the current device in place: still one device with the same
        // id, now holding the first candidate 2101.
        assertEquals(1, DeviceManager.getInstance().getDevices().size());
        assertEquals(id, DeviceManager.getInstance().getCurrentDevice().getId());
        assertEquals(2101, DeviceManager.getInstance().getCurrentRemote().getRemoteId());
        assertFalse(DeviceManager.getInstance().getCurrentRemote().getRemoteId() == old.rid);
    }
}
