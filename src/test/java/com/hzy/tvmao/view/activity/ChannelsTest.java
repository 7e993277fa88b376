/*
 * Drives the channel list, channel editors, programme guide, category settings and lineup screens
 * for one set-top box. The box uses lineup 801, loaded from the stub server. setUp clears the
 * store and the LineupManager singleton, adds and selects the box, and loads its lineups. Every
 * screen then reads that shared lineup through LineupManager and DeviceManager. settle hands
 * control to background threads and the main looper in turns, so results from the server reach the
 * screens before the asserts.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.legacy.api.program.ItemState;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.IrData;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A set-top box with lineup 801 of Beijing (channels 1, 2, 5, 21, 22 and the HD channel 23). */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * The store and LineupManager.instance are cleared first so the lineup cache cannot hold
     * another test's channels. The server must be running before loadLineUps asks it for data.
     */
    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        LineupManager.instance = null;
        StubDataServer.start();
        IrData data = new IrData();
        data.rid = 1101;
        data.keys = new ArrayList<IrData.IrKey>();
        int box = DeviceManager.getInstance().addDevice(data, "STB", 1, -1234, null);
        DeviceManager.getInstance().selectDevice(box);
        // The 1101 and 11 passed here match the values the lineup-settings test stores under
        // areaIdKey and spIdKey.
        LineupManager.getInstance().loadLineUps(1101, 11, null);
        settle();
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    /**
     * Each of the 10 rounds sleeps 50 ms of real time so background threads can finish, then
     * advances the main looper by 500 ms. That runs posted results and delayed tasks, about 5 s of
     * looper time in total.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static List<String> names(List<ChannelItem> channels) {
        List<String> names = new ArrayList<String>();
        for (ChannelItem c : channels) {
            names.add(c.name);
        }
        return names;
    }

    /**
     * The gesture is a down at y 10, moves to 60 and then 600, and an up, all under one down time.
     * That is a 590 px downward drag, enough to start a pull-to-refresh. The view must already be
     * laid out.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void channelListShowsWhatIsPlayingSearchesRefreshesAndOpensTheGuide() throws Exception {
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        settle();
        // the HD channel stays hidden until chosen
        assertEquals(5, activity.adapter.getCount());
        // The inner ListView serves both as the parent for getView and as the target of the item
        // click further down.
        ListView list = activity.refreshListView.getRefreshableView();
        // Row 1 is channel 2. Its name label is the channel number, two spaces, then the name. The
        // programme label must not be empty, which shows the playing-programme data arrived.
        View row = activity.adapter.getView(1, null, list);
        assertEquals("2  CCTV-2 财经", ((TextView) row.findViewById(R.id.channellist_item_name)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.channellist_item_program)).getText().toString().isEmpty());

        // The lowercase query matches three of the five rows, so the filter ignores case. The
        // clear button restores all five.
        activity.searchEdit.setText("cctv");
        assertEquals(3, activity.adapter.getCount());
        activity.clearButton.performClick();
        assertEquals(5, activity.adapter.getCount());

        // Without a size the list would have no height for the drag to move across.
        activity.refreshListView.layout(0, 0, 480, 800);
        pull(activity.refreshListView);
        settle();
        // There are two getPlayingPrograms requests: one from opening the screen and one from the
        // pull. The refresh indicator must be off again afterwards.
        assertEquals(2, StubDataServer.received("getPlayingPrograms").size());
        assertFalse(activity.refreshListView.isRefreshing());

        // Clicking position 1 opens the guide with channelId 2, the channel in that row.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpgChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("channelId", 0));
    }

    @Test
    public void editorHidesAndReordersChannelsInTheLineup() throws Exception {
        ActivityController<ChannelListEditorActivityV2> editor = Robolectric.buildActivity(ChannelListEditorActivityV2.class).setup();
        ChannelListEditorActivityV2 activity = editor.get();
        // channel 1 hidden, then CCTV-1 dropped at the third place: the numbers stay in place
        ListView list = (ListView) activity.findViewById(R.id.channellist_editor_lv);
        activity.adapter.getView(0, null, list).findViewById(R.id.channellist_editor_check).performClick();
        activity.drop(0, 2);
        // The edits are read from LineupManager right after the pause, so the pause is what stores
        // them. The first shown row, CCTV-2 财经, then carries number 1.
        editor.pause();

        List<ChannelItem> shown = LineupManager.getInstance().getLineupList(false);
        assertEquals(4, shown.size());
        assertFalse(names(shown).contains("CCTV-1 综合"));
        assertEquals("CCTV-2 财经", shown.get(0).name);
        assertEquals(1, shown.get(0).number);

        // A newly opened channel list reads the saved lineup and shows four rows.
        ChannelListActivity channelList = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        settle();
        assertEquals(4, channelList.adapter.getCount());
    }

    @Test
    public void channelEditorTakesTheSearchedChannel() throws Exception {
        ChannelItem beijing = LineupManager.getInstance().getLineupList(false).get(3);
        ChannelInfoEditorActivityV2 activity = Robolectric.buildActivity(ChannelInfoEditorActivityV2.class,
                new Intent().putExtra("channelInfo", beijing)).setup().get();
        // Typing the text starts a channel search, and settle lets its results arrive. The one
        // match is picked through its row's content view, and save writes it over lineup row 3.
        activity.channelNameEdit.setText("东方");
        settle();
        ListView found = activity.channelListView;
        assertEquals(1, found.getAdapter().getCount());
        found.getAdapter().getView(0, null, found).findViewById(R.id.content).performClick();
        activity.findViewById(R.id.channeledit_save).performClick();

        // Row 3 now has channelId 22 and the found channel's name, with number 8. The editor
        // finishes after saving.
        ChannelItem saved = LineupManager.getInstance().getLineupList(false).get(3);
        assertEquals(8, saved.number);
        assertEquals(22, saved.channelId);
        assertEquals("东方卫视", saved.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideShowsTomorrowMarksTheChannelAndOpensAProgramme() throws Exception {
        Intent intent = new Intent().putExtra("channelId", 2).putExtra("countryCode", "cn")
                .putExtra("channelName", "CCTV-2").putExtra("channelNum", "2").putExtra("isHd", "0");
        EpgChannelActivity activity = Robolectric.buildActivity(EpgChannelActivity.class, intent).setup().get();
        settle();
        // Child 1 of the week bar is tomorrow. The first programme on page 1 must carry tomorrow's
        // date, compared as yyyyMMdd, which works across month ends.
        activity.weekGroup.getChildAt(1).performClick();
        settle();
        ListView tomorrow = (ListView) activity.getPageView(1).findViewById(R.id.epg_channel_list);
        ProgramData.PairProgram first = (ProgramData.PairProgram) tomorrow.getAdapter().getItem(0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        assertEquals(f.format(day.getTime()), f.format(first.cdate));

        assertFalse(activity.channelEpg.isfav);
        // The favourite menu item sets channelEpg.isfav once the request has settled. Tapping
        // programme 0 then opens the details screen.
        shadowOf(activity).clickMenuItem(R.id.epg_actionbar_fav);
        settle();
        assertTrue(activity.channelEpg.isfav);

        tomorrow.performItemClick(null, 0, 0);
        assertEquals(DetailsContainerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesAreReorderedToggledAndOneStaysChecked() throws Exception {
        ActivityController<CategrySettingsActivity> first = Robolectric.buildActivity(CategrySettingsActivity.class).setup();
        CategrySettingsActivity activity = first.get();
        // The first category's value is kept so its new place can be checked. The row is tapped,
        // then dropped at index 2, and onBackPressed stores both changes, as the reopened screen
        // shows.
        String moved = activity.categories.get(0).getValue();
        ListView list = (ListView) activity.findViewById(R.id.tvwall_cat_sort_listview);
        list.performItemClick(null, 0, 0);
        activity.drop(0, 2);
        activity.onBackPressed();

        CategrySettingsActivity again = Robolectric.buildActivity(CategrySettingsActivity.class).setup().get();
        ItemState item = again.categories.get(2);
        assertEquals(moved, item.getValue());
        assertTrue(item.isChecked());
        // the only checked category cannot be unchecked
        ((ListView) again.findViewById(R.id.tvwall_cat_sort_listview)).performItemClick(null, 2, 2);
        assertTrue(again.categories.get(2).isChecked());
        // moving an unchecked category is kept as well
        String unchecked = again.categories.get(0).getValue();
        again.drop(0, 4);
        again.onBackPressed();
        assertEquals(unchecked, Robolectric.buildActivity(CategrySettingsActivity.class).setup().get().categories.get(4).getValue());
    }

    @Test
    public void choosingTheHdPackageShowsTheHdChannels() throws Exception {
        LineupChooseActivity activity = Robolectric.buildActivity(LineupChooseActivity.class).setup().get();
        settle();
        // basic and HD rows (lineup 801 has no pay channel), HD checked
        assertEquals(2, activity.lineupAdapter.getCount());
        // Confirming with HD checked adds the HD channel, so the lineup list grows to six, and the
        // screen finishes.
        activity.findViewById(R.id.choose_lineup_ok).performClick();
        assertEquals(6, LineupManager.getInstance().getLineupList(false).size());
        assertTrue(activity.isFinishing());

        // with no device left there is no package to offer
        DeviceManager.getInstance().deleteDevice(DeviceManager.getInstance().getCurrentDevice().getId());
        // With the box deleted there is no current device, so the screen never creates
        // lineupAdapter.
        assertNull(Robolectric.buildActivity(LineupChooseActivity.class).setup().get().lineupAdapter);
    }

    @Test
    public void lineupSettingsFromTheMenuListTheOperatorsLineupsAndStoreTheTappedOne() throws Exception {
        int box = DeviceManager.getInstance().getCurrentDevice().getId();
        // The keys are the prefix plus the box's id, so each device keeps its own area and
        // operator values, which the lineup settings screen needs.
        SharedPrefs.getInstance().putInt(PrefKeys.areaIdKey + box, 1101);
        SharedPrefs.getInstance().putInt(PrefKeys.spIdKey + box, 11);
        ChannelListActivity channelList = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        shadowOf(channelList).clickMenuItem(R.id.channellist_lineup_setting);
        Intent next = shadowOf(channelList).getNextStartedActivity();
        // The intent started from the menu is used to build LineupSettingActivity, as the system
        // would when launching it.
        LineupSettingActivity activity = Robolectric.buildActivity(LineupSettingActivity.class, next).setup().get();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.lineupsetting_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("歌华有线 高清", list.getAdapter().getItem(1));
        // the box keeps lineup 801 (six channels, one hidden), checked
        assertEquals(801, DeviceManager.getInstance().getCurrentRemote().getLineupId());
        assertEquals(0, list.getCheckedItemPosition());

        // Tapping row 1 moves the box to lineup 802, which has two channels. The screen finishes
        // and opens LineupChooseActivity so a package can be picked.
        list.performItemClick(null, 1, 1);
        settle();
        assertEquals(802, DeviceManager.getInstance().getCurrentRemote().getLineupId());
        assertEquals(2, LineupManager.getInstance().getLineupList(true).size());
        assertTrue(activity.isFinishing());
        assertEquals(LineupChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
