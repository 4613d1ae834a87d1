/*
 * Callback for the weather request on MainAct. onSuccess treats its argument as a WeatherModel and
 * always ends by calling showWeather, with either the fresh model or the cached one. onStart and
 * onFinish do nothing.
 */
package com.mellerex.njb.activity;

import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.WeatherModel;
import com.mellerex.njb.util.ResponseUtil;

/**
 * Weather request callback: shows the server response when it succeeded, otherwise the copy of the
 * weather cached under the key "weather".
 */
final class MainActWeatherCallback implements RequestCallback {
	final MainAct activity;

	MainActWeatherCallback(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(Object obj) {
		WeatherModel response = (WeatherModel) obj;
		WeatherModel weatherModel;
		// A null response counts as a failure, so the screen still gets cached data instead of
		// nothing.
		if (response == null || !ResponseUtil.isSuccess(response)) {
			// Fall back to the cached weather
			CacheManager.init();
			// Looks up the entry stored under "weather" through the activity's context and returns
			// it as a WeatherModel.
			weatherModel = CacheManager.getInstance(this.activity.context).get("weather",
					WeatherModel.class);
		} else {
			weatherModel = response;
		}
		// The value passed may itself be null when nothing has been cached yet.
		this.activity.showWeather(weatherModel);
	}

	@Override
	public final void onFinish() {
	}
}
