/*
 * Posts the first execute argument to the area-query URL and forwards the PriceLocationList reply
 * to the optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 省市县名称查询
 * 
 */
public class LocationQueryTask extends AsyncTaskEx<String, String[], PriceLocationList> {

	private OnTaskStatusListener<PriceLocationList> listener = null;

	public LocationQueryTask() {
	}

	public LocationQueryTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<PriceLocationList> l) {
		listener = l;
	}

	@Override
	protected void onPreExecute() {
		// Unlike the tasks that call super first, this one notifies the listener before the base
		// class hook, both here and in onPostExecute.
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	@Override
	protected PriceLocationList doInBackground(String... params) {
		// An empty argument list throws ArrayIndexOutOfBoundsException here, before any request is
		// made.
		PriceLocationList model = CommonAccessor.getResult(Config.URL_AREA_QUERY, params[0],
				PriceLocationList.class);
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
