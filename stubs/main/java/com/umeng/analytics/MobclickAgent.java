package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent, which is not served here. Events and errors are kept in
 * memory instead of being sent; the online parameters are the ones the run sets.
 */
public class MobclickAgent {

    /** Event ids in the order they were reported. */
    public static final List<String> events = new ArrayList<String>();
    /** Online parameters, as the run sets them. */
    public static final Map<String, String> configParams = new HashMap<String, String>();

    static {
        // A run may set the online update mode with -Dumeng.upgrade_mode=<version>,F
        if (System.getProperty("umeng.upgrade_mode") != null) {
            configParams.put("upgrade_mode", System.getProperty("umeng.upgrade_mode"));
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return configParams.get(key);
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        // The attribute map is dropped here; Umeng reports it along with the event.
        events.add(eventId);
    }

    public static void reportError(Context context, String error) {
        events.add("error:" + error);
    }
}
