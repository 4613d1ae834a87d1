/*
 * Starts LocationService whenever any broadcast reaches this receiver, using an explicit class and
 * this app's own package, then logs two lines.
 */
package com.mellerex.njb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellerex.njb.service.LocationService;
import com.mellerex.utils.Log;

public class LocationRecevier extends BroadcastReceiver {
	private static String TAG = "LocationRecevier";

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent intentSer = new Intent();
		intentSer.setClass(context, LocationService.class);
		intentSer.setPackage(context.getPackageName());
		context.startService(intentSer);
		Log.i(TAG, "LocationRecevier start LocationService");

		Log.i(TAG, "LocationRecevier");
	}
}
