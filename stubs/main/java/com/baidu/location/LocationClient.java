// Stands in for the Baidu location SDK's client (com.baidu.location.LocationClient), which no
// registry serves. There is no positioning here: start() reports, on the main thread, the place
// that the run sets in the system property "baidu.location" as "province,city,district"; without
// it the fix has no province, as when locating fails.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient implements Runnable {
	public static final String LOCATION_PROPERTY = "baidu.location";

	private BDLocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(this);
	}

	public void stop() {
		started = false;
	}

	@Override
	public void run() {
		if (!started || listener == null) {
			return;
		}
		String[] place = (System.getProperty(LOCATION_PROPERTY, "") + ",,").split(",", -1);
		listener.onReceiveLocation(new BDLocation(place[0].isEmpty() ? null : place[0], place[1], place[2]));
	}
}
