/*
 * Fetches weather data on a worker thread, passing params[0] unchanged, and delivers the
 * WeatherModel through the RequestCallback held by CallbackTask; the constructor keeps no state.
 */
package com.mellerex.njb.task;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WeatherModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (weather/Future3DayWeatherAct2): loads the
 * weather; params[0] is the request payload.
 */
public class NetworkRequestTask extends CallbackTask<WeatherModel> {

	public NetworkRequestTask(Context context) {
	}

	@Override
	protected WeatherModel doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_WEAHTER, params[0], WeatherModel.class);
	}
}
