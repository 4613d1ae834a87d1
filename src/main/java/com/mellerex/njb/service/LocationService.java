/*
 * Started service that keeps two location sources running. Each start asks Trajectory to start
 * locating and makes sure this service's own LocationClient is running. That client's listener
 * turns each GPS or network fix into a one-point trace request and sends it with a new
 * LocationTask, so uploads follow the client's fix rate.
 */
package com.mellerex.njb.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mellerex.njb.model.TracePosition;
import com.mellerex.njb.model.requestmodel.LocaitonRequest;
import com.mellerex.njb.task.LocationTask;
import com.mellerex.njb.util.Trajectory;
import com.mellerex.utils.Log;

/**
 * Missing from the first commit; written from its callers (InitAct.startService, LocationRecevier)
 * and from the unused LocationTask (URL_TRACELOGUPLOAD) that belonged to it: each start asks
 * Trajectory (the shared location client) to start locating, and each fix this service receives is
 * uploaded as a trace point.
 */
public class LocationService extends Service {

	private static final String TAG = "LocationService";
	/**
	 * Created on the first start and reused, so repeated starts never register a second listener.
	 */
	private LocationClient client;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "start location");
		try {
			Trajectory.getInstance(getApplicationContext()).startLocation();
			if (client == null) {
				client = new LocationClient(getApplicationContext());
				client.registerLocationListener(new TraceListener());
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(true);
				option.setCoorType("bd09ll");
				option.setAddrType("all");
				client.setLocOption(option);
			}
			// Checking isStarted keeps a repeated start from calling start on a client that is
			// already running.
			if (!client.isStarted())
				client.start();
		} catch (Exception e) {
			// Any failure from the location SDK is logged rather than allowed to crash the
			// service.
			Log.w(TAG, e);
		}
		// START_NOT_STICKY: if the process is killed the system does not restart the service on
		// its own; the next startService call does.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (client != null)
			client.stop();
	}

	/** Uploads each valid fix (61 GPS, 161 network) as one trace point. */
	private class TraceListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
					&& location.getLocType() != BDLocation.TypeNetWorkLocation))
				return;
			LocaitonRequest req = new LocaitonRequest();
			req.initBaseParams(getApplicationContext());
			// Longitude comes before latitude, and the timestamp is the device time when the fix
			// arrives, not the fix's own time.
			req.addTracePos(new TracePosition(location.getLongitude(), location.getLatitude(),
					location.getAddrStr(), System.currentTimeMillis()));
			new LocationTask().execute(req.toString());
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
