/*
 * Wraps Android SharedPreferences files whose names start with "datastore", exposing typed getters
 * and setters. switchStore decides which file prefs points at, and both factory paths call it
 * before returning. Every write opens a fresh Editor and calls commit, which writes synchronously
 * on the calling thread. String arrays are stored as a single string, with "#~" after each value.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;

/**
 * One shared instance for the default store; each keyed getInstanceFor call gets its own.
 */
public class SharedPrefs {

    private static SharedPrefs instance;

    /**
     * The base file name; keyed stores append "_" and the key to it.
     */
    public final String storeName = "datastore";
    /**
     * Set only by switchStore.
     */
    protected SharedPreferences prefs;

    public SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        return getInstanceFor(null);
    }

    /**
     * A null or empty key gives the shared instance on "datastore"; key "x" gives a new instance
     * on "datastore_x", so earlier references keep their store.
     */
    public static SharedPrefs getInstanceFor(String key) {
        if (!TextUtils.isEmpty(key)) {
            SharedPrefs keyed = new SharedPrefs();
            keyed.switchStore(key);
            return keyed;
        }
        if (instance == null) {
            instance = new SharedPrefs();
        }
        // Runs again on every call; Android caches SharedPreferences per file name, so this
        // returns the same object each time.
        instance.switchStore(key);
        return instance;
    }

    protected void switchStore(String key) {
        if (TextUtils.isEmpty(key)) {
            prefs = TmApp.getInstance().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        }
        else {
            prefs = TmApp.getInstance().getSharedPreferences(storeName + "_" + key, Context.MODE_PRIVATE);
        }
    }

    public void putBoolean(String key, boolean value) {
        Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        // The boolean result of commit is dropped here, while putString and removeKey return it.
        edit.commit();
    }

    /**
     * The Boolean default is unboxed, so passing null throws NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        Editor edit = prefs.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void putInt(String key, int value) {
        Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        Editor e = prefs.edit();
        e.putString(key, value);
        return e.commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String[] getStringArray(String key) {
        // Stored strings end with "#~", and split drops trailing empty strings, so {"a","b"} saved
        // as "a#~b#~" reads back as {"a","b"}. A missing key reads "", which gives {""}, and a
        // value containing "#~" comes back as several entries.
        return prefs.getString(key, "").split("#~");
    }

    public void putStringArray(final String key, final String[] values) {
        // A null or empty array writes nothing, so any earlier value for the key stays.
        if (values != null && values.length > 0) {
            StringBuilder builder = new StringBuilder();

            for (String value : values) {
                builder.append(value).append("#~");
            }
            Editor editor = prefs.edit();
            editor.putString(key, builder.toString());
            editor.commit();
        }
    }

    public boolean removeKey(String key) {
        Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }
}
