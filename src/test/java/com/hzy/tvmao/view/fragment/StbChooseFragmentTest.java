/*
 * Tests choosing a set-top box by area and operator against the stub data server. Each test sets
 * the LocationClient property to a place, or leaves it unset to make location fail, and opens
 * ChooseSTBActivity for a type-1 brand. It then taps operator rows, searches by box name or picks
 * an area by hand. Checks cover the stored area id, the started intents and their extras,
 * RemoteManager's match fields and, after the IR test screen's OK, the added device and its
 * lineup. tearDown stops the server and clears the property so a location cannot carry into the
 * next test.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.activity.ChooseIPTVSTBActivity;
import com.hzy.tvmao.view.activity.ChooseSTBActivity;
import com.hzy.tvmao.view.activity.LineupChooseActivity;
import com.hzy.tvmao.view.activity.SearchStbActivity;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StbChooseFragmentTest {
    private ChooseSTBActivity activity;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        StubDataServer.start();
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
        // Cleared so that a test that sets no location, like the hand-picked one, sees none.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    private void open() throws Exception {
        // Passed to the screen as its "brand" extra.
        BrandInfo stb = new BrandInfo();
        stb.name = "STB";
        stb.deviceType = 1;
        activity = Robolectric.buildActivity(ChooseSTBActivity.class, new Intent().putExtra("brand", stb)).setup().get();
        settle();
    }

    /**
     * Ten rounds, each sleeping 50 ms and moving the main looper 500 ms on, so server answers and
     * delayed posts both get handled.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private void tap(int row) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.show_op_list);
        // A fresh row view from the adapter serves as the clicked view; position and id are both
        // the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle();
    }

    /** Beijing's area 1101 has operators 11 (cable, type 0) and 12 (IPTV); DVB-S is the last row. */
    @Test
    public void locatedAreaListsItsOperatorsAndACableOperatorGoesToTheTest() throws Exception {
        // Set before open so the screen finds the place when it starts.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "北京市,北京市,朝阳区");
        open();
        ListView list = (ListView) activity.findViewById(R.id.show_op_list);
        assertEquals(3, list.getAdapter().getCount());
        // The located area is stored under the plain area key, not one per device.
        assertEquals(1101, SharedPrefs.getInstance().getInt(PrefKeys.areaIdKey, 0));

        tap(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestDeviceIRActivityV2.class.getName(), next.getComponent().getClassName());
        // The extra joins the province, place text, operator name and operator id 11 with colons.
        // A box found by search ends in 0 instead.
        assertEquals("北京市:北京市北京市朝阳区:歌华有线:11", next.getStringExtra("match_area"));
        RemoteManager match = RemoteManager.getInstance();
        // -1234 is the mode set by tapping the cable operator; the DVB-S row sets -1235.
        assertEquals(-1234, match.matchMode);
        assertEquals(11, match.spId);
        assertEquals(1101, match.areaId);
        assertEquals(2, match.remoteList.rids.size());

        // The first candidate is kept: the box is added and the operator's first lineup is stored for it,
        TestDeviceIRActivityV2 test = Robolectric.buildActivity(TestDeviceIRActivityV2.class, next).setup().get();
        settle();
        // OK keeps the candidate under test, the first of the two.
        test.findViewById(R.id.test_ir_ok_bt).performClick();
        settle();
        IrItem box = DeviceManager.getInstance().getCurrentRemote();
        assertEquals(1, DeviceManager.getInstance().getCurrentDevice().getDeviceType());
        // 801 is the operator's first lineup, and six entries are stored for the new device.
        assertEquals(801, box.getLineupId());
        assertEquals(6, LineupDao.getInstance().findByDeviceId(DeviceManager.getInstance().getCurrentDevice().getId()).size());
        // then its HD and pay channels can be shown
        assertEquals(LineupChooseActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iptvOperatorOpensItsBoxesAndDvbsItsRemotes() throws Exception {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "北京市,北京市,朝阳区");
        open();
        tap(1);
        Intent iptv = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseIPTVSTBActivity.class.getName(), iptv.getComponent().getClassName());
        // The IPTV screen receives operator 12 as its "SpId" extra.
        assertEquals(12, iptv.getIntExtra("SpId", 0));

        // Row 2 is DVB-S, which goes straight to the IR test with two candidates.
        tap(2);
        assertEquals(TestDeviceIRActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1235, RemoteManager.getInstance().matchMode);
        assertEquals(2, RemoteManager.getInstance().remoteList.rids.size());
    }

    /** Beijing's boxes are searched by name; a found box tests the area's remotes and is saved with the area. */
    @Test
    public void searchListsTheAreasBoxesByKeyAndAFoundBoxGoesToTheTest() throws Exception {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "北京市,北京市,朝阳区");
        open();
        activity.findViewById(R.id.but_search).performClick();
        SearchStbActivity search = Robolectric.buildActivity(SearchStbActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = (ListView) search.findViewById(R.id.choose_country_lv);
        EditText key = (EditText) search.findViewById(R.id.country_list_search_et);
        key.setText("b860");
        settle();
        assertEquals(1, list.getAdapter().getCount());
        // A blank key empties the list at once; no settle runs before the check.
        key.setText(" ");
        assertEquals(0, list.getAdapter().getCount());
        key.setText("EC6108");
        settle();
        // The single row found for "EC6108".
        list.performItemClick(null, 0, 0);
        settle();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("北京市:北京市北京市朝阳区:华为 EC6108V9:0", next.getStringExtra("match_area"));
        assertEquals(2, RemoteManager.getInstance().remoteList.rids.size());

        TestDeviceIRActivityV2 test = Robolectric.buildActivity(TestDeviceIRActivityV2.class, next).setup().get();
        settle();
        test.findViewById(R.id.test_ir_ok_bt).performClick();
        settle();
        int device = DeviceManager.getInstance().getCurrentDevice().getId();
        // Here the area id is stored per device, under the area key plus the device id.
        assertEquals(1101, SharedPrefs.getInstance().getInt(PrefKeys.areaIdKey + device, 0));
        assertEquals(801, DeviceManager.getInstance().getCurrentRemote().getLineupId());
    }

    /** Without a fix the prompt shows; the area picked by hand (Shenzhen) lists its operator. */
    @Test
    public void failedLocationLetsTheAreaBePickedByHand() throws Exception {
        // No location property is set, so location fails and the prompt stays visible.
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.show_location_ll).getVisibility());

        // The handler is called directly; it does not use its view argument here.
        activity.chooseLocation(null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.findViewById(R.id.area_picker);
        ((EditText) ((android.view.ViewGroup) picker).getChildAt(0)).setText("广东省");
        ((EditText) ((android.view.ViewGroup) picker).getChildAt(1)).setText("深圳市");
        ((EditText) ((android.view.ViewGroup) picker).getChildAt(2)).setText("南山区");
        // The first three children of the picker are filled as province, city and district before
        // confirming.
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.show_op_list);
        assertEquals(2, list.getAdapter().getCount());
        // The hand-picked area's id 4403 is stored under the same plain key as a located one.
        assertEquals(4403, SharedPrefs.getInstance().getInt(PrefKeys.areaIdKey, 0));
    }
}
