/*
 * Robolectric tests of the set-top-box remote page. Each run resets the store and the IR shadow,
 * adds one remote with five keyed pulse patterns, selects it and starts STBRemoteActivity. The
 * tests then click the page's key views, or call sendRemoteCommand, and compare what
 * ShadowConsumerIrManager recorded. The package-level helpers settle and irData are reused by the
 * other fragment tests here to build devices and wait for the UI.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager.Transmission;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemotePageTest {

    private RemoteFragment page;

    @Before
    public void setUp() throws Exception {
        // Both resets run before the device is added, so the added device and the recorded sends
        // belong to this test alone.
        StoreRestart.restart();
        ShadowConsumerIrManager.reset();
        // Arguments alternate key name and pulse text. "exit" serves the back test below, and
        // "red", which is none of the page's fixed keys, is expected in the drawer's pad.
        IrData data = irData("power", "9000,4500", "1", "560,1690", "volume_up", "560,560", "exit", "100,200",
                "red", "300,400");
        // Device type 1 is the type SlidingMenuTest expects to open a RemoteFragment.
        int stb = DeviceManager.getInstance().addDevice(data, "Hall", 1);
        DeviceManager.getInstance().selectDevice(stb);
        STBRemoteActivity activity = Robolectric.buildActivity(STBRemoteActivity.class).setup().get();
        // Pending main-looper work has to run before the fragment is looked up in
        // stb_remote_fragment.
        settle();
        page = (RemoteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stb_remote_fragment);
    }

    @Test
    public void powerDigitAndVolumeSendTheStoredPatterns() throws Exception {
        // One key after the other, as a hand presses them: each send runs on its own thread.
        String[] keys = {"power", "1", "volume_up"};
        for (int i = 0; i < keys.length; i++) {
            page.rootView.findViewWithTag(keys[i]).performClick();
            // awaitSent counts all sends since the reset, so waiting for i + 1 before the next
            // click keeps getSent in the same order as keys.
            ShadowConsumerIrManager.awaitSent(i + 1, 3000);
        }
        List<Transmission> sent = ShadowConsumerIrManager.getSent();
        assertEquals(3, sent.size());
        assertArrayEquals(new int[] {9000, 4500}, sent.get(0).pattern);
        assertArrayEquals(new int[] {560, 1690}, sent.get(1).pattern);
        assertArrayEquals(new int[] {560, 560}, sent.get(2).pattern);
        // 38000 is the fre that irData sets on every code set.
        assertEquals(38000, sent.get(0).frequency);
    }

    @Test
    public void keysTheRemoteLacksAreOffAndItsOtherKeysGoToTheDrawer() {
        assertTrue(page.rootView.findViewWithTag("power").isEnabled());
        // mute and "2" have no key in the data, so their views are disabled while power's is
        // enabled.
        assertFalse(page.rootView.findViewWithTag("mute").isEnabled());
        assertFalse(page.rootView.findViewWithTag("2").isEnabled());
        assertEquals(View.VISIBLE, page.drawer.getVisibility());
        // Of the five keys, the extended pad holds two, with red at index 1.
        assertEquals(2, page.extPad.getAdapter().getCount());
        assertEquals("red", ((IrKey) page.extPad.getAdapter().getItem(1)).fkey);
    }

    @Test
    public void backWithoutBackKeySendsExit() throws Exception {
        // With no back key in the data, the back view is off, yet the command still sends exit's
        // 100,200 pattern.
        assertFalse(page.rootView.findViewWithTag("back").isEnabled());
        page.sendRemoteCommand("back");
        List<Transmission> sent = ShadowConsumerIrManager.awaitSent(1, 3000);
        assertArrayEquals(new int[] {100, 200}, sent.get(0).pattern);
    }

    /**
     * Each of the ten rounds sleeps 30 ms so background sends can post, then runs whatever is
     * queued on the main looper, about 300 ms in all.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a code set from name/pulse pairs. An odd argument count makes keysAndPulses[i + 1]
     * overflow on the last name.
     */
    static IrData irData(String... keysAndPulses) {
        IrData data = new IrData();
        // rid depends only on the argument count: ten arguments give 9010, and one pair gives
        // 9002.
        data.rid = 9000 + keysAndPulses.length;
        data.fre = 38000;
        data.keys = new ArrayList<IrKey>();
        for (int i = 0; i < keysAndPulses.length; i += 2) {
            IrKey key = new IrKey();
            // fid is the argument index plus one, so keys get 1, 3, 5 and so on.
            key.fid = i + 1;
            key.fkey = keysAndPulses[i];
            key.fname = keysAndPulses[i];
            key.pulse = keysAndPulses[i + 1];
            data.keys.add(key);
        }
        return data;
    }
}
