/*
 * Handles the weather result for the displayed days. Any non-null result sets monthLoaded. On
 * responseCode "0", each entry's weather is appended to the matching weekDates string, and the
 * non-empty day and night picture URLs are collected. Nothing is cleared first, so a repeated
 * result appends again to the weekDates text and to both URL lists.
 */
package com.mellerex.njb.activity.calendar;

import com.mellerex.njb.model.CalendarDayWeather;
import com.mellerex.njb.task.RequestCallback;

/**
 * Callback for the weather request; merges each day's weather into the activity's lists by index.
 */
final class CalendarActivityWeatherCallback implements RequestCallback {
	final CalendarActivity activity;

	CalendarActivityWeatherCallback(final CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgressDialog("", "");
		this.activity.loadingDialog().setCanceledOnTouchOutside(false);
	}

	@Override
	public final void onResult(final Object o) {
		this.activity.dismissProgressDialog();
		if (o != null) {
			// Set before the code check, so a failed response still counts as loaded.
			this.activity.monthLoaded = true;
			final CalendarDayWeather calendarDayWeather = (CalendarDayWeather) o;
			if ("0".equals(calendarDayWeather.responseCode)) {
				// Index i pairs weather entry i with weekDates entry i.
				for (int i = 0; i < calendarDayWeather.weatherVoList.size(); ++i) {
					// Extra weather entries past the end of weekDates are skipped,
					// giving entries like "desc#weather".
					if (i < this.activity.weekDates.size()) {
						// String.valueOf turns a null weekDates entry into "null" before the
						// weather is appended.
						this.activity.weekDates.set(i,
								String.valueOf(this.activity.weekDates.get(i)) + "#" + calendarDayWeather.weatherVoList.get(i).weather);
					}
					// Empty or null picture URLs are dropped, so the URL lists can be shorter than
					// weatherVoList and their indexes may not line up with days.
					if (calendarDayWeather.weatherVoList.get(i).dayPictureUrl != null
							&& !"".equals(calendarDayWeather.weatherVoList.get(i).dayPictureUrl)) {
						this.activity.dayPictureUrls.add(calendarDayWeather.weatherVoList.get(i).dayPictureUrl);
					}
					if (calendarDayWeather.weatherVoList.get(i).nightPictureUrl != null
							&& !"".equals(calendarDayWeather.weatherVoList.get(i).nightPictureUrl)) {
						this.activity.nightPictureUrls.add(calendarDayWeather.weatherVoList.get(i).nightPictureUrl);
					}
				}
			}
		}
	}

	@Override
	public final void onFinish() {
	}
}
