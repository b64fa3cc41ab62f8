// Stand-in for the Baidu LBS location SDK's LocationClient (no registry serves the SDK).
// start() delivers one BDLocation to the registered listeners on the main looper. The fix comes
// from the system properties caldarex.location.lat / caldarex.location.lng (a setting); without
// them the location has the SDK's server-error type 167. stop() drops a fix not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	/**
	 * The option is stored but never read, so scanSpan gives no repeated fixes as in the SDK.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		mainHandler.post(deliver);
	}

	public void stop() {
		mainHandler.removeCallbacks(deliver);
	}

	private static BDLocation locate() {
		BDLocation location = new BDLocation();
		String lat = System.getProperty("caldarex.location.lat");
		String lng = System.getProperty("caldarex.location.lng");
		if (lat == null || lng == null) {
			location.setLocType(BDLocation.TypeServerError);
		} else {
			location.setLatitude(Double.parseDouble(lat));
			location.setLongitude(Double.parseDouble(lng));
			location.setLocType(BDLocation.TypeNetWorkLocation);
		}
		return location;
	}
}
