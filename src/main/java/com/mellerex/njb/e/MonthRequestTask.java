/*
 * Fetches schedule weather in the background. CommonAccessor posts the request body and parses the
 * reply as CalendarDayWeather, and CallbackTask handles delivering the result.
 */
package com.mellerex.njb.e;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CalendarDayWeather;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller CalendarActivity: the weather of the seven days around today (workScheduleService/getWeatherList).
 */
public class MonthRequestTask extends CallbackTask<CalendarDayWeather> {

	@Override
	protected CalendarDayWeather doInBackground(String... params) {
		// params[0] is the request body; the result is null when the call fails.
		return CommonAccessor.getResult(Config.URL_SCHEDULE_WEATHER, params[0], CalendarDayWeather.class);
	}
}
