/*
 * Bean for one forecast entry: the date in two forms, two weather icon names, a description and a
 * temperature, all stored as strings. Every field starts as an empty string, so getters return ""
 * rather than null unless a setter is passed null. The accessors are plain get and set pairs with
 * no conversion.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * 预测接口实体
 * 
 */
public class ForecastModel implements Serializable {

	/**
	 * No explicit serialVersionUID is declared, so Java derives one from the class structure, and
	 * any change to the fields alters it.
	 */
	private String forecastDate = ""; // 预报日期
	private String forecastChinaDate = ""; // 预报日期（中文）
	private String iconName1 = ""; // 天气标识1
	private String iconName2 = ""; // 天气标识2
	private String weatherDesc = ""; // 天气描述
	private String temperature = ""; // 温度


	public String getForecastDate() {
		return forecastDate;
	}

	public void setForecastDate(String forecastDate) {
		this.forecastDate = forecastDate;
	}

	public String getForecastChinaDate() {
		return forecastChinaDate;
	}

	public void setForecastChinaDate(String forecastChinaDate) {
		this.forecastChinaDate = forecastChinaDate;
	}

	public String getIconName1() {
		return iconName1;
	}

	public void setIconName1(String iconName1) {
		this.iconName1 = iconName1;
	}

	public String getIconName2() {
		return iconName2;
	}

	public void setIconName2(String iconName2) {
		this.iconName2 = iconName2;
	}

	/**
	 * @return the weatherDesc
	 */
	public String getWeatherDesc() {
		return weatherDesc;
	}

	/**
	 * @param weatherDesc
	 *            the weatherDesc to set
	 */
	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

}
