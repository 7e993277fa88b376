/*
 * Follows the launcher into the app on a first run and on a later run. StartActivity starts either
 * the lead pages or the main screen and, on the first-run path, finishes itself. Each target is
 * then built from the started intent, and its add entry is clicked to reach device choice. The
 * later run restarts the store and sets the lead-page preference to false before launching.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstRunGoesFromTheLauncherToTheLeadPage() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the package manager checks that StartActivity is the
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Runs whatever StartActivity posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LeadPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The lead page's set-up hooks (initView, initListener) ran: two pages and a live button.
        LeadPageActivity lead = Robolectric.buildActivity(LeadPageActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) lead.findViewById(R.id.start_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // performClick returns true only when a click listener is attached, so this asserts that
        // the button is wired.
        assertTrue(lead.pages.get(1).findViewById(R.id.add_device).performClick());
        assertEquals(ChooseDeviceV2Activity.class.getName(),
                shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunGoesToTheMainScreenWithTheSideMenu() throws Exception {
        // Restarting the store leaves no device from earlier tests, and the false flag sends
        // StartActivity down the later-run path.
        StoreRestart.restart();
        SharedPrefs.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // No device yet: the side menu is open on its add entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_side_menu).getVisibility());
        // The add entry must have a listener, and it starts device choice.
        assertTrue(main.findViewById(R.id.footer_slidingmenu_add_remote).performClick());
        assertEquals(ChooseDeviceV2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Toggling closes the side menu and hides it.
        main.toggleSideMenu();
        assertEquals(View.GONE, main.findViewById(R.id.main_side_menu).getVisibility());
    }
}
