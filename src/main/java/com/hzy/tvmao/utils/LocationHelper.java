/*
 * Starts a Baidu location client, with a new helper registered as its listener, and stops the
 * client as soon as it reports a location.
 */
package com.hzy.tvmao.utils;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Locates the phone once with the Baidu location client and hands the fix to the listener.
 */
public class LocationHelper implements BDLocationListener {
    private final LocationClient client;
    private final OnLocationListener listener;

    private LocationHelper(Activity activity, OnLocationListener listener) {
        // The application context lets the client run without holding on to the activity.
        this.client = new LocationClient(activity.getApplicationContext());
        this.listener = listener;
    }

    public static void locate(Activity activity, OnLocationListener listener) {
        LocationHelper helper = new LocationHelper(activity, listener);
        helper.client.registerLocationListener(helper);
        helper.client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping first means the listener gets the first location reported, whatever its
        // quality, and no further ones.
        client.stop();
        listener.onLocated(location);
    }
}
