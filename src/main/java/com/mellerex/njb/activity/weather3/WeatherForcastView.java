/*
 * Shows a multi-day forecast: a line chart of daily high and low temperatures above a row of
 * per-day cells. Forecast data comes from the constructor arguments or, when those are null, from
 * the host activity's model. When Future3DayWeatherAct3.isAfterDay reports true, init drops the
 * first day from the shared forecast list, builds the chart and then appends a placeholder day
 * before building the cells. initCharView reads the first four entries into l_day and l_night,
 * shifts them up when any value is negative and feeds both series to one chart. initInfo inflates
 * one cell per entry, picking day or night text and icon by the current hour.
 */
package com.mellerex.njb.activity.weather3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.calendar.Calendar;
import com.mellerex.njb.activity.price2.MyChartView2;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeatherForcastView extends FrameLayout {
	/**
	 * Cast from the constructor's context, so only that activity can host this view.
	 */
	Future3DayWeatherAct3 mActivity;
	FrameLayout mainView;
	WeatherModel2 model;
	// 数据 在主页面获得
	WeatherModel2.CnForecast cnForecast;
	FrameLayout fl_forcast;
	LinearLayout ll_forcast_info;
	/**
	 * char_day draws both series: day values through setMap and night values through setMap2.
	 */
	MyChartView2 char_day, char_night;
	// 数据
	ArrayList<Integer> l_day;
	/**
	 * One integer temperature per day in list order; replaced with shifted copies when a value is
	 * negative.
	 */
	ArrayList<Integer> l_night;
	public WeatherForcastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Constructors without data pass nulls, so getView takes the model and forecast from the
		// activity.
		getView(context, null, null);
	}
	public WeatherForcastView(Context context, WeatherModel2.CnForecast cnForecast, WeatherModel2 model) {
		super(context);
		getView(context, cnForecast, model);
	}
	public WeatherForcastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context, null, null);
	}
	public WeatherForcastView(Context context) {
		super(context);
		getView(context, null, null);
	}
	
	private void getView(Context context, WeatherModel2.CnForecast cnForecast, WeatherModel2 model) {
		mActivity = (Future3DayWeatherAct3) context;
		if(model!=null){
			this.model = model;
		}else{
			this.model = mActivity.model;
		}
		if(cnForecast!=null){
			this.cnForecast = cnForecast;
		}else{
			// This fallback reads mActivity.model without a null check, so that model must be set
			// when no forecast is passed.
			this.cnForecast = mActivity.model.cnForecast;
		}
		// Created before init runs, because initCharView fills them.
		char_day = new MyChartView2(context);
		char_night = new MyChartView2(context);
		l_day = new ArrayList<Integer>();
		l_night = new ArrayList<Integer>();
		mainView = (FrameLayout) LayoutInflater.from(context)
				.inflate(R.layout.view_weather_forcast, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		fl_forcast = (FrameLayout) findViewById(R.id.fl_forcast);
		ll_forcast_info = (LinearLayout) findViewById(R.id.ll_forcast_info);
	}

	private void init() {
		if(model!=null){
			boolean isAfterDay = Future3DayWeatherAct3.isAfterDay(model);
			if(!isAfterDay){
				initCharView();
				if(cnForecast!=null&&cnForecast.forecastWeathers!=null&&cnForecast.forecastWeathers.size()>0){
					initInfo(cnForecast.forecastWeathers,isAfterDay);
				}
			}else{
				if(cnForecast!=null&&cnForecast.forecastWeathers!=null&&cnForecast.forecastWeathers.size()>0){
					// The list belongs to the model, so this removal and the placeholder added
					// below are visible to anything else reading the same model.
					cnForecast.forecastWeathers.remove(0);
				}
				// The chart is built before the placeholder is appended, so it covers only the
				// real days.
				initCharView();
				// The placeholder has empty temperatures and icons, so its cell shows only the
				// text, with no range or image.
				WeatherModel2.CnForecast.Weathers w = new WeatherModel2.CnForecast.Weathers();
				w.dayweather = "早上8点更新";
				w.nightweather = "早上8点更新";
				w.iconName1 = "";
				w.iconName2 = "";
				w.maxtemperature="";
				w.mintemperature= "";
				if(cnForecast!=null&&cnForecast.forecastWeathers!=null){
					cnForecast.forecastWeathers.add(w);
					initInfo(cnForecast.forecastWeathers,isAfterDay);
				}
			}
		}
	}

	private void setListener() {
		
	}

	private void initInfo(List<WeatherModel2.CnForecast.Weathers> weatherList,boolean isAfterDay) {
		// A null entry gets no cell, but labels still follow index i, so later cells keep their
		// positional label.
		for (int i = 0; weatherList!=null && i < weatherList.size(); i++) {
			View view = LayoutInflater.from(mActivity).inflate(R.layout.view_weather_forcast_subinfo, null);
			TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
			TextView tv_day_desc = (TextView) view.findViewById(R.id.tv_day_desc);
			TextView tv_day_temps = (TextView) view.findViewById(R.id.tv_day_temps);
			ImageView iv_day = (ImageView) view.findViewById(R.id.iv_day);
			WeatherModel2.CnForecast.Weathers w = weatherList.get(i);
			if( w != null ){
				tv_day_desc.setText(isDay() ? w.dayweather : w.nightweather);
				if(!StringUtils.isEmpty(w.maxtemperature) && !StringUtils.isEmpty(w.mintemperature)){
					// The ℃ sign is stripped before being added back so it never doubles, e.g.
					// "5℃" and "12" give "5℃/12℃".
					tv_day_temps.setText(w.mintemperature.replace("℃", "") + "℃/" + w.maxtemperature.replace("℃", "") + "℃");
				}
				
				if(isDay()){
					if(!StringUtils.isEmpty(w.iconName1)){
						ImageLoader.getInstance().displayImage(Future3DayWeatherAct3.getWeatherPicUrl(w.iconName1), iv_day);
					}
				}else{
					if(!StringUtils.isEmpty(w.iconName2)){
						ImageLoader.getInstance().displayImage(Future3DayWeatherAct3.getWeatherPicUrl(w.iconName2), iv_day);
					}
				}
				String s = "";
				// Labels depend only on position: 0 yesterday, 1 today, 2 tomorrow, 3 a weekday,
				// and any later index stays blank.
				switch (i) {
				case 0:
					s = "昨天";
					break;
				case 1:
					s = "今天";
					break;
				case 2:
					s = "明天";
					break;
				case 3:
					// No weekday is computed when isAfterDay is true or deliveryTime has fewer
					// than 12 characters.
					if(isAfterDay || StringUtils.isEmpty(cnForecast.deliveryTime) || cnForecast.deliveryTime.length() < 12){
						break;
					}
					String dateString = "";
					// Pads deliveryTime to 14 characters; a 12-character value gets "00" and
					// longer values pass unchanged.
					if(cnForecast.deliveryTime.length() == 12){
						dateString = cnForecast.deliveryTime + "00";
					} else if(cnForecast.deliveryTime.length() == 13){
						dateString = cnForecast.deliveryTime + "0";
					} else {
						dateString = cnForecast.deliveryTime;
					}
					dateString = DateUtils.formatDate2(dateString);
					String dateStringDate = "";
					// Expects "date time" with one space; the date part is split on "-" into year,
					// month and day.
					if(dateString != null && dateString.split(" ").length == 2){
						dateStringDate = dateString.split(" ")[0];
					}
					if(!StringUtils.isEmpty(dateStringDate)){
						int [] a = Calendar.getTomorrowDate(StringUtils.parseInt(dateStringDate.split("-")[0]), StringUtils.parseInt(dateStringDate.split("-")[1]), StringUtils.parseInt(dateStringDate.split("-")[2]));
						// Advances two days from the delivery date, and the weekday of that second
						// day names the cell.
						int [] b = Calendar.getTomorrowDate(a[0], a[1], a[2]);
						s = "周" + Calendar.getChineseWeekWork(Calendar.getWeek(b[0],b[1],b[2]));
					}
					break;
				}
				tv_day.setText(s);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Weight 1 lets every cell take an equal share of the row's spare width.
				lp.weight =1;
				view.setLayoutParams(lp);
				ll_forcast_info.addView(view);
			}
		}
	}

	/**
	 * Largest non-null value, starting from 0, plus one; e.g. [3, 7, 5] gives 8, while an empty or
	 * all-negative list gives 1.
	 */
	private int getMaxLimit(List<Integer> list) {
		double d = 0;
		for (int i = 0; i < list.size(); i++) {
			if (null != list.get(i) && list.get(i) > d) {

				d = list.get(i);

			}

		}
		d = d + 1;

		int k = (int) d;
		return k;

	}

	/**
	 * Hours 6 through 18 count as day in the default time zone, e.g. 18:59 is day and 19:00 is
	 * night.
	 */
	public static boolean isDay() {
		boolean b = false;
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		String str_hours = sdf.format(new Date());
		int hour = StringUtils.stringToInt(str_hours);
		if (6 <= hour && hour <= 18) {
			b = true;
		}
		return b;
	}

	/**
	 * Keys are the indices 0, 1, 2… as doubles, and values are the list items; the labels and keys
	 * are appended to the caller's lists.
	 */
	private HashMap<Double, Double> getData(List<Integer> list,
			HashMap<Double, Double> map, ArrayList<String> xListStr,
			ArrayList<Double> keyList)

	{

		for (int i = 0; i < list.size(); i++) {
			String x = i + "";
			xListStr.add(x);

			keyList.add(Double.parseDouble(x));
			map.put(Double.parseDouble(x), list.get(i) + 0.0);

		}
		return map;

	}

	/**
	 * Returns null, not an empty list, for null or empty input.
	 */
	public static ArrayList<Double> getDoubleListFromIntList(
			ArrayList<Integer> intList) {
		ArrayList<Double> doubleList = null;
		if (null != intList && intList.size() != 0) {
			doubleList = new ArrayList<Double>();
			for (int i = 0; i < intList.size(); i++) {

				doubleList.add(0.0 + intList.get(i));
			}
		}
		return doubleList;

	}

	/**
	 * The cast truncates toward zero, e.g. 2.9 gives 2 and -2.9 gives -2; null or empty input
	 * gives null.
	 */
	public static ArrayList<Integer> getIntegerListFromDoubList(
			ArrayList<Double> douList) {
		ArrayList<Integer> intList = null;
		if (null != douList && douList.size() != 0) {
			intList = new ArrayList<Integer>();
			for (int i = 0; i < douList.size(); i++) {
				double d = douList.get(i).doubleValue();

				intList.add(((int) d));
			}
		}
		return intList;
	}

	/**
	 * Starts at 0, so it returns the minimum only when that minimum is negative; e.g. [3, -2, 5]
	 * gives -2 and [3, 5] gives 0, as do null and empty lists.
	 */
	public static double getMinValue(List<Double> list) {
		double d = 0;

		if (null != list && list.size() != 0) {

			for (int i = 0; i < list.size(); i++) {

				if (list.get(i) < d) {
					d = list.get(i);
				}

			}
		}

		return d;

	}

	/**
	 * Starts at 0, so an all-negative or empty list gives 0.
	 */
	public static double getMaxValue(List<Double> list) {

		double d = 0;

		if (null != list && list.size() != 0) {

			for (int i = 0; i < list.size(); i++) {

				if (list.get(i) > d) {
					d = list.get(i);
				}

			}
		}

		return d;

	}

	/**
	 * Changes the given list in place and returns that same list.
	 */
	public static ArrayList<Double> addValueToVeryItem(
			ArrayList<Double> list, double value) {
		for (int i = 0; i < list.size(); i++) {
			double d = list.get(i) + value;
			list.set(i, d);
		}
		return list;

	}

	private void initCharView() {
		// Only the first four entries are read; a missing temperature counts as 0 after the ℃ sign
		// is stripped.
		if(cnForecast!=null&&cnForecast.forecastWeathers!=null && cnForecast.forecastWeathers.size()>0) {
			if(cnForecast.forecastWeathers.size()>=1){
				l_day.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(0).maxtemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(0).maxtemperature.replace("℃", "")));
				l_night.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(0).mintemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(0).mintemperature.replace("℃", "")));
			}
			if(cnForecast.forecastWeathers.size()>=2){
				l_day.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(1).maxtemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(1).maxtemperature.replace("℃", "")));
				l_night.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(1).mintemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(1).mintemperature.replace("℃", "")));
			}
			if(cnForecast.forecastWeathers.size()>=3){
				l_day.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(2).maxtemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(2).maxtemperature.replace("℃", "")));
				l_night.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(2).mintemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(2).mintemperature.replace("℃", "")));
			}
			if(cnForecast.forecastWeathers.size()>=4){
				l_day.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(3).maxtemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(3).maxtemperature.replace("℃", "")));
				l_night.add(StringUtils.isEmpty(cnForecast.forecastWeathers.get(3).mintemperature)?
						0 : StringUtils.stringToInt(cnForecast.forecastWeathers.get(3).mintemperature.replace("℃", "")));
			}
		}
		// Day and night values are added in pairs, so the sizes match whenever at least one entry
		// was read.
		if (l_day.size() == l_night.size() && l_day.size() > 0) {
			ArrayList<Double> keyList1 = new ArrayList<Double>();
			ArrayList<Double> keyList2 = new ArrayList<Double>();
			ArrayList<String> xListStr1 = new ArrayList<String>();
			HashMap<Double, Double> map1 = new HashMap<Double, Double>();
			HashMap<Double, Double> map2 = new HashMap<Double, Double>();
			FrameLayout.LayoutParams lpx= new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			if (getMinValue(getDoubleListFromIntList(l_day)) < 0) {
				lpx.bottomMargin = 15;
				
				
			}
			// Negative temperatures shift both series up by one offset so the chart sees only
			// values of 0 or more, e.g. day min -3 gives +3 to both series. When only night is
			// negative, night's minimum sets the offset; when both are, the lower of the two
			// minima is used.
			if (getMinValue(getDoubleListFromIntList(l_day)) < 0
					|| getMinValue(getDoubleListFromIntList(l_night)) < 0) {

				if (getMinValue(getDoubleListFromIntList(l_day)) < 0) {

					// The offset stays in char_day.fValue; when nothing is negative it keeps its
					// previous value.
					char_day.fValue = (0 - Math.min(getMinValue(getDoubleListFromIntList(l_day)),
							getMinValue(getDoubleListFromIntList(l_night))));

				} else {
					char_day.fValue = (0 - getMinValue(getDoubleListFromIntList(l_night)));

				}
				// Converting back to int loses nothing, because the offset is a whole number taken
				// from integer data.
				l_day = (getIntegerListFromDoubList(addValueToVeryItem(
						(getDoubleListFromIntList(l_day)),
						char_day.fValue)));
				l_night = (getIntegerListFromDoubList(addValueToVeryItem(
						(getDoubleListFromIntList(l_night)),
						char_day.fValue)));

			}

			{
				// The maps are still empty here; the same map objects are filled by getData just
				// below.
				char_day.SetTuView(map1, map2, getMaxLimit(l_day),
						getMaxLimit(l_day), "", "", false, keyList1,
						keyList2, xListStr1);
				char_day.setTotalvalue(getMaxLimit(l_day));
				char_day.setPjvalue(getMaxLimit(l_day));
				char_day.setMap(getData(l_day, map1, xListStr1,
						keyList1));

			
					// The night series adds its labels to the same xListStr1 used by the day
					// series.
					char_day.setMap2(getData(l_night, map2, xListStr1,
							keyList2));
			
				// Styling is set before the chart is added to fl_forcast.
				char_day.setMarginb(70);
				char_day.setColorStr("#f7941d");
				char_day.setMstyle(MyChartView2.Mstyle.Line);
				fl_forcast.addView(char_day);
			}

		}
	}
}
