/*
 * Weather request in which selectType picks between the coordinates and locationId. The
 * coordinates are strings, and the boxed fields stay null until set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (NewMainAct, YouKeNewMainAct, weather
 * screens): asks the weather of a place, by coordinates or by a chosen location id.
 */
public class WeatherRequestModel extends BaseRequest {

	private static final long serialVersionUID = -4370118520853726947L;

	public String userid;
	public String longitude;
	public String latitude;
	/** 选定的地区 id, null when none was chosen */
	public Integer locationId;
	/** 0 按经纬度, 1 按选定地区 */
	public Integer selectType;
	public Integer picType;
}
