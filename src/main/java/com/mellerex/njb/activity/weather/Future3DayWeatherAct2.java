/*
 * Shows weather for a selected or default location, first from the cached "weather" model and
 * then, on refresh, from a network request. The result is parsed into a current-conditions block
 * plus rows for tomorrow and the next two days. loadData renders the cached model through
 * showWeather. requestWeather builds a WeatherRequestModel from cached coordinates and location id
 * and hands it to a NetworkRequestTask, whose callback records the fetch time in the cache and
 * calls showWeather again. The request, the display, the picker dialog and the failure path all
 * share the cached selected-location keys, and the failure path resets them. Location and refresh
 * taps are refused while no cached model was loaded.
 */
package com.mellerex.njb.activity.weather;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.NewMainAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ForecastModel;
import com.mellerex.njb.model.WeatherModel;
import com.mellerex.njb.model.requestmodel.WeatherRequestModel;
import com.mellerex.njb.task.NetworkRequestTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @category 农事天气 
 *
 */
public class Future3DayWeatherAct2 extends BaseTBFragmentAct implements View.OnClickListener {

	private LinearLayout contentLayout;

	private ImageView locationIcon;

	private ImageView refreshIcon;

	private TextView cityText;

	private TextView updateTimeText;

	private TextView todayTemp;

	private TextView todayTempRange2;

	private TextView todayWind;

	private ImageView todayIcon;

	private TextView todayWeather2;

	private TextView todayAux;

	private ImageView day1Icon;

	private TextView day1Weather;

	private TextView day1Temp;

	private TextView day1Label;

	private ImageView day2Icon;

	private TextView todayWeather;

	private TextView todayTempRange;

	private TextView day2Date;

	private ImageView day3IconDay;

	private TextView day3Weather;

	private TextView day3Temp;

	private TextView day3Date;

	/**
	 * Set only by loadData from the cache; the callback's result is shown but not stored here, so
	 * the onClick checks depend on the cached copy.
	 */
	private WeatherModel weatherModel = null;

	/**
	 * Kept so a second tap on the location controls does not open another picker while one is
	 * showing.
	 */
	Dialog locationDialog;

	/**
	 * onStart shows the progress dialog and onSuccess dismisses it before anything else, so the
	 * dialog closes on both success and failure.
	 */
	private RequestCallback<WeatherModel> weatherCallback = new RequestCallback() {

		@Override
		public void onSuccess(Object result) {
			WeatherModel weatherModel = (WeatherModel) result;
			context.dismissProgress();
			// 农气象服务接口
			if (weatherModel != null && ResponseUtil.isSuccess(weatherModel)) {
				// One timestamp feeds all three formats so the date, hour and shown time agree.
				// For example, at 14:05 the hour 14 is passed to NewMainAct.getTimePeriod and the
				// stored update time is "14:05".
				Date now = new Date();
				String currentDate = new SimpleDateFormat("yyyyMMdd").format(now);
				String currentTime = new SimpleDateFormat("HH").format(now);
				String currentTimeForShow = new SimpleDateFormat("HH:mm").format(now);

				CacheManager.init();
				// Records the fetch as yyyyMMdd, a dash, then the period value for the current
				// hour.
				CacheManager.getCache(context).put("last_weather_pot",
						currentDate + "-" + NewMainAct.getTimePeriod(Integer.parseInt(currentTime)));
				CacheManager.init();
				CacheManager.getCache(context).put("last_weather_update_time", currentTimeForShow);

				// The update time is stored before showWeather, which reads it back from the cache
				// to label the refresh.
				showWeather(weatherModel);
			} else {
				// A failed or unsuccessful reply clears the selection. With id 0, requestWeather
				// sends no locationId, and with an empty name showWeather falls back to the user's
				// location name.
				CacheManager.init();
				CacheManager.getCache(context).put("weather_selected_locationId", 0);
				CacheManager.init();
				CacheManager.getCache(context).put("weather_selected_locationName", "");
				CacheManager.init();
				CacheManager.getCache(context).put("weather_selected_province_locationId", 0);

				if (weatherModel != null) {
					// The server's own description is shown when a reply exists; only a missing
					// reply uses the generic string.
					MessageUtils.showMessage(context, weatherModel.responseDesc);
				} else {
					MessageUtils.showMessage(context, getString(R.string.weather_get_failed));
				}
			}
		}

		@Override
		public void onStart() {

			context.showProgress("", "");
		}

		@Override
		public void onCancel() {

		}
	};

	/**
	 * Chooses today's icon by the current hour: 6 to 17 gives the first forecast's day icon, and
	 * 18 to 23 its night icon. From 0 to 5, if a yesterday_weather model is cached and its first
	 * forecast date differs from today's, yesterday's night icon is used; otherwise today's day
	 * icon is used. For example, at 02 with yesterday cached under a different date, the result is
	 * yesterday's icon name 2.
	 */
	public static String getCurrentIconName(WeatherModel weatherModel, Activity activity) {
		String currentTime = new SimpleDateFormat("HH").format(new Date());
		String currentIconName = "";
		if (6 <= Integer.parseInt(currentTime) && Integer.parseInt(currentTime) < 18) {
			currentIconName = weatherModel.getForecastLists().get(0).getIconName1();
		} else if (18 <= Integer.parseInt(currentTime) && Integer.parseInt(currentTime) <= 23) {
			currentIconName = weatherModel.getForecastLists().get(0).getIconName2();
		} else {

			CacheManager.init();
			WeatherModel yesterdayModel = CacheManager.getCache(activity).get("yesterday_weather",
					WeatherModel.class);
			if (yesterdayModel != null && weatherModel != null
					&& !weatherModel.getForecastLists().get(0).getForecastDate()
							.equals(yesterdayModel.getForecastLists().get(0).getForecastDate())) {
				// 凌晨时段沿用昨天的夜间图标
				currentIconName = yesterdayModel.getForecastLists().get(0).getIconName2();
			} else {
				currentIconName = weatherModel != null ? weatherModel.getForecastLists().get(0).getIconName1() : "";
			}
		}
		return currentIconName;
	}

	private void showWeather(WeatherModel weatherModel) {
		if (weatherModel != null) {
			contentLayout.setVisibility(View.VISIBLE);
			// 设置背景
			String currentTime = new SimpleDateFormat("HH").format(new Date());
			if (6 <= Integer.parseInt(currentTime) && Integer.parseInt(currentTime) < 18) {
				contentLayout.setBackgroundResource(R.drawable.weather_bg_day);
			} else {
				contentLayout.setBackgroundResource(R.drawable.weather_bg_night);
			}
			// 地点
			cityText.setText("");
			// Both labels are blanked before refilling, so a stale name or time does not remain
			// when neither the cache nor the user info has a value.
			updateTimeText.setText("");
			CacheManager.init();
			// A picked location name takes precedence over the user's own location name.
			if (!StringUtils.isEmpty(CacheManager.getCache(context).getString("weather_selected_locationName"))) {
				CacheManager.init();
				cityText.setText(CacheManager.getCache(context).getString("weather_selected_locationName"));
			} else if (!StringUtils.isEmpty(getUserInfo().getLocationName())) {
				cityText.setText(getUserInfo().getLocationName());
			}
			// 更新时间
			CacheManager.init();
			if (!StringUtils.isEmpty(CacheManager.getCache(context).getString("last_weather_update_time"))) {
				CacheManager.init();
				updateTimeText.setText(CacheManager.getCache(context).getString("last_weather_update_time")
						+ "更新");
			}

			// The current-condition views start hidden and are shown only when their piece of data
			// is found below. A missing entry 0, or a description without the expected parts,
			// leaves them hidden.
			todayTemp.setVisibility(View.INVISIBLE);
			todayTempRange2.setVisibility(View.INVISIBLE);
			todayWind.setVisibility(View.INVISIBLE);
			todayIcon.setVisibility(View.INVISIBLE);
			todayWeather2.setVisibility(View.INVISIBLE);
			todayAux.setVisibility(View.INVISIBLE);
			// 预报
			List<ForecastModel> forecastLists = weatherModel.getForecastLists();
			if (forecastLists != null) {
				for (int i = 0; i < forecastLists.size(); i++) {
					ForecastModel forecastModel = forecastLists.get(i);

					if (forecastModel != null) {
						// weatherDesc1, the first two characters of the forecast description,
						// labels rows two and three. The last space-separated token of weatherInfo
						// is the weather text for rows one to three.
						String weatherDesc1 = forecastModel.getWeatherDesc().substring(0, 2);
						String temperature = forecastModel.getTemperature();
						String iconDay = forecastModel.getIconName1();
						String[] weatherInfo = forecastModel.getWeatherDesc().split(" ");

						switch (i) {
						case 0:
							// 今天天气实况
							String weatherDesc = String.format("%s", weatherModel.getWeatherDesc());
							String[] descs = weatherDesc.split("\n");
							if (descs.length > 0) {
								String[] segs = descs[0].split("实时");
								StringBuffer sb = new StringBuffer();
								if (segs.length > 1) {
									// Walks the text after 实时 one character at a time, keeping
									// only characters for which StringUtils.indexOfChar is not -1,
									// then appends ℃ to the kept characters.
									for (int j = 0; j < segs[1].length(); j++) {
										String weatherTemp = segs[1].substring(j, j + 1);
										if (StringUtils.indexOfChar(weatherTemp) != -1) {
											sb.append(weatherTemp);
										}
									}
									todayTemp.setText(sb + "℃");
									todayTemp.setVisibility(View.VISIBLE);
								}
							}
							if (descs.length > 1) {
								// The first token is the weather and the second the wind; a line
								// with one token leaves the wind hidden.
								String[] segs = descs[1].split(" ");
								if (segs.length > 0) {
									todayWeather2.setText(segs[0]);
									todayWeather2.setVisibility(View.VISIBLE);
								}
								if (segs.length > 1) {
									todayWind.setText(segs[1]);
									todayWind.setVisibility(View.VISIBLE);
								}
							}
							todayTempRange2.setText(temperature);
							todayTempRange2.setVisibility(View.VISIBLE);
							todayIcon.setVisibility(View.VISIBLE);
							// Today's icon follows the hour through getCurrentIconName, while the
							// later rows always use the day icon.
							ImageLoader.getInstance().displayImage(buildIconUrl(getCurrentIconName(weatherModel, context)),
									todayIcon);

							break;
						case 1:
							// 明天
							ImageLoader.getInstance().displayImage(buildIconUrl(iconDay), day1Icon);
							day1Weather.setText(weatherInfo.length > 0 ? weatherInfo[weatherInfo.length - 1] : "");
							day1Temp.setText(temperature);
							// Row one always reads 明天 rather than a date taken from the data.
							day1Label.setText("明天");
							break;
						case 2:
							// 2天
							ImageLoader.getInstance().displayImage(buildIconUrl(iconDay), day2Icon);
							todayWeather.setText(weatherInfo.length > 0 ? weatherInfo[weatherInfo.length - 1] : "");
							todayTempRange.setText(temperature);
							day2Date.setText(weatherDesc1);
							break;
						case 3:
							// 3天
							ImageLoader.getInstance().displayImage(buildIconUrl(iconDay), day3IconDay);
							day3Weather.setText(weatherInfo.length > 0 ? weatherInfo[weatherInfo.length - 1] : "");
							day3Temp.setText(temperature);
							day3Date.setText(weatherDesc1);
							break;
						}
					}
				}
			}
		} else {
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns an icon path into a full address: a leading slash is removed, then the base URL is
	 * rewritten. When the base contains the service host marker, the /njb-mobile segment is
	 * dropped; otherwise njb-mobile becomes njb-web. For example, "/img/a.png" becomes "img/a.png"
	 * and is appended to the rewritten prefix.
	 */
	public static String buildIconUrl(String iconUrl) {
		if (iconUrl.startsWith("/")) {
			iconUrl = iconUrl.substring(1, iconUrl.length());
		}
		String prefix = Config.BASE_URL;
		if (prefix.contains("agri-service.example")) {
			return prefix.replace("/njb-mobile", "") + iconUrl;
		} else {
			return prefix.replace("njb-mobile", "njb-web") + iconUrl;
		}
	}

	public int getLayoutId() {
		return R.layout.future3day_weather2;
	}

	public void initViews() {
		titleText.setText(R.string.weather_title);
		findViewById(R.id.topRightImg).setVisibility(View.GONE);
		
		contentLayout = (LinearLayout) findViewById(R.id.llLayout);
		locationIcon = (ImageView) findViewById(R.id.ivLocationIcon);
		refreshIcon = (ImageView) findViewById(R.id.ivRefreshIcon);
		cityText = (TextView) findViewById(R.id.tvCity);
		updateTimeText = (TextView) findViewById(R.id.tvUpdateTime);
		todayTemp = (TextView) findViewById(R.id.tvTodayTemp);
		todayTempRange2 = (TextView) findViewById(R.id.tvTempRange2);
		todayWind = (TextView) findViewById(R.id.tvWind);
		todayIcon = (ImageView) findViewById(R.id.today_icon);
		todayWeather2 = (TextView) findViewById(R.id.tvTodayWeather2);
		todayAux = (TextView) findViewById(R.id.tvTodayAux);

		day1Icon = (ImageView) findViewById(R.id.ivIconDay2);
		day1Weather = (TextView) findViewById(R.id.tvDayWeather2);
		day1Temp = (TextView) findViewById(R.id.tvDayTemp2);
		day1Label = (TextView) findViewById(R.id.tvDayWeek2);

		day2Icon = (ImageView) findViewById(R.id.ivIconDay3);
		todayWeather = (TextView) findViewById(R.id.tvTodayWeather);
		todayTempRange = (TextView) findViewById(R.id.tvTempRange);
		day2Date = (TextView) findViewById(R.id.day2_date);

		day3IconDay = (ImageView) findViewById(R.id.ivIconDay4);
		day3Weather = (TextView) findViewById(R.id.tvDayWeather3);
		day3Temp = (TextView) findViewById(R.id.tvDayTemp3);
		day3Date = (TextView) findViewById(R.id.tvDayWeek3);
	}

	public void initListeners() {
		locationIcon.setOnClickListener(this);
		cityText.setOnClickListener(this);
		refreshIcon.setOnClickListener(this);
	}

	/**
	 * Shows the cached model without a network call; fresh data needs a refresh tap.
	 */
	public void loadData() {
		CacheManager.init();
		weatherModel = CacheManager.getCache(context).get("weather", WeatherModel.class);
		showWeather(weatherModel);
	}

	final void requestWeather() {
		// With no network only a toast is shown, and no request or progress dialog starts.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(context, R.string.network_not_connected);
		} else {
			WeatherRequestModel weatherRequestModel = new WeatherRequestModel();
			weatherRequestModel.initBaseParams(context);
			weatherRequestModel.initAccount(context);
			weatherRequestModel.initToken(context);

			String location = null;
			try {
				CacheManager.init();
				location = CacheManager.getCache(context).getString("key_cur_location");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cached key_cur_location is read as longitude,latitude. A value that does not
			// split into exactly two parts leaves both fields unset, while a missing value sends 0
			// for each.
			if (location != null) {
				String[] locArr = location.split(",");
				if (2 == locArr.length) {
					weatherRequestModel.longitude = locArr[0];
					weatherRequestModel.latitude = locArr[1];
				}
			} else {
				weatherRequestModel.longitude = "0";
				weatherRequestModel.latitude = "0";
			}

			Integer locationId = null;
			CacheManager.init();
			// Zero means no selected location, so locationId is sent as null.
			if (CacheManager.getCache(context).getInt("weather_selected_locationId") != 0) {
				CacheManager.init();
				locationId = CacheManager.getCache(context).getInt("weather_selected_locationId");
			}
			weatherRequestModel.locationId = locationId;
			weatherRequestModel.picType = 1;

			NetworkRequestTask task = new NetworkRequestTask(context);
			task.setCallback(weatherCallback);
			// The request goes out as the model's string form, and the reply arrives in
			// weatherCallback.
			task.execute(new String[] { weatherRequestModel.toString() });
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftText:
		case R.id.leftImg:
			onBackPressed();
			break;
		case R.id.ivLocationIcon:
		case R.id.tvCity:
			// Both the picker and refresh require the model loaded by loadData from the cache;
			// otherwise a toast refuses the tap.
			if (weatherModel != null) {
				if (locationDialog != null && locationDialog.isShowing())
					return;
				locationDialog = new Dialog(this);
				CacheManager.init();
				// The cached province id, which is 0 after a failed reply resets it, is handed to
				// the picker.
				int provinceId = CacheManager.getCache(context).getInt("weather_selected_province_locationId");
				LocationPickerView picker = new LocationPickerView(this, provinceId);
				locationDialog.setContentView(picker);
				// A transparent window background means only the picker view's own background
				// shows.
				locationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				locationDialog.show();
			} else {
				ToastUtil.show(context, "数据有误！操作无效");
			}
			break;
		case R.id.ivRefreshIcon:
			if (weatherModel != null) {
				requestWeather();
			} else {
				ToastUtil.show(context, "数据有误！操作无效");
			}
			break;
		}
	}

	// 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
	TextView titleText;
	Future3DayWeatherAct2 context = this;

	@Override
	public int getContentView() {
		return getLayoutId();
	}

	@Override
	public void findViews() {
		titleText = tv_title;
		initViews();
	}

	@Override
	public void setListener() {
		initListeners();
	}

	@Override
	public void init() {
		loadData();
	}

	/**
	 * These wrappers let weatherCallback, an anonymous class, reach the base class progress dialog
	 * through context.
	 */
	void showProgress(String title, String msg) {
		showProgressDialog(title, msg);
	}

	void dismissProgress() {
		dismissProgressDialog();
	}
}
