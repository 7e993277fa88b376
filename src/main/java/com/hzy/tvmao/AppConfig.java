/*
 * Holds facts about the app and the device as public static fields. The SDK level and model are
 * set when the class loads. versionName and debug keep their defaults until TmApp.onCreate calls
 * init.
 */
package com.hzy.tvmao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What the app knows of itself and of the phone, read once at start.
 */
public class AppConfig {

    /**
     * Stays empty when the package lookup in init fails.
     */
    public static String versionName = "";
    public static int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Build.MODEL is guarded, so deviceModel is never null.
     */
    public static String deviceModel = Build.MODEL == null ? "" : Build.MODEL;
    public static boolean debug;

    static void init(Context context) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // True only when the running package carries FLAG_DEBUGGABLE.
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
