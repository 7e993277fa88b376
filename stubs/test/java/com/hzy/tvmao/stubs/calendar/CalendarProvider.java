package com.hzy.tvmao.stubs.calendar;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the phone's calendar (another app on the phone): the provider behind CalendarContract
 * ("com.android.calendar"). It keeps the events and reminders inserted, each under the next row id, prints them
 * ("Calendar: ...") and deletes them by their row's Uri.
 */
public class CalendarProvider extends ContentProvider {

    final Map<Uri, ContentValues> rows = new LinkedHashMap<Uri, ContentValues>();
    int lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = Uri.withAppendedPath(uri, String.valueOf(++lastId));
        rows.put(row, new ContentValues(values));
        System.out.println("Calendar: inserted " + row + " " + values);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        System.out.println("Calendar: deleted " + uri);
        return rows.remove(uri) != null ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Always null, where the real calendar provider returns a Cursor over matching rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing and gives 0; the real provider updates the matching rows.
        return 0;
    }
}
