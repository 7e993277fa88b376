/*
 * Tests the main screen's side menu. setUp adds a TV (type 2) and then a set-top box (type 1) and
 * selects the TV, and start builds MainActivity and settles. The tests click menu rows and check
 * the fragment in main_container and the current device, follow the country entry into its screen,
 * try the two entries shown when there are no devices, and drag rows with synthetic touches,
 * checking the saved order after a store restart. settle here also moves the main looper clock
 * forward, so delayed posts run too.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.utils.CountryUtil;
import com.hzy.tvmao.view.activity.GlobalSTBChooseCountryActivity;
import com.hzy.tvmao.view.activity.MainActivity;
import com.kookong.app.play.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    private int tv;
    private int stb;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        ShadowConsumerIrManager.reset();
        // Added first, so the TV is row 0 and the set-top box row 1.
        tv = DeviceManager.getInstance().addDevice(RemotePageTest.irData("power", "1,1", "volume_up", "2,2"), "Sony", 2);
        stb = DeviceManager.getInstance().addDevice(RemotePageTest.irData("power", "3,3", "1", "4,4"), "Hall", 1);
        DeviceManager.getInstance().selectDevice(tv);
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static SlidingMenuFragment menu(MainActivity activity) {
        return (SlidingMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_side_menu);
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void menuListsDevicesAndARowOpensItsRemote() throws Exception {
        MainActivity activity = start();
        SlidingMenuFragment menu = menu(activity);
        // One row per device, and the selected TV opens TvRemoteFragment.
        assertEquals(2, menu.adapter.getCount());
        assertEquals(TvRemoteFragment.class, page(activity).getClass());

        // Row 1 is the set-top box; no row view is needed for the click.
        menu.listView.performItemClick(null, 1, 1);
        settle();
        assertEquals(RemoteFragment.class, page(activity).getClass());
        assertEquals(stb, DeviceManager.getInstance().getCurrentDevice().getId());

        ((RemoteFragment) page(activity)).rootView.findViewWithTag("1").performClick();
        assertArrayEquals(new int[] {4, 4}, ShadowConsumerIrManager.awaitSent(1, 3000).get(0).pattern);
    }

    @Test
    public void eachDeviceTypeOpensItsOwnPage() throws Exception {
        // Paired by index with pages: type 3 must open SetTopBoxRemoteFragment, and so on.
        int[] types = {3, 4, 6, 7};
        Class<?>[] pages = {SetTopBoxRemoteFragment.class, DvdRemoteFragment.class, ProjectorRemoteFragment.class,
                StereoRemoteFragment.class};
        for (int type : types) {
            // The same single pair gives all four devices rid 9002; only their names and types
            // differ.
            DeviceManager.getInstance().addDevice(RemotePageTest.irData("power", "5,5"), "D" + type, type);
        }
        MainActivity activity = start();
        SlidingMenuFragment menu = menu(activity);
        for (int i = 0; i < types.length; i++) {
            // Rows 0 and 1 hold the TV and the box from setUp, so the new devices start at row 2.
            menu.listView.performItemClick(null, i + 2, i + 2);
            settle();
            assertEquals(types[i], DeviceManager.getInstance().getCurrentDevice().getDeviceType());
            assertEquals(pages[i], page(activity).getClass());
        }
    }

    /** The menu's country entry opens the country screen not as on a first run: China is stored and it returns. */
    @Test
    public void countryEntryStoresTheChosenCountryAndReturns() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.slidingmenu_country).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalSTBChooseCountryActivity.class.getName(), intent.getComponent().getClassName());
        GlobalSTBChooseCountryActivity country = Robolectric.buildActivity(GlobalSTBChooseCountryActivity.class, intent).setup().get();
        ListView list = (ListView) country.findViewById(R.id.choose_country_lv);
        // The row at position 1, clicked with its adapter item id, is expected to store China.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertTrue(CountryUtil.isChinaCountry());
        // Nothing further is started and the screen finishes, so it returns to where it was opened
        // from instead of going on as a first run does.
        assertNull(shadowOf(country).getNextStartedActivity());
        assertTrue(country.isFinishing());
    }

    /** Without devices the no-remote text stays until a menu page is shown; each page's bar opens the menu again. */
    @Test
    public void menuPagesHideTheNoRemoteTextAndTheirBarOpensTheMenu() throws Exception {
        // With both devices gone, MainActivity starts with the no-remote text showing.
        DeviceManager.getInstance().deleteDevice(tv);
        DeviceManager.getInstance().deleteDevice(stb);
        MainActivity activity = start();
        View empty = activity.findViewById(R.id.main_empty);
        View menu = activity.findViewById(R.id.main_side_menu);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // textView2 first, then textView1, so the page left at the end is textView1's.
        for (int entry : new int[] {R.id.textView2, R.id.textView1}) {
            activity.findViewById(entry).performClick();
            settle();
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(View.GONE, menu.getVisibility());
            // The left view of the action bar's custom view reopens the hidden menu.
            activity.getSupportActionBar().getCustomView().findViewById(R.id.common_actionbar_leftview).performClick();
            assertEquals(View.VISIBLE, menu.getVisibility());
        }
        assertEquals(TestIrFragment.class, page(activity).getClass());
    }

    @Test
    public void draggingARowByItsNameSavesTheNewOrder() throws Exception {
        MainActivity activity = start();
        // The menu is opened so its list rows are on screen to be dragged.
        activity.toggleSideMenu();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at 480 by 800 gives the rows real tops and
        // heights, which drag uses to aim its touches.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        SlidingMenuFragment menu = menu(activity);

        // dropping a row on itself saves nothing
        drag(menu, 0, 0);
        // The TV is still first, so dropping row 0 on itself changed nothing.
        assertEquals(tv, DeviceManager.getInstance().getDevices().get(0).getId());

        drag(menu, 1, 0);
        // Restarting the store makes getDevices read the order that was saved, not one held in
        // memory.
        StoreRestart.restart();
        List<Device> devices = DeviceManager.getInstance().getDevices();
        assertEquals(stb, devices.get(0).getId());
        assertEquals(tv, devices.get(1).getId());
    }

    /** Long-presses row from on its name, moves it over row to and lifts. */
    private static void drag(SlidingMenuFragment menu, int from, int to) throws Exception {
        View fromRow = menu.listView.getChildAt(from);
        View toRow = menu.listView.getChildAt(to);
        // x = 20 keeps the touch near the left edge, on the row's name.
        float x = 20;
        // Row centre: a row with top 60 and height 60 gives y = 90.
        float y0 = fromRow.getTop() + fromRow.getHeight() / 2f;
        float y1 = toRow.getTop() + toRow.getHeight() / 2f;
        // All three events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        menu.listView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Moving the clock 100 ms past the long-press timeout lets the long press fire before the
        // move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long now = SystemClock.uptimeMillis();
        menu.listView.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, y1, 0));
        menu.listView.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x, y1, 0));
        settle();
    }

    /**
     * Ten rounds, each sleeping 30 ms and then moving the main looper 400 ms on, so delayed posts
     * also run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }
}
