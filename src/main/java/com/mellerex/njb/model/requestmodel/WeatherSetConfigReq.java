/*
 * Saves a user's weather settings, with forecastsms holding the SMS forecast option as a string.
 */
package com.mellerex.njb.model.requestmodel;

public class WeatherSetConfigReq extends BaseRequest{

	private static final long serialVersionUID = 5100601266193580124L;

	public String userid;

	public String forecastsms;
}
