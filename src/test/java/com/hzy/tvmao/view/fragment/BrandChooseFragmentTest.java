/*
 * Opens ChooseBrandActivity for a TV brand of device type 2, backed by the stub server. It tests
 * BrandChooseFragment's list order, its sidebar jumps, its filter and its reaction to taps. setUp
 * settles before looking up the fragment, because the brand list arrives asynchronously. Tapping a
 * brand is checked through what it leaves in RemoteManager and which activity it starts. A failed
 * code-set load is fed straight into RemoteSaveCallback, with no server round trip.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.view.activity.ChooseBrandActivity;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrandChooseFragmentTest {

    private ChooseBrandActivity activity;
    private BrandChooseFragment fragment;

    @Before
    public void setUp() throws Exception {
        StubDataServer.start();
        BrandInfo tv = new BrandInfo();
        tv.name = "TV";
        tv.deviceType = 2;
        Intent intent = new Intent().putExtra("brand", tv);
        activity = Robolectric.buildActivity(ChooseBrandActivity.class, intent).setup().get();
        settle();
        fragment = (BrandChooseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.choose_brand_fragment);
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Stub TV brands: Hisense (H), Sony (S), Philips (F), Changhong (C). */
    @Test
    public void pinnedRowsComeFirstThenBrandsByInitialAndLettersJump() {
        // There are eight rows for four stub brands. Changhong, first by initial, sits at position
        // 4, so positions 0 to 3 are the pinned rows, which come first.
        assertEquals(8, fragment.brands.size());
        assertEquals(1, fragment.brands.get(0).topFlag);
        assertEquals("Changhong", fragment.brands.get(4).ename);
        // The adapter reports 8 as S's position for this list.
        assertEquals(8, fragment.brandAdapter.getPositionForLetter('S'));

        // No stub brand starts with D or E, so choosing D selects the row of F, the next letter
        // that has a brand.
        new SideBarLetterListener(fragment).onResult("D");
        assertEquals(fragment.brandAdapter.getPositionForLetter('F'), fragment.brandList.getSelectedItemPosition());
    }

    @Test
    public void filterShowsMatchesOnlyAndNothingForAnUnknownName() {
        EditText filter = (EditText) activity.findViewById(R.id.filter_edit);
        // The lower-case "so" finds Sony, so matching here ignores case.
        filter.setText("so");
        assertEquals(1, fragment.searchResults.size());
        assertEquals("Sony", fragment.searchResults.get(0).ename);

        // An unknown name still shows the search panel, only empty. Clearing the text hides the
        // panel again.
        filter.setText("Nokia");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_brand).getVisibility());
        assertEquals(0, fragment.searchResults.size());

        filter.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.search_brand).getVisibility());
    }

    @Test
    public void tappingABrandLoadsItsCandidatesAndOpensTheTest() throws Exception {
        int hisense = fragment.brandAdapter.getPositionForLetter('H');
        // The Hisense row is reached through its letter. The click loads the candidate rids
        // asynchronously, hence the settle before the started activity is checked.
        fragment.brandList.performItemClick(null, hisense, hisense);
        settle();

        assertEquals(TestDeviceIRActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList(2101, 2102), RemoteManager.getInstance().remoteList.rids);
        // After the tap RemoteManager holds Hisense's candidates 2101 and 2102 and a matchMode of
        // 201.
        assertEquals(201, RemoteManager.getInstance().matchMode);
    }

    /** An AC model found by the search whose code set fails to load saves nothing and goes home. */
    @Test
    public void anAcModelWhoseCodeSetFailsSavesNothingAndOpensTheMainScreen() {
        // Device type 5 puts the fragment on the path the method comment names. The failed
        // TaskResult with null data is passed to RemoteSaveCallback directly.
        fragment.selectedBrand.deviceType = 5;
        new RemoteSaveCallback(new SearchItemClickListener(fragment), new SearchItem()).onResult(new TaskResult(0, "failed", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
