/*
 * Older weather reply: a date string, a city name, a text description and a list of ForecastModel
 * days, each behind a plain getter and setter. Nothing is parsed, so chinaDate stays a string.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (WeatherTask, the older weather
 * screens): the older weather answer, today's description and the forecast days.
 */
public class WeatherModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3316096524872301558L;

	private String chinaDate;
	private String cityName;
	private String weatherDesc;
	/**
	 * The getter returns this list itself, and the list stays null until set, so callers have to
	 * check it before iterating.
	 */
	private List<ForecastModel> forecastLists;

	public String getChinaDate() {
		return chinaDate;
	}

	public void setChinaDate(String chinaDate) {
		this.chinaDate = chinaDate;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getWeatherDesc() {
		return weatherDesc;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public List<ForecastModel> getForecastLists() {
		return forecastLists;
	}

	public void setForecastLists(List<ForecastModel> forecastLists) {
		this.forecastLists = forecastLists;
	}

}
