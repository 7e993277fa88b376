/*
 * Writes messages to the Android log under one tag at five levels; String.valueOf turns a null
 * message into the text "null" instead of passing null on.
 */
package com.hzy.tvmao.utils;

import android.util.Log;

/**
 * Log lines of the app, under one tag.
 */
public class Logger {

    private static final String TAG = "tvmao";

    public static void log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
