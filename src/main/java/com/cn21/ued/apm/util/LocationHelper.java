/*
 * Caches the last known device location in a static field and mirrors it into AppInfo. init and
 * start both just refresh that cache, and getLocationInfo reads from it.
 */
package com.cn21.ued.apm.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.util.device.DeviceUtils;
import com.cn21.ued.apm.util.support.PermissionUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing from the first commit; written from its caller ActivityTracker: keeps the last known
 * location (init/start take it from LocationManager when the permission is granted) and gives it as
 * the "longitude", "latitude", "altitude" and "accuracy" entries of the network report (-1 when unknown).
 */
public class LocationHelper {
	private static Location lastLocation;

	public static void init(Context context) {
		update(context);
	}

	public static void start(Context context) {
		update(context);
	}

	private static void update(Context context) {
		try {
			// Either fine or coarse permission is enough. Without both, or on any exception, the
			// previous location stays.
			if (PermissionUtils2.isPermissionGranted(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
					|| PermissionUtils2.isPermissionGranted(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
				Location location = DeviceUtils.getLastKnownLocation(context);
				// A null result leaves the cache and AppInfo untouched.
				if (location != null) {
					lastLocation = location;
					AppInfo.setLongitude(location.getLongitude());
					AppInfo.setLatitude(location.getLatitude());
					AppInfo.setAltitude(location.getAltitude());
					AppInfo.setAccuracy(location.getAccuracy());
				}
			}
		} catch (Throwable t) {
			// no location
		}
	}

	public static Map<String, Object> getLocationInfo(Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Reading the field once keeps all four values from one Location, even if update replaces
		// it meanwhile.
		Location location = lastLocation;
		// The conditional widens -1, so unknown longitude, latitude and altitude are Double -1.0
		// and unknown accuracy is Float -1.0.
		map.put("longitude", location == null ? -1 : location.getLongitude());
		map.put("latitude", location == null ? -1 : location.getLatitude());
		map.put("altitude", location == null ? -1 : location.getAltitude());
		map.put("accuracy", location == null ? -1 : location.getAccuracy());
		return map;
	}
}
