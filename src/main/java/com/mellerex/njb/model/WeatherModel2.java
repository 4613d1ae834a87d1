/*
 * Weather reply grouping four sections as nested serializable classes held by public fields:
 * observation, living indexes, forecast and alarms. The top-level section fields start null. Each
 * section's list is created empty, so once a section exists its list can be iterated without a
 * null check. Every value is kept as a string, temperatures included, so any arithmetic needs
 * parsing first.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (WeatherTask2, weather3 screens, main
 * screens): the weather answer with the observation, living indexes, forecast and alarms.
 */
public class WeatherModel2 extends BaseResult implements Serializable {

	private static final long serialVersionUID = -1626390284571036627L;

	public String lmessage;
	/** "1": 收费用户 */
	public String chargeUser;

	/**
	 * The nested classes implement Serializable too, because serializing this object writes each
	 * non-null section and would fail with NotSerializableException otherwise.
	 */
	public CnObserve cnObserve;
	public CnIndex cnIndex;
	public CnForecast cnForecast;
	public CnAlarm cnAlarm;

	/** 实况 */
	public static class CnObserve implements Serializable {

		private static final long serialVersionUID = 2217809458261535410L;

		public String temperature;
		public String humidity;
		public String windPower;
		public String windDirection;
		public String weather;
		public String rainfall;
		public String iconName1;
		public String iconName2;
		/**
		 * wDate is a raw string, and no date format is enforced here.
		 */
		public String wDate;
		/**
		 * The place of the observation; unlike the lists elsewhere, it is null until set.
		 */
		public CnArea cnArea;
	}

	/** 地区 */
	public static class CnArea implements Serializable {

		private static final long serialVersionUID = -4969303853311066924L;

		public String namecn;
		public String districtcn;// 县区
	}

	/** 生活指数 */
	public static class CnIndex implements Serializable {

		private static final long serialVersionUID = 5561924350987214583L;

		public List<IndexInfo> indexList = new ArrayList<IndexInfo>();

		public static class IndexInfo implements Serializable {

			private static final long serialVersionUID = -6083415923741180329L;

			public String level;
			public String note;
			public String namecn;
		}
	}

	/** 预报 */
	public static class CnForecast implements Serializable {

		private static final long serialVersionUID = 7412934705813962256L;

		/** yyyyMMdd... */
		public String deliveryTime;
		/**
		 * Created empty, so a forecast with no days can still be looped over without a null check.
		 */
		public List<Weathers> forecastWeathers = new ArrayList<Weathers>();

		public static class Weathers implements Serializable {

			private static final long serialVersionUID = 3858401257294660913L;

			public String dayweather;
			public String nightweather;
			public String iconName1;
			public String iconName2;
			public String daytemperature;
			public String nighttemperature;
			public String maxtemperature;
			public String mintemperature;
		}
	}

	/** 预警 */
	public static class CnAlarm implements Serializable {

		private static final long serialVersionUID = -1838227560719402245L;

		public List<AlarmInfo> alarmInfos = new ArrayList<AlarmInfo>();

		public static class AlarmInfo implements Serializable {

			private static final long serialVersionUID = 4630551925730867390L;

			public String levelId;
			public String levelName;
			public String info;
			public String content;
		}
	}
}
