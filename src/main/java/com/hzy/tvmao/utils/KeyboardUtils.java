/*
 * Hides the soft keyboard for a view, and reads facts about the running app and phone through the
 * application instance: its version code, the secure Android id and the screen size in pixels.
 */
package com.hzy.tvmao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hzy.tvmao.TmApp;

/**
 * The soft keyboard, and facts about this phone and build.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so nothing happens when no view is given.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getBuildNumber() {
        TmApp app = TmApp.getInstance();
        try {
            // Reads the versionCode of this app's own package; returns 0 if the package manager
            // can't find it.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(TmApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return width and height of the screen in pixels
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = TmApp.getInstance().getResources().getDisplayMetrics();
        // Gives the pixel size in the current orientation, so width and height swap when the phone
        // is rotated.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
