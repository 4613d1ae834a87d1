/*
 * Stand-in for the AMap search SDK's GeocodeSearch, which no registry serves. No map service can
 * be reached: each query is recorded in ASKED (the place name), and it is answered (code 1000,
 * AMap's success, on the main thread) only when a test put that name's point in KNOWN; otherwise no
 * answer comes, as when the service cannot be reached.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	public static final List<String> ASKED = Collections.synchronizedList(new ArrayList<String>());
	public static final Map<String, LatLonPoint> KNOWN = new ConcurrentHashMap<String, LatLonPoint>();

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		ASKED.add(query.getLocationName());
		final LatLonPoint point = query.getLocationName() == null ? null : KNOWN.get(query.getLocationName());
		if (point == null || listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<GeocodeAddress> list = new ArrayList<GeocodeAddress>();
				list.add(new GeocodeAddress(point));
				listener.onGeocodeSearched(new GeocodeResult(query, list), 1000);
			}
		});
	}
}
