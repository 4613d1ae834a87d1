/*
 * Response carrying a list of daily weather entries, each with a description, id, temperature and
 * wind ranges, a Date, a location id and day and night picture URLs.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarDayWeather extends BaseResult implements Serializable {
	private static final long serialVersionUID = 8501211038386058399L;

	public List<Weather> weatherVoList = new ArrayList<Weather>();

	public static class Weather implements Serializable {
		private static final long serialVersionUID = 6405578555049071298L;
		public String weather;
		public int id;
		/**
		 * The temperatures and winds are floats, so an unset value reads as 0.0 rather than as
		 * missing.
		 */
		public float lowestTemperature;
		public float highestTemperature;
		public Date whichDate;
		public int locationId;
		public float lowestWind;
		public float highestWind;
		public String dayPictureUrl;
		public String nightPictureUrl;
	}
}
