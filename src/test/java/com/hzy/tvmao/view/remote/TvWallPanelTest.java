/*
 * Tests the TV wall tab of the set-top-box page against the stub data server. setUp adds a box
 * with rid 1101 and no keys, selects it, loads the lineups for 1101 and 11, and only then builds
 * STBRemoteActivity. The tests open the tab, check the MultiStateView state and the rows, and tap
 * rows and controls, following the intents they start and sometimes building the next screen from
 * one. tearDown destroys the page before stopping the server.
 */
package com.hzy.tvmao.view.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.legacy.api.CategoryStore;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.model.legacy.api.program.ProgramSlot;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.view.activity.CategrySettingsActivity;
import com.hzy.tvmao.view.activity.ChannelListActivity;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.activity.LineupChooseActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.activity.TVWallHelpActivity;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.hzy.tvmao.view.widget.MultiStateView;
import com.hzy.tvmao.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** A set-top box with lineup 801 of Beijing; its page's "On now" tab is the TV wall. */
@RunWith(RobolectricTestRunner.class)
public class TvWallPanelTest {

    /**
     * Kept so tearDown can destroy the page.
     */
    private ActivityController<STBRemoteActivity> page;
    private STBRemoteActivity activity;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        LineupManager.instance = null;
        StubDataServer.start();
        IrData data = new IrData();
        // An empty key list is enough here; only the rid and the device type matter for the wall.
        data.rid = 1101;
        data.keys = new ArrayList<IrData.IrKey>();
        // -1234 is the mode RemoteManager held after the cable operator was chosen in
        // StbChooseFragmentTest.
        int box = DeviceManager.getInstance().addDevice(data, "STB", 1, -1234, null);
        DeviceManager.getInstance().selectDevice(box);
        // Lineups are loaded and settled before the page is built, so the page starts with them in
        // place.
        LineupManager.getInstance().loadLineUps(1101, 11, null);
        settle();
        page = Robolectric.buildActivity(STBRemoteActivity.class).setup();
        activity = page.get();
        settle();
    }

    @After
    public void tearDown() {
        // the page's TV wall stops listening
        page.destroy();
        StubDataServer.stop();
    }

    /**
     * Ten rounds, each sleeping 50 ms and moving the main looper 200 ms on.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private MultiStateView stateView() {
        return (MultiStateView) activity.findViewById(R.id.tvwall_state_view);
    }

    private ListView list() {
        // The pull-to-refresh view wraps the ListView that holds the rows.
        return ((PullToRefreshListView) activity.findViewById(R.id.tvwall_program_list)).getRefreshableView();
    }

    @Test
    public void tvWallListsWhatIsOnPerChannelAndOpensTheProgramme() throws Exception {
        activity.findViewById(R.id.stb_tab_tvwall).performClick();
        settle();
        assertEquals(ViewState.CONTENT, stateView().getViewState());
        assertEquals(View.VISIBLE, stateView().getVisibility());
        ListView list = list();
        // one row per shown channel with a programme on now: how many depends on the hour
        assertTrue(list.getAdapter().getCount() >= 2);
        View row = list.getChildAt(1);
        assertFalse(((TextView) row.findViewById(R.id.tvwall_program_item_channel)).getText().toString().trim().isEmpty());
        assertFalse(((TextView) row.findViewById(R.id.tvwall_program_item_name)).getText().toString().isEmpty());
        // the first time, the channel guide drops down from the second row's channel name
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Row 1's programme opens the details screen.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsTheErrorAndATapRefreshes() throws Exception {
        // With the server down when the tab first opens, loading fails into the error state.
        StubDataServer.stop();
        activity.findViewById(R.id.stb_tab_tvwall).performClick();
        settle();
        assertEquals(ViewState.ERROR, stateView().getViewState());

        StubDataServer.start();
        // After the server is back, tapping the error view loads again and reaches content.
        activity.findViewById(R.id.tvwall_error_view).performClick();
        settle();
        assertEquals(ViewState.CONTENT, stateView().getViewState());
        assertTrue(list().getAdapter().getCount() > 0);
    }

    /**
     * Returns the intent the click started, or null if nothing was started.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void channelNameOpensTheChannelList() throws Exception {
        activity.findViewById(R.id.stb_tab_tvwall).performClick();
        settle();
        // findViewById returns the first match, so this taps the first row's channel name.
        Intent next = tap(R.id.tvwall_program_item_channel);
        assertEquals(ChannelListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void categoryChosenInItsSettingsLeavesOnlyItsRows() throws Exception {
        activity.findViewById(R.id.stb_tab_tvwall).performClick();
        settle();
        int all = list().getAdapter().getCount();
        CategrySettingsActivity settings = Robolectric.buildActivity(CategrySettingsActivity.class, tap(R.id.tvwall_category)).setup().get();
        // 新闻 (news, type 14) is the only one checked
        ListView categories = (ListView) settings.findViewById(R.id.tvwall_cat_sort_listview);
        categories.performItemClick(null, 5, 5);
        // Going back from the settings applies the choice, and settle lets the wall reload.
        settings.onBackPressed();
        settle();
        assertEquals("新闻", CategoryStore.getSelectedCategories()[0]);
        int news = list().getAdapter().getCount();
        // News rows must exist but be fewer than with all categories.
        assertTrue(news > 0 && news < all);
        for (int i = 0; i < news; i++) {
            // Every remaining row's current or next programme has type 14.
            assertEquals(14, ((ProgramSlot) list().getAdapter().getItem(i)).getFirstOrNew().typeId);
        }
    }

    @Test
    public void helpOpensTheTvWallHelp() throws Exception {
        // The help control works without opening the wall tab first.
        TVWallHelpActivity help = Robolectric.buildActivity(TVWallHelpActivity.class, tap(R.id.tvwall_help)).setup().get();
        assertEquals(help.getString(R.string.text_tvwall_help), ((TextView) help.findViewById(R.id.help_info)).getText().toString());
    }

    @Test
    public void choosingTheChannelPackagesReloadsTheWall() throws Exception {
        activity.findViewById(R.id.stb_tab_tvwall).performClick();
        settle();
        // The state is forced to ERROR first, so CONTENT afterwards shows the wall was reloaded.
        stateView().setViewState(ViewState.ERROR);
        // Built without an intent, the lineup screen's OK must still make the wall reload.
        LineupChooseActivity choose = Robolectric.buildActivity(LineupChooseActivity.class).setup().get();
        settle();
        choose.findViewById(R.id.choose_lineup_ok).performClick();
        settle();
        assertEquals(ViewState.CONTENT, stateView().getViewState());
    }
}
