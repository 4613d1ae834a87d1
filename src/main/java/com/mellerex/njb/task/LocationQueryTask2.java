/*
 * Follows the same flow as the area query task, but posts the first execute argument to the
 * weather-location URL and returns the place names as a PriceLocationList to the listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 省市县天气名称查询
 * 
 */
public class LocationQueryTask2 extends AsyncTaskEx<String, String[], PriceLocationList> {

	private OnTaskStatusListener<PriceLocationList> listener = null;

	public LocationQueryTask2() {
	}

	public LocationQueryTask2(Activity act) {
	}

	public void setListener(OnTaskStatusListener<PriceLocationList> l) {
		listener = l;
	}

	@Override
	protected void onPreExecute() {
		// The listener is notified ahead of the base class hook, in both onPreExecute and
		// onPostExecute.
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	@Override
	protected PriceLocationList doInBackground(String... params) {
		// Only params[0] is sent; with no arguments this line throws
		// ArrayIndexOutOfBoundsException before any request.
		PriceLocationList model = CommonAccessor.getResult(
				Config.URL_WEATHER_LOCATION_QUERY, params[0], PriceLocationList.class);
		return model;
	}

	@Override
	protected void onPostExecute(PriceLocationList result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}
}
