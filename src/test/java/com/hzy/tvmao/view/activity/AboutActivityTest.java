/*
 * Drives the About screen's update check through each answer the update agent can give: no update,
 * an update, and a forced update the user declines. The agent's answer, dialog button and config
 * params are static fields, so the After method resets them all. checkForUpdate builds the screen,
 * taps the button and runs the main looper, and toastText reads the custom toast.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.AppConfig;
import com.kookong.app.play.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About: the update check in each of the update agent's answers. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * The agent and AboutActivity.showNewVersion are static, so without this reset one test's
     * answer would leak into the next. dialogButton goes back to 5, and the forced test sets it to
     * 6.
     */
    @After
    public void resetAgent() {
        UmengUpdateAgent.hasUpdate = false;
        UmengUpdateAgent.dialogButton = 5;
        UmengUpdateAgent.setDialogListener(null);
        MobclickAgent.configParams.clear();
        AboutActivity.showNewVersion = false;
    }

    /**
     * The looper is idled after the click so the answer posted to the main thread is handled
     * before the test asserts.
     */
    private static AboutActivity checkForUpdate() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_check_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return about;
    }

    /**
     * Returns null when no toast was shown. Otherwise it reads the title view inside the toast's
     * custom layout, not the toast's plain text.
     */
    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title)).getText().toString();
    }

    @Test
    public void noUpdateSaysTheVersionIsTheLatest() {
        AboutActivity about = checkForUpdate();
        assertEquals("This is the latest version", toastText());
        assertEquals(View.INVISIBLE, about.newVersionView.getVisibility());
        assertEquals("v1.0-build1", about.versionText.getText().toString());
    }

    @Test
    public void anUpdateMarksTheNewVersion() {
        UmengUpdateAgent.hasUpdate = true;
        AboutActivity about = checkForUpdate();
        assertEquals(View.VISIBLE, about.newVersionView.getVisibility());
        assertNull(toastText());
    }

    @Test
    public void aForcedUpdateDeclinedExitsAfterANotice() {
        UmengUpdateAgent.hasUpdate = true;
        UmengUpdateAgent.dialogButton = 6;
        // The upgrade_mode entry names the running version, AppConfig.versionName, followed by F.
        // As the notice asserted below shows, the activity treats that as a forced update for this
        // build.
        MobclickAgent.configParams.put("upgrade_mode", "0.9,N," + AppConfig.versionName + ",F");
        checkForUpdate();
        assertEquals("Sorry, this version must be updated before use.", toastText());
        // the exit (System.exit) waits one second behind the notice
        long wait = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(wait > 0 && wait <= 1000);
    }
}
