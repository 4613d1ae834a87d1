package com.mellerex.njb.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mellerex.njb.util.Trajectory;
import com.mellerex.utils.Log;

/**
 * Missing from the first commit; written from its callers (InitAct.startService, LocationRecevier):
 * the location service. Each start asks Trajectory (the location client) to start locating; repeated
 * starts are harmless because Trajectory does not restart a running client.
 */
public class LocationService extends Service {

	private static final String TAG = "LocationService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "start location");
		try {
			Trajectory.getInstance(getApplicationContext()).startLocation();
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return START_NOT_STICKY;
	}
}
