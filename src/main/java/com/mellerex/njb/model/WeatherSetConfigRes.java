/*
 * Reply to a change of weather settings, returning forecastsms with the same string codes that
 * WeatherGetConfigRes uses.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (WeatherSetConfigTask,
 * MineSettingAct): the answer to a weather settings change, with the setting now in force.
 */
public class WeatherSetConfigRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -1279354014387761046L;

	/** 天气短信: "1" 已订阅, "0" 未订阅 */
	public String forecastsms;
}
