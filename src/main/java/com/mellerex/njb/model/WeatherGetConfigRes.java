/*
 * Reply holding the user's weather settings. It adds only forecastsms to BaseResult, and that
 * value is kept as a string code rather than a boolean.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (WeatherGetConfigTask, MineSettingAct,
 * which keeps it under "weather_config"): the user's weather settings.
 */
public class WeatherGetConfigRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3605193476126620985L;

	/** 天气短信: "1" 已订阅, "0" 未订阅 */
	public String forecastsms;
}
