/*
 * Opens programme detail pages the way the guide does, through DetailLauncher, against the stub
 * server. It covers TV shows, sports, drama, movies, votes, reminders and a programme without an
 * id. setUp adds a set-top box with lineup 802 so the show's channel 23 has a number. open
 * captures the intent DetailLauncher starts and builds DetailsContainerActivity from it. Some
 * tests also feed a result straight to the page fragment to reach one case directly.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.AlarmDao;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.entity.AlarmItem;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.stubs.calendar.CalendarProvider;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.HorizontalListView;
import com.hzy.tvmao.view.details.DetailLauncher;
import com.hzy.tvmao.view.fragment.SportsDetailFragment;
import com.hzy.tvmao.view.fragment.TvShowDetailFragment;
import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.data.ProgramData;
import com.kookong.app.data.TvcsectionData;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DetailsContainerActivityTest {

    @Before
    public void setUp() {
        StubDataServer.start();
        // The calendar provider answers the reminder test's event insert.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        // a set-top box whose lineup has the show's channel (cid 23) as number 101
        int device = DeviceManager.getInstance().addDevice(ApiClient.getIrData("1101").data, "STB", 1);
        DeviceManager.getInstance().selectDevice(device);
        // The lineup is saved and the cache refreshed directly, without a load through
        // LineupManager, so the channel number is ready before any detail page opens.
        LineupDao.getInstance().saveChannels(device, 802, ApiClient.getLineupData(802).data.list);
        LineupManager.getInstance().refreshLineupCache(device);
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    /**
     * sn is set to resId, so the name a page shows is the resId. The programme starts startsIn ms
     * from now and lasts an hour. For example, -600000 means it began 10 minutes ago and ends in
     * 50 minutes.
     */
    private static ProgramData.PairProgram program(String resId, int typeId, long startsIn) {
        ProgramData.PairProgram p = new ProgramData.PairProgram();
        p.resId = resId;
        p.typeId = (short) typeId;
        p.sn = resId;
        p.cid = 23;
        p.ctry = "cn";
        p.ishd = 1;
        p.cdate = new Date(System.currentTimeMillis() + startsIn);
        p.ndate = new Date(p.cdate.getTime() + 3600000);
        return p;
    }

    /** Opens the programme as the EPG does and returns the details screen. */
    private static DetailsContainerActivity open(ProgramData.PairProgram p) throws Exception {
        // DetailLauncher starts the screen from the application context, so the intent is taken
        // from the application's shadow.
        DetailLauncher.open(p, TmApp.getInstance(), DetailLauncher.PAGE_INFO);
        Intent intent = shadowOf(TmApp.getInstance()).getNextStartedActivity();
        DetailsContainerActivity activity = Robolectric.buildActivity(DetailsContainerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Same pattern as the channel tests, but with 15 rounds: about 0.75 s of real time and 7.5 s
     * of looper time, for the several loads a details page makes.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    private static String text(DetailsContainerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tvShowLoadsLikesSwitchesTheBoxAndOpensStills() throws Exception {
        DetailsContainerActivity a = open(program("tvc1001", 12, -600000));
        System.out.println("show: " + text(a, R.id.dramadetail_channel) + " / " + text(a, R.id.tvshowdetail_desc) + " / " + text(a, R.id.tvshowdetail_stills_num));
        // The channel label is the channel name, a dash and the lineup number 101, followed by the
        // localized channel suffix. The stills counter must show 3.
        assertEquals("湖南卫视-101" + TmApp.getInstance().getString(R.string.text_headerview_channel), text(a, R.id.dramadetail_channel));
        assertTrue(text(a, R.id.tvshowdetail_desc).length() > 0);
        assertEquals(TmApp.getInstance().getString(R.string.detail_stills_num, 3), text(a, R.id.tvshowdetail_stills_num));

        // The count is read before the tap so the test can check it rises by exactly one. The
        // request must also carry fav="true".
        int likes = Integer.parseInt(text(a, R.id.dramadetail_headerview_like_count));
        a.findViewById(R.id.dramadetail_like_bt).performClick();
        settle();
        System.out.println("likes: " + likes + " -> " + text(a, R.id.dramadetail_headerview_like_count));
        assertEquals(likes + 1, Integer.parseInt(text(a, R.id.dramadetail_headerview_like_count)));
        assertEquals("true", StubDataServer.received("getResourceInfo").get(0).get("fav"));

        // The IR shadow is reset so only this tap's transmissions are counted. Because the
        // programme is already running, the tap switches the box, and the test waits up to 2000 ms
        // for three transmissions.
        ShadowConsumerIrManager.reset();
        a.findViewById(R.id.dramadetail_watchtv).performClick();
        settle();
        assertEquals(3, ShadowConsumerIrManager.awaitSent(3, 2000).size());

        HorizontalListView stills = (HorizontalListView) a.findViewById(R.id.tvshowdetail_stills_list);
        // Tapping the second still opens StillsActivity on item 1 of the 3 stills.
        stills.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        StillsActivity viewer = Robolectric.buildActivity(StillsActivity.class, next).setup().get();
        System.out.println("stills: " + viewer.counterText.getText());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
    }

    /** Without a start time the channel comes from the programme's head data, also after a lineup change. */
    @Test
    public void aProgrammeWithoutStartTimeShowsItsNameAndKeepsItThroughALineupChange() throws Exception {
        ProgramData.PairProgram p = program("tvc1001", 12, -600000);
        // Without cdate the page falls back to the head data. Posting LINEUP_CHANGED then makes
        // the page react to a lineup change, and the name must still be the resId.
        p.cedate = p.ndate;
        p.cdate = null;
        p.nn = "Next";
        DetailsContainerActivity a = open(p);
        NotificationCenter.getInstance().post(NotificationType.LINEUP_CHANGED);
        settle();
        assertEquals("tvc1001", text(a, R.id.dramadetail_program_name));
    }

    /** A section with neither issue number nor play date is titled by its name alone. */
    @Test
    public void aSectionWithoutIssueNumberOrPlayDateShowsItsTitleAndText() throws Exception {
        DetailsContainerActivity a = open(program("tvc1001", 12, -600000));
        TvShowDetailFragment page = (TvShowDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.details_container);
        TvcsectionData section = new TvcsectionData();
        section.secTitle = "Finale";
        section.secDesc = "The last one.";
        // The result is keyed TV_SHOW_SECTION_KEY so the fragment handles it as a section. The
        // title is a space followed by the name, with nothing before the space.
        TaskResult result = new TaskResult(TaskResult.SUCCESS, "", section);
        result.setKey(MediaDataService.TV_SHOW_SECTION_KEY);
        page.onResult(result);
        assertEquals(" Finale", text(a, R.id.tvshowdetail_desc_title));
        assertEquals("The last one.", text(a, R.id.tvshowdetail_desc));
    }

    @Test
    public void reminderIsACalendarEventAndAnAlarmRowUntilTappedAgain() throws Exception {
        // The programme starts in an hour, so the watch button sets a reminder instead of
        // switching channels. The new alarm row comes after the existing ones, at index before.
        DetailsContainerActivity a = open(program("tvc1001", 12, 3600000));
        int before = AlarmDao.getInstance().getAlarms().size();
        a.findViewById(R.id.dramadetail_watchtv).performClick();
        AlarmItem alarm = AlarmDao.getInstance().getAlarms().get(before);
        System.out.println("alarm: " + alarm.sn + " on " + alarm.cname + " at " + new Date(Long.parseLong(alarm.startTime)) + ", calendar event " + alarm.eventId);
        assertEquals(23, alarm.channelId);
        // The event id must be positive, which shows a calendar event was created. The second tap
        // removes the alarm row again.
        assertTrue(Integer.parseInt(alarm.eventId) > 0);

        a.findViewById(R.id.dramadetail_watchtv).performClick();
        assertEquals(before, AlarmDao.getInstance().getAlarms().size());
    }

    @Test
    public void sportsPageFoldsALongDescriptionAndTogglesIt() throws Exception {
        DetailsContainerActivity a = open(program("spt2001", 13, -600000));
        System.out.println("sports: " + text(a, R.id.sportdetail_introduction));
        assertTrue(text(a, R.id.sportdetail_introduction).startsWith("中超第十轮"));

        SportsDetailFragment page = (SportsDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.details_container);
        CompetitionDetailData detail = new CompetitionDetailData();
        // The description is 150 characters long. Folded it shows 123 characters, the "more"
        // layout expands it to all 150, and tapping the description layout folds it back to 123.
        detail.desc = new String(new char[150]).replace('\0', 'x');
        TaskResult result = new TaskResult(TaskResult.SUCCESS, "", detail);
        result.setKey(MediaDataService.SPORTS_BASE_KEY);
        page.onResult(result);
        assertEquals(123, text(a, R.id.sportdetail_introduction).length());
        a.findViewById(R.id.sportdetail_desc_more_layout).performClick();
        assertEquals(150, text(a, R.id.sportdetail_introduction).length());
        a.findViewById(R.id.sportdetail_desc_layout).performClick();
        assertEquals(123, text(a, R.id.sportdetail_introduction).length());

        // The play-time "more" link opens PlayTimeListActivity with the programme's typeId, 13, as
        // a short extra.
        a.findViewById(R.id.sportdetail_playtime_more_layout).performClick();
        Intent playtimes = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayTimeListActivity.class.getName(), playtimes.getComponent().getClassName());
        assertEquals(13, playtimes.getShortExtra("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) 0));
    }

    @Test
    public void dramaAndMovieShowTheirDetailAndADramaItsEpisodes() throws Exception {
        // Type 11 is shown here as a drama with 54 episodes, of which 10 episode views are built.
        // Type 51 is a movie, and its episodes section is GONE.
        DetailsContainerActivity drama = open(program("drm3001", 11, -600000));
        ViewGroup episodes = (ViewGroup) drama.findViewById(R.id.tvshowdetail_episodes);
        System.out.println("drama: " + text(drama, R.id.tvshowdetail_desc) + " / " + text(drama, R.id.tvshowdetail_episodes_num) + " / " + ((TextView) episodes.getChildAt(0)).getText());
        assertEquals("古装剧，共54集。", text(drama, R.id.tvshowdetail_desc));
        assertEquals(TmApp.getInstance().getString(R.string.detail_episodes_num, 54), text(drama, R.id.tvshowdetail_episodes_num));
        assertEquals(10, episodes.getChildCount());

        DetailsContainerActivity movie = open(program("mov4001", 51, -600000));
        assertEquals("科幻电影。", text(movie, R.id.tvshowdetail_desc));
        assertEquals(View.GONE, movie.findViewById(R.id.tvshowdetail_episodes_view).getVisibility());
    }

    @Test
    public void aVoteIsCastFromTheDetailsPageAndANewOneOpensTheAddScreen() throws Exception {
        DetailsContainerActivity a = open(program("tvc1001", 12, -600000));
        // Tapping vote 0 loads its options. Voting then updates the counts and hides the checkbox,
        // so the option cannot be voted on again.
        AdapterView<?> votes = (AdapterView<?>) a.findViewById(R.id.details_vote_list);
        votes.performItemClick(null, 0, 0);
        settle();
        ViewGroup options = (ViewGroup) a.findViewById(R.id.details_vote_options);
        // 12 and 7 votes: the second option gets the eighth of 20
        options.getChildAt(1).performClick();
        settle();
        String percent = ((TextView) options.getChildAt(1).findViewById(R.id.votedetail_item_percent)).getText().toString();
        System.out.println("vote: " + votes.getAdapter().getItem(0) + ", second option now " + percent);
        // After the vote the second option has 8 of 20 votes, shown as "40.0%". Its checkbox is
        // INVISIBLE afterwards.
        assertEquals("40.0%", percent);
        assertEquals(View.INVISIBLE, options.getChildAt(1).findViewById(R.id.votedetail_item_cb).getVisibility());

        // The new-vote button opens VoteAddNewActivity with the current programme under
        // programDataKey.
        a.findViewById(R.id.details_vote_new).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(VoteAddNewActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("tvc1001", ((ProgramData.PairProgram) add.getSerializableExtra(DetailLauncher.programDataKey)).resId);
    }

    @Test
    public void aProgrammeWithoutResIdOpensNothing() {
        // A PairProgram with no resId is refused. The only result is the no-data toast, and no
        // activity is started.
        DetailLauncher.open(new ProgramData.PairProgram(), TmApp.getInstance(), DetailLauncher.PAGE_INFO);
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title)).getText().toString();
        System.out.println("no resId: " + toast);
        assertEquals(TmApp.getInstance().getString(R.string.content_text_no_data), toast);
        assertNull(shadowOf(TmApp.getInstance()).getNextStartedActivity());
    }
}
