/*
 * Drives the set-top-box brand picker against the stub data server. The activity is built with an
 * operator and an area, then settled until its brand list arrives. The list is filtered through
 * the search field, and a tap hands off to the IR test screen. The server is started before each
 * test and stopped after it, so every test begins with a fresh server.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.core.RemoteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GlobalChooseSTBBrandActivityTest {

    @Before
    public void setUp() {
        StubDataServer.start();
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    /**
     * Alternates 50 ms of real sleep with 500 ms of looper time. The sleep lets worker threads
     * finish their requests, and the looper time runs the results they posted; ten rounds give 0.5
     * s real and 5 s simulated.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Huawei (101) boxes of operator 11 in Beijing: remote 1101 only. */
    @Test
    public void brandsLoadFilterAndATapTestsTheBrandsRemotesOfTheOperator() throws Exception {
        Intent intent = new Intent().putExtra("spId", 11).putExtra("areaId", 1101);
        GlobalChooseSTBBrandActivity activity = Robolectric.buildActivity(GlobalChooseSTBBrandActivity.class, intent).setup().get();
        settle();
        // This operator and area yield three brands; a one-character filter narrows them to one,
        // and clearing the filter restores all three.
        assertEquals(3, activity.adapter.getCount());
        activity.searchEdit.setText("华");
        assertEquals(1, activity.adapter.getCount());
        activity.searchEdit.setText("");
        assertEquals(3, activity.adapter.getCount());

        activity.searchEdit.setText("华为");
        // Clicks position 1 of the filtered list with a null view, so the activity has only the
        // position and id to work from.
        activity.brandList.performItemClick(null, 1, activity.brandList.getAdapter().getItemId(1));
        settle();
        assertEquals(TestDeviceIRActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap loads the brand's id as matchMode into the shared RemoteManager singleton, with
        // exactly one remote id.
        assertEquals(101, RemoteManager.getInstance().matchMode);
        assertEquals(1, RemoteManager.getInstance().remoteList.rids.size());
    }
}
