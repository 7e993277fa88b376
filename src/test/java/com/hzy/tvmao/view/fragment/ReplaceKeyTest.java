/*
 * Tests replacing a key on the AV remote page. An amplifier (type 7) with five keys is added, and
 * StereoRemoteFragment is routed into a remote screen's base content layout. replace walks the
 * page menu, the replace screen's place list and its offer dialog, then returns to the page with
 * lifecycle calls in the order a phone makes. The tests press page buttons and read the IR shadow,
 * and one restarts the store to see the mapping persist and get overwritten in KeyMapDao.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.KeyMapDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.utils.navigation.PageRouter;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.kookong.app.play.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReplaceKeyTest {

    /**
     * Kept so replace can pause, stop and later restart the host around the replace screen.
     */
    private ActivityController<STBRemoteActivity> hostController;
    private STBRemoteActivity host;
    private StereoRemoteFragment page;
    /**
     * The amplifier's id, needed to read its rows from KeyMapDao.
     */
    private int amp;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        ShadowConsumerIrManager.reset();
        // sound_mode is the one key with no page button of its own, so it is the key offered for a
        // place.
        amp = DeviceManager.getInstance().addDevice(RemotePageTest.irData("power", "9000,4500", "menu", "100,100",
                "mute", "200,200", "sound_mode", "300,300", "volume_up", "560,560"), "Amp", 7);
        DeviceManager.getInstance().selectDevice(amp);
        // Also called after a store restart, to rebuild the page from what was stored.
        openPage();
    }

    private void openPage() throws Exception {
        // the AV page in a remote screen, as the main screen's container shows it
        hostController = Robolectric.buildActivity(STBRemoteActivity.class).setup();
        host = hostController.get();
        PageRouter.getInstance().navigate(host, R.id.base_content_layout, StereoRemoteFragment.class);
        RemotePageTest.settle();
        page = (StereoRemoteFragment) host.getSupportFragmentManager().findFragmentById(R.id.base_content_layout);
    }

    /**
     * Opens the replace screen from the page's menu over the page's screen, puts the offered key at the place and
     * goes back, as the phone does.
     */
    private ListView replace(int place, String expectedOffer) throws Exception {
        // The menu handler is called directly with MENU_REPLACE; the title and icon arguments are
        // left empty.
        page.onPopMenuItemSelected(new PopMenuItem(RemoteFragment.MENU_REPLACE, "", 0));
        // The host goes to stopped before the replace screen is set up, as when a new screen
        // covers it.
        hostController.pause().stop();
        ActivityController<ReplaceRemoteKeyActivity> screen = Robolectric.buildActivity(ReplaceRemoteKeyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        ListView places = (ListView) screen.get().findViewById(R.id.replace_key_places);
        shadowOf(places).performItemClick(place);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first dialog item must be the key on offer; clicking it stores that key for the
        // place.
        assertEquals(expectedOffer, shadowOf(dialog).getItems()[0]);
        shadowOf(dialog).clickOnItem(0);
        // Order on return: the replace screen pauses, the host restarts and resumes, then the
        // replace screen stops and is destroyed.
        screen.pause();
        hostController.restart().resume();
        screen.stop().destroy();
        RemotePageTest.settle();
        return places;
    }

    @Test
    public void replacedKeySendsTheNewKeysPattern() throws Exception {
        ListView places = replace(0, "sound_mode");
        // Place 1 now shows sound_mode, while place 2 keeps mute.
        assertEquals("Place 1: sound_mode", places.getAdapter().getItem(0));
        assertEquals("Place 2: mute", places.getAdapter().getItem(1));

        // Place 1 is the menu button, so it now sends sound_mode's 300,300 instead of menu's
        // 100,100.
        page.rootView.findViewById(R.id.av_remote_menu).performClick();
        assertArrayEquals(new int[] {300, 300}, ShadowConsumerIrManager.awaitSent(1, 3000).get(0).pattern);
    }

    @Test
    public void savedKeySurvivesReopeningAndReplacingAgainOverwritesIt() throws Exception {
        // Place 2 is the mute button, as the click after reopening shows.
        replace(1, "sound_mode");
        // Restarting the store before reopening makes the page read the replacement back from
        // storage.
        StoreRestart.restart();
        openPage();
        page.rootView.findViewById(R.id.av_remote_mute).performClick();
        assertArrayEquals(new int[] {300, 300}, ShadowConsumerIrManager.awaitSent(1, 3000).get(0).pattern);

        // mute left the place, so it is offered for it again
        replace(1, "mute");
        // Still one row for the device, so the second replacement overwrote the first rather than
        // adding to it.
        assertEquals(1, KeyMapDao.getInstance().findByDeviceId(amp).size());
        page.rootView.findViewById(R.id.av_remote_mute).performClick();
        // Sends are only reset in setUp, so this is the second recorded one.
        assertArrayEquals(new int[] {200, 200}, ShadowConsumerIrManager.awaitSent(2, 3000).get(1).pattern);
    }
}
