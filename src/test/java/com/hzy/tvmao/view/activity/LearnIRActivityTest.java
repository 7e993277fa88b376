/*
 * Exercises IR learning end to end. A pattern is queued on the receiver, the next-key button
 * starts learning, and a chain of dialogs assigns either a preset key or a custom name. Learned
 * keys can be tested, deleted and relearned, and are finally saved as a device through the menu.
 * Sends are observed through ShadowConsumerIrManager. Each test first restarts the store and
 * resets the shadow, and only the set-top-box test starts the stub server and sets a location.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.ir.KeyLookup;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.engine.IrReceiver;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnIRActivityTest {

    /**
     * The two patterns differ only in their last gap, so each send assert can tell which key went
     * out.
     */
    private static final int[] POWER = {9000, 4500, 560, 1690};
    private static final int[] MUTE = {9000, 4500, 560, 560};

    @Before
    public void setUp() throws Exception {
        // Restarting the store keeps devices saved by one test out of the next test's device
        // count.
        StoreRestart.restart();
        ShadowConsumerIrManager.reset();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static LearnIRActivity open(int deviceType) {
        Intent intent = new Intent().putExtra("deviceType", deviceType);
        return Robolectric.buildActivity(LearnIRActivity.class, intent).setup().get();
    }

    /**
     * Each step reads the newest dialog, so the calls must follow the order in which the screens
     * open.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A remote's key is pressed at the phone while it learns; the result dialog leads on to naming. */
    private static void learn(LearnIRActivity activity, int[] pattern) throws InterruptedException {
        // Queues a 38000 Hz pattern before the click, so learning finds it at once; settle lets
        // the result dialog open, and its OK leads on to the key choice.
        IrReceiver.give(38000, pattern);
        activity.findViewById(R.id.learn_ir_next_key).performClick();
        settle();
        dialog().findViewById(R.id.dialog_view_common_ok).performClick();
    }

    /**
     * Types into the newest dialog's name field and confirms with the given button.
     */
    private static void typeName(String name, int okId) {
        ((EditText) dialog().findViewById(R.id.irlearn_add_device_name)).setText(name);
        dialog().findViewById(okId).performClick();
    }

    @Test
    public void choosingTvOpensLearningForTv() {
        LearnIRChooseDeviceActivity activity = Robolectric.buildActivity(LearnIRChooseDeviceActivity.class).setup().get();
        // Spinner position 1 yields device type 2 in the started intent.
        activity.deviceTypeSpinner.setSelection(1);
        activity.findViewById(R.id.learn_ir_btn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnIRActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("deviceType", 0));
    }

    @Test
    public void learnedKeysAreNamedTestedAndSavedAsADeviceWhoseRemoteSendsThem() throws Exception {
        LearnIRActivity activity = open(2);
        learn(activity, POWER);
        ListView choices = (ListView) dialog().findViewById(R.id.dialog_irlearn_keylist);
        // Row 0 of the preset list becomes the key whose display name is Power, as later asserts
        // show.
        choices.performItemClick(null, 0, 0);
        dialog().findViewById(R.id.dialog_irlearn_choosekey_ok).performClick();
        learn(activity, MUTE);
        dialog().findViewById(R.id.dialog_irlearn_choosekey_custom).performClick();
        typeName("mute", R.id.irlearn_add_device_ok);

        ListView keys = (ListView) activity.findViewById(R.id.learn_ir_key_list);
        assertEquals(2, keys.getAdapter().getCount());
        keys.getAdapter().getView(1, null, keys).findViewById(R.id.irlearn_item_test).performClick();
        // Testing row 1 sends the mute pattern unchanged; awaitSent waits up to 2000 ms for the
        // first send.
        assertArrayEquals(MUTE, ShadowConsumerIrManager.awaitSent(1, 2000).get(0).pattern);

        shadowOf(activity).clickMenuItem(R.id.menu_learn_ir_add_device);
        typeName("Living room TV", R.id.irlearn_add_device_ok);
        settle();

        List<Device> devices = DeviceManager.getInstance().getDevices();
        assertEquals(1, devices.size());
        assertEquals("Living room TV", devices.get(0).getBrandName());
        assertEquals(2, devices.get(0).getDeviceType());
        IrData saved = DeviceManager.getInstance().getCurrentRemote().getIrData();
        // The saved remote has rid -1 and keeps the preset key's display name.
        assertEquals(-1, saved.rid);
        assertEquals("Power", saved.keys.get(0).fname);
        DeviceManager.getInstance().getCurrentRemote().sendKey("power");
        // sendKey is the second send in this test, so index 1 holds it.
        assertArrayEquals(POWER, ShadowConsumerIrManager.awaitSent(2, 2000).get(1).pattern);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSetTopBoxGetsTheLineupOfThePhonesPlaceBeforeTheMainScreen() throws Exception {
        StubDataServer.start();
        // The location property is set for the lineup lookup and cleared in finally, so later
        // tests run without it.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "北京市,北京市,朝阳区");
        try {
            LearnIRActivity activity = open(1);
            learn(activity, POWER);
            ((ListView) dialog().findViewById(R.id.dialog_irlearn_keylist)).performItemClick(null, 0, 0);
            dialog().findViewById(R.id.dialog_irlearn_choosekey_ok).performClick();
            shadowOf(activity).clickMenuItem(R.id.menu_learn_ir_add_device);
            typeName("Box", R.id.irlearn_add_device_ok);
            Intent next = null;
            // Polls up to 20 settle rounds, stopping at the first started intent; saving a box
            // fills its lineup before the main screen starts, as the asserts below check.
            for (int i = 0; i < 20 && next == null; i++) {
                settle();
                next = shadowOf(activity).getNextStartedActivity();
            }

            int device = DeviceManager.getInstance().getCurrentDevice().getId();
            assertFalse(LineupDao.getInstance().findByDeviceId(device).isEmpty());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.clearProperty(LocationClient.LOCATION_PROPERTY);
            StubDataServer.stop();
        }
    }

    @Test
    public void anEmptyNameIsRefusedRelearningAKeyReplacesItsPatternAndDeleteFreesIt() throws Exception {
        LearnIRActivity activity = open(2);
        learn(activity, POWER);
        dialog().findViewById(R.id.dialog_irlearn_choosekey_custom).performClick();
        // An empty name keeps the dialog open and adds no key, so keys is still null.
        typeName("", R.id.irlearn_add_device_ok);
        assertTrue(dialog().isShowing());
        assertNull(activity.irData.keys);
        typeName(" power ", R.id.irlearn_add_device_ok);

        learn(activity, MUTE);
        ((ListView) dialog().findViewById(R.id.dialog_irlearn_keylist)).performItemClick(null, 0, 0);
        // Relearning with preset row 0 leaves one key whose pulse is the mute pattern joined by
        // commas, so the old power pattern was replaced, not added to.
        dialog().findViewById(R.id.dialog_irlearn_choosekey_ok).performClick();

        assertEquals(1, activity.irData.keys.size());
        assertEquals("power", activity.irData.keys.get(0).fkey);
        assertEquals("Power", activity.irData.keys.get(0).fname);
        assertEquals("9000,4500,560,560", activity.irData.keys.get(0).pulse);

        ListView keys = (ListView) activity.findViewById(R.id.learn_ir_key_list);
        // Deleting row 0 empties irData.keys and clears the learned flag on the matching preset
        // key.
        keys.getAdapter().getView(0, null, keys).findViewById(R.id.irlearn_item_delete).performClick();
        assertTrue(activity.irData.keys.isEmpty());
        assertFalse(KeyLookup.find("power", activity.keys).learned);
    }

    @Test
    public void learningIsRefusedWhenNoEngineLearns() throws Exception {
        LearnIRActivity activity = open(2);
        Object engine = IrManager.getInstance().getEngine();
        // The singleton's engine is nulled by reflection and restored in finally, because later
        // tests share the same IrManager.
        ReflectionHelpers.setField(IrManager.getInstance(), "engine", null);
        try {
            activity.findViewById(R.id.learn_ir_next_key).performClick();
            settle();
            assertFalse(dialog().isShowing());
            // The toast uses a custom view, so its text is read from show_toast_title.
            TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title);
            assertEquals(activity.getString(R.string.text_learnir_sorry), toast.getText().toString());
        } finally {
            ReflectionHelpers.setField(IrManager.getInstance(), "engine", engine);
        }
    }

    @Test
    public void cancelStopsLearningAndBackAsksBeforeGivingUp() throws Exception {
        LearnIRActivity activity = open(3);
        activity.findViewById(R.id.learn_ir_next_key).performClick();
        // No pattern was queued, so learning stays active until cancel is pressed.
        assertTrue(IrManager.getInstance().isLearning());
        dialog().findViewById(R.id.dialog_irlearn_learning_cancel).performClick();
        assertFalse(IrManager.getInstance().isLearning());

        // Back first opens a confirm dialog; only its OK finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        dialog().findViewById(R.id.dialog_view_common_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
