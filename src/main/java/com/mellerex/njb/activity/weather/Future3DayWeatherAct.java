/*
 * Shows a cached weather snapshot with today's icons and a three-day forecast. It reads only the
 * "weather" entry from CacheManager and never fetches from the network. The base class hooks
 * findViews, setListener and init forward to initViews, initListeners and loadData, so the views
 * are bound before loadData fills them. When nothing is cached, the content layout is hidden and
 * the empty view is shown. Otherwise, a blank date, city or description leaves the layout's own
 * text in place.
 */
package com.mellerex.njb.activity.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.ForecastModel;
import com.mellerex.njb.model.WeatherModel;
import com.mellerex.njb.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @category 农事天气 
 *
 */
public class Future3DayWeatherAct extends BaseTBFragmentAct implements View.OnClickListener {

	private LinearLayout contentLayout;

	private View emptyView;

	private TextView dateText;

	private TextView cityText;

	private TextView descText;

	private ImageView todayIconDay, todayIconNight;

	private TextView day1Date;

	private ImageView day1IconDay, day1IconNight;

	private TextView day1Temp;

	private TextView day2Date;

	private ImageView day2IconDay, day2IconNight;

	private TextView day2Temp;

	private TextView day3Date;

	private ImageView day3IconDay, day3IconNight;

	private TextView day3Temp;

	/**
	 * Last model read from the cache by loadData; null means the empty view is showing.
	 */
	private WeatherModel weatherModel = null;

	public int getLayoutId() {
		return R.layout.future3day_weather;
	}

	public void initViews() {
		// titleText must already hold tv_title, which findViews copies before calling here.
		titleText.setText(R.string.weather_title);
		findViewById(R.id.topRightImg).setVisibility(View.GONE);
		
		contentLayout = (LinearLayout) findViewById(R.id.llLayout);
		emptyView = findViewById(R.id.rlEmpty);

		dateText = (TextView) findViewById(R.id.tvDate);
		cityText = (TextView) findViewById(R.id.tvCity);
		descText = (TextView) findViewById(R.id.tvWeatherDesc);
		todayIconDay = (ImageView) findViewById(R.id.ivIconDay1);
		todayIconNight = (ImageView) findViewById(R.id.ivIconNight1);

		day1Date = (TextView) findViewById(R.id.tvDate1);
		day1Temp = (TextView) findViewById(R.id.tvTemprature1);
		day1IconDay = (ImageView) findViewById(R.id.ivIconDay2);
		day1IconNight = (ImageView) findViewById(R.id.ivIconNight2);

		day2Date = (TextView) findViewById(R.id.tvDate2);
		day2Temp = (TextView) findViewById(R.id.tvTemprature2);
		day2IconDay = (ImageView) findViewById(R.id.ivIconDay3);
		day2IconNight = (ImageView) findViewById(R.id.ivIconNight3);

		day3Date = (TextView) findViewById(R.id.tvDate3);
		day3Temp = (TextView) findViewById(R.id.tvTemprature3);
		day3IconDay = (ImageView) findViewById(R.id.ivIconDay4);
		day3IconNight = (ImageView) findViewById(R.id.ivIconNight4);
	}

	public void initListeners() {

	}

	public void loadData() {
		// CacheManager.init is called before getCache, matching every cache access in these
		// activities.
		CacheManager.init();
		weatherModel = CacheManager.getCache(context).get("weather", WeatherModel.class);

		if (weatherModel != null) {
			contentLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			String date = weatherModel.getChinaDate();
			// Trimming first means a whitespace-only date counts as empty and is not shown.
			if (!StringUtils.isEmpty(StringUtils.trim(date))) {
				dateText.setText(date);
			}

			String city = weatherModel.getCityName();
			if (!StringUtils.isEmpty(StringUtils.trim(city))) {
				cityText.setText(city);
			}

			// Newlines become two spaces so the description stays on one line; a null description
			// is treated as empty.
			String desc = weatherModel.getWeatherDesc() == null ? "" : weatherModel.getWeatherDesc().replace("\n", "  ");
			if (!StringUtils.isEmpty(StringUtils.trim(desc))) {
				descText.setText(desc);
			}

			List<ForecastModel> forecastLists = weatherModel.getForecastLists();
			if (forecastLists != null) {
				// Index 0 is today and fills only the two today icons, because today's date and
				// description come from the model itself. Indices 1 to 3 fill the three forecast
				// rows, and later entries match no case and are ignored. For example, a two-entry
				// list fills today's icons and row one, leaving rows two and three as laid out.
				for (int i = 0; i < forecastLists.size(); i++) {
					ForecastModel forecastModel = forecastLists.get(i);

					// A null entry is skipped but still uses up its index, so the rows after it
					// keep their positions.
					if (forecastModel != null) {
						String forecastDate = forecastModel.getForecastChinaDate();
						String temperature = forecastModel.getTemperature();
						// Icon name 1 always goes to the day image and name 2 to the night image.
						String iconDay = forecastModel.getIconName1();
						String iconNight = forecastModel.getIconName2();

						switch (i) {
						case 0:
							ImageLoader.getInstance().displayImage(iconDay, todayIconDay);
							ImageLoader.getInstance().displayImage(iconNight, todayIconNight);
							break;
						case 1:
							day1Date.setText(forecastDate);
							day1Temp.setText(temperature);
							ImageLoader.getInstance().displayImage(iconDay, day1IconDay);
							ImageLoader.getInstance().displayImage(iconNight, day1IconNight);
							break;
						case 2:
							day2Date.setText(forecastDate);
							day2Temp.setText(temperature);
							ImageLoader.getInstance().displayImage(iconDay, day2IconDay);
							ImageLoader.getInstance().displayImage(iconNight, day2IconNight);
							break;
						case 3:
							day3Date.setText(forecastDate);
							day3Temp.setText(temperature);
							ImageLoader.getInstance().displayImage(iconDay, day3IconDay);
							ImageLoader.getInstance().displayImage(iconNight, day3IconNight);
							break;
						}
					}
				}
			}
		} else {
			// With no cached model the forecast is hidden and the empty placeholder is shown.
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The back text and back image both close the page; any other id is ignored.
		switch (v.getId()) {
		case R.id.leftText:
		case R.id.leftImg:
			onBackPressed();
			break;
		}
	}

	// 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
	TextView titleText;
	/**
	 * Lets the code pass this activity wherever a context is needed, as in the cache lookup.
	 */
	Future3DayWeatherAct context = this;

	@Override
	public int getContentView() {
		return getLayoutId();
	}

	@Override
	public void findViews() {
		// tv_title comes from the base class and must be copied before initViews, which uses
		// titleText.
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
}
