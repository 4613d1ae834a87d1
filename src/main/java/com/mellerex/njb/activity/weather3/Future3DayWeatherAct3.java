/*
 * Shows a weather screen built from one WeatherModel2: the observed temperature and description, a
 * high and low for today or tomorrow, the weekday, an alert line, and a forecast panel with a
 * life-index panel beneath it. On start the activity renders the model cached in shared
 * preferences, or one handed over by a push intent, and fetches one with WeatherTask2 when none is
 * cached; pull-to-refresh fetches as well. A successful fetch is stored back under "weather2" with
 * timestamps and drawn again through setView. A failed fetch rolls back the stored location choice
 * chosen by selectLocaitonType. Taps on the address, location, config and alert views open dialogs
 * built from the current model.
 */
package com.mellerex.njb.activity.weather3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.calendar.Calendar;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.model.requestmodel.WeatherRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.WeatherTask2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XScrollView.PullDownElasticImp;
import com.mellerex.njb.view.XScrollView.PullDownScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Future3DayWeatherAct3 extends BaseActivity implements View.OnClickListener {
	ImageView iv_weather_bg_1;
	LinearLayout ll_content;
	TextView tv_address;
	ImageView iv_back;
	ImageView iv_config;
	TextView tv_attention;
	ImageView iv_location;
	ImageView iv_weather;
	TextView tv_now_tempertrue;
	TextView tv_now_weather_desc;
	TextView tv_now_week;
	TextView tv_high_tempertrue;
	TextView tv_low_tempertrue;
	private LinearLayout ll_RootView;
	Dialog d_select_location;
	Dialog d_config;
	Dialog d_alarm;
	UserInfoModel userInfo=null;
	PullDownScrollView refresh_sc;
	public boolean beforeSelectAuto;
	public boolean beforeSelectByHand;
	/**
	 * Marks the location choice that the next fetch should undo if it fails: 1 clears the
	 * auto-select flag, 2 clears the stored manual selection, and -1 means nothing to undo; the
	 * failure path resets it to -1.
	 */
	public int selectLocaitonType=-1;
	WeatherInfoView infoView;
	ShenHuoZhiShuView zhishuView;
	AlarmView alarmView;
	/**
	 * Candidate backgrounds; init picks one index at random, so with five entries bg_item_location
	 * ends up between 0 and 4.
	 */
	int[] bg={R.drawable.weather_bg_0,R.drawable.weather_bg_1,R.drawable.weather_bg_2,R.drawable.weather_bg_3,R.drawable.weather_bg_4};
	/**
	 * Stays -1 while no background has been chosen, which init checks before applying one.
	 */
	int bg_item_location=-1;
	/**
	 * The model currently on screen; the click handlers read it, so it must be replaced together
	 * with a setView call.
	 */
	WeatherModel2 model=null;
	/**
	 * Keeps the last non-empty icon path found by setView; an empty path from a later model does
	 * not overwrite it.
	 */
	String imgUrl;
	Handler handler=new Handler(){
		// Any message opens the alarm dialog by simulating a tap on tv_attention. It is posted
		// with a delay from setView, so the layout is already filled when the dialog appears;
		// onDestroy drops a message still waiting, so a closed screen opens no dialog.
		public void handleMessage(Message msg) {
			onClick(tv_attention);
			super.handleMessage(msg);
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.future_3day_weather_act2);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void findViews() {
		refresh_sc=(PullDownScrollView) findViewById(R.id.refresh_sc);
		iv_weather_bg_1=(ImageView) findViewById(R.id.iv_weather_bg_1);
		ll_content=(LinearLayout) findViewById(R.id.ll_content);
		tv_address=(TextView)findViewById(R.id.tv_address);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_config=(ImageView) findViewById(R.id.iv_config);
		tv_attention=(TextView) findViewById(R.id.tv_attention);
		iv_location=(ImageView) findViewById(R.id.iv_location);
		iv_weather=(ImageView) findViewById(R.id.iv_weather);
		tv_now_tempertrue=(TextView) findViewById(R.id.tv_now_tempertrue);
		tv_now_weather_desc=(TextView) findViewById(R.id.tv_now_weather_desc);
		tv_now_week=(TextView) findViewById(R.id.tv_now_week);
		tv_high_tempertrue=(TextView) findViewById(R.id.tv_high_tempertrue);
		tv_low_tempertrue=(TextView) findViewById(R.id.tv_low_tempertrue);
		ll_RootView=(LinearLayout) findViewById(R.id.ll_RootView);
	}

	@Override
	public void setListener() {
		tv_address.setOnClickListener(this);
		iv_config.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_attention.setOnClickListener(this);
		iv_location.setOnClickListener(this);
		refresh_sc.setRefreshListener(new PullDownScrollView.RefreshListener() {
			
			@Override
			public void onRefresh(PullDownScrollView view) {
				// The label shows the time of the previous successful update, because the new time
				// is saved only when the fetch succeeds.
				String time=StorageFactory.getInstance().getSharedPreference(mActivity).getString("last_weather_update_hour_min");
				String str_refresh="上次刷新 "+time;
				// The pull animation is closed at once; progress during the fetch comes from the
				// progress dialog instead.
				refresh_sc.finishRefresh(str_refresh);
				requestWeather();
			}
		});
		refresh_sc.setPullDownElastic(new PullDownElasticImp(this));
	}
	boolean isPush;
	@Override
	public void init() {
		userInfo=StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo",UserInfoModel.class);
		Random r=new Random();
		// Guards nextInt, which requires a positive bound.
		if(bg.length>0){
			bg_item_location=r.nextInt(bg.length);
		}
		// A non-empty "isPush" extra means the weather arrived with the intent. It is written to
		// the same keys a fetch uses, and this must happen before the getDao call below so that
		// the pushed model is the one rendered.
		if(!StringUtils.isEmpty(getIntent().getStringExtra("isPush"))){
			isPush=true;
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather2", (WeatherModel2)getIntent().getSerializableExtra("weather"));
			StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_time", getIntent().getStringExtra("saveTime"));
		}
		if(bg_item_location!=-1){
			iv_weather_bg_1.setBackgroundResource(bg[bg_item_location]);
		}
		model=StorageFactory.getInstance().getSharedPreference(mActivity).getDao("weather2", WeatherModel2.class);
		// With nothing cached the screen stays empty until requestWeather's listener calls
		// setView.
		if(model==null){
			requestWeather();
		}else{
			setView(model);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	      //透明状态栏，根布局留出状态栏高度
		  ScreenUtils.setTranslucentStatus(this,true);
		  // The translucent status bar draws over the top of the window, so the root view is
		  // pushed down by the bar height.
		  ll_RootView.setPadding(0, ScreenUtils.getBarHeight(this), 0, 0);
		}
	}
	/**
	 * Resets every field first so that values from a previous model cannot remain. It then fills
	 * them only where the model has data, and rebuilds the content panels from scratch through
	 * removeAllViews.
	 */
	private void setView(WeatherModel2 model) {
		tv_attention.setVisibility(View.INVISIBLE);
		iv_weather.setVisibility(View.INVISIBLE);
		tv_now_tempertrue.setText("");
		tv_now_weather_desc.setText("");
		iv_config.setVisibility(View.INVISIBLE);//配置不需要出来
		tv_high_tempertrue.setVisibility(View.INVISIBLE);
		tv_low_tempertrue.setVisibility(View.INVISIBLE);
		tv_now_week.setText("");
		ll_content.removeAllViews();
		if(model!=null){
			boolean isAfterDay=isAfterDay(model);//今天是否为预报发布日的次日
			if(userInfo!=null){
				if(1==userInfo.getTelecomOperatorType()){
				}
			}
			// The alert line uses only the first alarm. Its text is the info plus " >". Level ids
			// 1 to 4 pick blue, yellow, orange and red, and any other parsed value falls back to
			// red. When levelId is empty the line is made visible but its text and colour are left
			// unchanged.
			if(model.cnAlarm!=null&&model.cnAlarm.alarmInfos!=null&&model.cnAlarm.alarmInfos.size()>0){
				tv_attention.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(model.cnAlarm.alarmInfos.get(0).levelId)){
					tv_attention.setText(model.cnAlarm.alarmInfos.get(0).info+" >");
					switch (StringUtils.parseInt(model.cnAlarm.alarmInfos.get(0).levelId)) {
						case 1:
							tv_attention.setTextColor(Color.parseColor("#00b7ee"));
							break;
						case 2:
							tv_attention.setTextColor(Color.parseColor("#fff100"));
							break;
						case 3:
							tv_attention.setTextColor(Color.parseColor("#eb6100"));
							break;
						case 4:
							tv_attention.setTextColor(Color.parseColor("#ff0000"));
							break;
						default:
							tv_attention.setTextColor(Color.parseColor("#ff0000"));
							break;
					}
				}
			}
			tv_address.setText("");
			// The area name is preferred, then the district name; when neither is present the
			// address stays blank.
			if(model.cnObserve!=null&&model.cnObserve.cnArea!=null&&!StringUtils.isEmpty(model.cnObserve.cnArea.namecn)){
				tv_address.setText(model.cnObserve.cnArea.namecn);
			}else if(model.cnObserve!=null&&model.cnObserve.cnArea!=null&&!StringUtils.isEmpty(model.cnObserve.cnArea.districtcn)){
				tv_address.setText(model.cnObserve.cnArea.districtcn);
			}
			iv_weather.setVisibility(View.VISIBLE);
			String high="";
			String low="";
			String imgUrl="";
			// The after-day flag picks the forecast entry: index 1 normally (needs at least 2
			// entries) and index 2 once the forecast is a day old (needs at least 3). With too few
			// entries both values stay empty.
			if(!isAfterDay){//没过，今天
				if(model.cnForecast!=null&&model.cnForecast.forecastWeathers!=null&&model.cnForecast.forecastWeathers.size()>=2){
					if(model.cnForecast.forecastWeathers.get(1)!=null){
						if(!StringUtils.isEmpty(model.cnForecast.forecastWeathers.get(1).maxtemperature)){
							// Stripping and re-adding the unit shows it exactly once: "25℃" and
							// "25" both become "25℃".
							high=model.cnForecast.forecastWeathers.get(1).maxtemperature.replace("℃","")+"℃";
						}else{
							high="";
						}
						if(!StringUtils.isEmpty(model.cnForecast.forecastWeathers.get(1).mintemperature)){
							low=model.cnForecast.forecastWeathers.get(1).mintemperature.replace("℃","")+"℃";
						}else{
							low="";
						}
					}
				}
			}else{//过了，明天
				if(model.cnForecast!=null&&model.cnForecast.forecastWeathers!=null&&model.cnForecast.forecastWeathers.size()>=3){
					if(model.cnForecast.forecastWeathers.get(2)!=null){
						if(!StringUtils.isEmpty(model.cnForecast.forecastWeathers.get(2).maxtemperature)){
							high=model.cnForecast.forecastWeathers.get(2).maxtemperature.replace("℃","")+"℃";
						}else{
							high="";
						}
						if(!StringUtils.isEmpty(model.cnForecast.forecastWeathers.get(2).mintemperature)){
							low=model.cnForecast.forecastWeathers.get(2).mintemperature.replace("℃","")+"℃";
						}else{
							low="";
						}
					}
				}
			}
			// WeatherForcastView.isDay chooses between the observation's first and second icon
			// name.
			if(WeatherForcastView.isDay()){
				if(model.cnObserve!=null&&!StringUtils.isEmpty(model.cnObserve.iconName1)){
					imgUrl=model.cnObserve.iconName1;
				}
			}else{
				if(model.cnObserve!=null&&!StringUtils.isEmpty(model.cnObserve.iconName2)){
					imgUrl=model.cnObserve.iconName2;
				}
			}
			if(!StringUtils.isEmpty(imgUrl)){
				this.imgUrl=imgUrl;
			}
			// High and low are shown only as a pair; if either is missing both are hidden.
			if(!(StringUtils.isEmpty(low)||StringUtils.isEmpty(high))){
				tv_low_tempertrue.setText(low);
				tv_high_tempertrue.setText(high);
				tv_high_tempertrue.setVisibility(View.VISIBLE);
				tv_low_tempertrue.setVisibility(View.VISIBLE);
			}else{
				tv_high_tempertrue.setVisibility(View.INVISIBLE);
				tv_low_tempertrue.setVisibility(View.INVISIBLE);
			}
			ImageLoader.getInstance().displayImage(getWeatherPicUrl(imgUrl), iv_weather);
			if(model.cnObserve!=null&&!StringUtils.isEmpty(model.cnObserve.temperature)){
				tv_now_tempertrue.setText(model.cnObserve.temperature.replace("℃", "")+"℃");
			}
			if(model.cnObserve!=null&&!StringUtils.isEmpty(model.cnObserve.weather)){
				tv_now_weather_desc.setText(model.cnObserve.weather);
			}
			// The weekday needs a wDate of at least 12 characters. Its first 8 are passed through
			// DateUtils.formatter, or today's date is used when the forecast is a day old. The
			// result is split on "-" into year, month and day for the app's Calendar helper, which
			// returns the name placed after "星期".
			if(model.cnObserve!=null&&!StringUtils.isEmpty(model.cnObserve.wDate)&&model.cnObserve.wDate.length()>=12){
				String date;
				if(isAfterDay){
					date=DateUtils.formatDate(new Date(), "yyyy-MM-dd");
				}else{
					date=DateUtils.formatter(model.cnObserve.wDate.substring(0, 8));
				}
				int week=Calendar.getWeek(StringUtils.stringToInt(date.split("-")[0]), StringUtils.stringToInt(date.split("-")[1]), StringUtils.stringToInt(date.split("-")[2]));
				tv_now_week.setText("星期"+Calendar.getChineseWeekWork(week));
			}
			//天气预报
			infoView=new WeatherInfoView(this, model);
			//生活指数
			zhishuView=new ShenHuoZhiShuView(this, model.cnIndex);
			// When the screen was opened from a push that carries alarms, the panels are added
			// only for operator type 1 with chargeUser "1", and the alarm dialog is opened shortly
			// afterwards. Otherwise both panels are always added.
			if(model.cnAlarm!=null&&model.cnAlarm.alarmInfos!=null&&model.cnAlarm.alarmInfos.size()>0&&isPush){
				if(userInfo!=null){
					if(1==userInfo.getTelecomOperatorType()){
						if("1".equals(model.chargeUser)){
							ll_content.addView(infoView);
							ll_content.addView(zhishuView);
						}
					}
				}
				handler.sendEmptyMessageDelayed(100, 500);
			}else{
				ll_content.addView(infoView);
				ll_content.addView(zhishuView);
			}
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_address:
			case R.id.iv_location:
				// The location dialog needs a model with a non-empty observed weather text;
				// anything less shows the error toast.
				if(model!=null&&model.cnObserve!=null&&model.cnObserve.weather!=null&&!"".equals(model.cnObserve.weather)){
					showSelectLocationDialog(mActivity);
				}else{
					Toast.makeText(mActivity, "数据有误，操作无效", 1000).show();
				}
				break;
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.iv_config:
				if(model==null){
					Toast.makeText(mActivity, "数据有误，操作无效", 1000).show();
				}else{
					showConfigView();
				}
				break;
			case R.id.tv_attention:
				// The alarm dialog is refused for a missing model, or when cnAlarm exists but its
				// list is null.
				if(model==null||(model.cnAlarm!=null&&model.cnAlarm.alarmInfos==null)){
					Toast.makeText(mActivity, "数据有误，操作无效", 1000).show();
				}else{
					showAlarmView();
				}
				break;
			default:
				break;
		}
	}
	private void showAlarmView() {
		// A new dialog is built only when none exists or the previous one is closed, so repeated
		// taps do not stack dialogs.
		if(d_alarm==null||!d_alarm.isShowing()){
			d_alarm = new Dialog(mActivity,android.R.style.Theme_Black_NoTitleBar);
			AlarmView location_view=new AlarmView(mActivity, model.cnAlarm);
			d_alarm.setContentView(location_view);
			// The transparent window background lets AlarmView's own layout define what is visible
			// over the full-screen, title-less theme.
			d_alarm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
			d_alarm.show();
		}
	}
	private void showConfigView() {
		if(d_config==null||!d_config.isShowing()){
			if(model!=null){
				d_config = new Dialog(mActivity);
				WeatherConfigView config_view=new WeatherConfigView(mActivity);
				d_config.setContentView(config_view);
				d_config.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
				d_config.show();
			}
		}
	}
	public void showSelectLocationDialog(Activity activity){
		if(d_select_location==null||!d_select_location.isShowing()){
			if(model!=null){
				d_select_location = new Dialog(activity);
				// The stored selection id is handed to the view, so the dialog can start from the
				// current choice; requestWeather treats 0 as no selection.
				int locationId=StorageFactory.getInstance().getSharedPreference(mActivity).getInt("weather_selected_locationId");
				WeatherSelectLocationView location_view=new WeatherSelectLocationView(this,locationId);
				d_select_location.setContentView(location_view);
				d_select_location.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				d_select_location.show();
			}
		}
	}
	
	private OnTaskStatusListener<WeatherModel2> weatherListener = new OnTaskStatusListener<WeatherModel2>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(WeatherModel2 t) {
			// 注意取消掉对话框
			dismissProgressDialog();
			// Failure covers both a null result and one Utils.isOK rejects.
			if (t == null || !Utils.isOK(t)) {
				switch (selectLocaitonType) { 
				case 1://之前是自动定位的，点天气自动定位访问服务器失败了，把sp改回
					StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("has_auto_select_weather_location", false);
					selectLocaitonType=-1;
					break;
				case 2:
					// Writing 0 and "" puts the keys back into the no-manual-selection state that
					// requestWeather reads as locationId null.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_locationId", 0);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("weather_selected_locationName", "");
					StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_province_locationId", 0);
					selectLocaitonType=-1;
					break;
				}
				// The server's responseDesc is preferred over the generic string resource.
				if (t != null && !StringUtils.isEmpty(t.responseDesc)) {
					Toast.makeText(mActivity, t.responseDesc, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mActivity, getString(R.string.weather_error_hit), Toast.LENGTH_SHORT).show();
				}
			} else {
				if (!StringUtils.isEmpty(t.lmessage)) {
					Toast.makeText(mActivity, t.lmessage, Toast.LENGTH_SHORT).show();
				}
				// The "yyyy-MM-dd HH" value is what isPass1Hour compares against, and the "HH:mm"
				// value is what the pull-to-refresh label shows.
				String saveTime = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
				String saveTime2 = new SimpleDateFormat("HH:mm").format(new Date());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_time", saveTime);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_hour_min", saveTime2);
				// Caching under "weather2" is what init reads on the next start.
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather2", t);
				model=t;
				setView(model);
			}
		}

		
	};
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending message and callback on this handler.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	

	void requestWeather() {
		// Without a network only a toast is shown, no task starts, and the screen keeps whatever
		// it shows.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			WeatherRequestModel requestModel = new WeatherRequestModel();
			
			requestModel.initBaseParams(mActivity);
			requestModel.initAccount(mActivity);
			requestModel.initToken(mActivity);
			if(mActivity != null && userInfo!=null){
				requestModel.userid=userInfo.getUserId();
			}
			String location=null;
			try{
				location=StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location");
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			// Coordinates come from "key_cur_location", then "weather_key_cur_location", and
			// otherwise are "0" for both. The stored form is "longitude,latitude", so "113.6,34.7"
			// gives longitude "113.6" and latitude "34.7". A value that does not split into
			// exactly two parts leaves both unset. A non-null first key is used even then, without
			// falling back to the second.
			if(location!=null){
				String[] arrStr=location.split(",");
				if(2==arrStr.length){
					requestModel.longitude=arrStr[0];
					requestModel.latitude=arrStr[1];
				}
			}else{
				location=StorageFactory.getInstance().getSharedPreference(mActivity).getString("weather_key_cur_location");
				if(location!=null){
					String[] arrStr=location.split(",");
					if(2==arrStr.length){
						requestModel.longitude=arrStr[0];
						requestModel.latitude=arrStr[1];
					}
				}else{
					String defaultLocation="0";
					requestModel.longitude=defaultLocation;
					requestModel.latitude=defaultLocation;
				}
			}
			// A stored id of 0 means no manual selection, so locationId stays null.
			Integer locationId = null;
			if (StorageFactory.getInstance().getSharedPreference(mActivity)
					.getInt("weather_selected_locationId") != 0) {
				locationId = StorageFactory.getInstance().getSharedPreference(mActivity)
						.getInt("weather_selected_locationId");
			}
			boolean hasAutoSelectWeather = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("has_auto_select_weather_location");
			// A manual selection sends type 0 with its id. Without one, type 1 is sent when the
			// auto-select flag is set, and otherwise type 0 with a null id.
			if (locationId != null) {
				requestModel.selectType = 0;
			} else {
				if(hasAutoSelectWeather){
					requestModel.selectType = 1;
				}else{
					requestModel.selectType = 0;
				}
			}
			
			requestModel.locationId = locationId;
			requestModel.picType=1;
			WeatherTask2 weatherTask = new WeatherTask2(mActivity);
			weatherTask.setListener(weatherListener);
			// The whole request is passed to the task as its string form; the result comes back
			// through weatherListener.
			weatherTask.execute(requestModel.toString());
		}
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Returns a sample model with responseCode "0". The list holds a single entry, so nextInt(1)
	 * always yields index 0.
	 */
	public static WeatherModel2 getTestModel(){
		List<WeatherModel2> models=new ArrayList<WeatherModel2>();
		Random r=new Random();
		WeatherModel2 model1=new WeatherModel2();
		model1.responseCode="0";
		
		WeatherModel2 model3=new WeatherModel2();
		model3.responseCode="0";
		model3.cnObserve=new WeatherModel2.CnObserve();
		model3.cnObserve.temperature="12℃";
		model3.cnObserve.humidity="66%";
		model3.cnObserve.windPower="2级";
		model3.cnObserve.windDirection="东北风";
		model3.cnObserve.weather="晴";
		model3.cnObserve.rainfall="3mm";
		model3.cnObserve.iconName1="http://203.0.113.10:9080/njb-mobile/images/cnweather/02.gif";
		WeatherModel2.CnIndex inde=new WeatherModel2.CnIndex();
		model3.cnIndex=inde;
		for (int i = 0; i < 6; i++) {
			WeatherModel2.CnIndex.IndexInfo info=new WeatherModel2.CnIndex.IndexInfo();
			info.level="较冷"+i;
			info.note="建议穿较厚的毛衣"+i;
			info.namecn="穿衣指数"+i;
			inde.indexList.add(info);
		}
		WeatherModel2.CnForecast forc=new WeatherModel2.CnForecast();
		model3.cnForecast=forc;
		for (int i = 0; i < 4; i++) {
			WeatherModel2.CnForecast.Weathers weather=new WeatherModel2.CnForecast.Weathers();
			weather.dayweather="晴"+i;
			weather.nightweather="阴"+i;
			weather.iconName1="http://203.0.113.10:9080/njb-mobile/images/cnweather/02.gif";
			weather.iconName2="http://203.0.113.10:9080/njb-mobile/images/cnweather/02.gif";
			weather.daytemperature=""+(20+i);
			weather.nighttemperature=""+(27+i);
			forc.forecastWeathers.add(weather);
		}
		WeatherModel2.CnAlarm alar=new WeatherModel2.CnAlarm();
		model3.cnAlarm=alar;
		for (int i = 0; i < 12; i++) {
			WeatherModel2.CnAlarm.AlarmInfo warn=new WeatherModel2.CnAlarm.AlarmInfo();
			warn.levelName="预警级别名称"+i;
			warn.content="柘城县气象局于3月7日15时05分发布大风蓝色预警信号：受冷空气影响，预计今天夜里到明天白天全县将出现6级左右偏北风，请注意防范。";
			alar.alarmInfos.add(warn);
		}
		models.add(model1);
		return models.get(r.nextInt(models.size()));
	}
	/**
	 * Compares hour buckets, not elapsed time. A save at 10:59 and a check at 11:01 differ, so the
	 * result is true, while 10:00 and 10:59 match, so it is false. A missing saved value never
	 * equals the current string, so it also gives true.
	 */
	public static boolean isPass1Hour(Context context){
		boolean b=false;
		String nowTime=new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
		String saveTime;
		saveTime=StorageFactory.getInstance().getSharedPreference(context).getString("last_weather_update_time");
		if(!nowTime.equals(saveTime)){
			b=true;
		}
		return b;
	}
	/**
	 * 判断当前应显示当日的天气还是隔日的天气：
	 * 预报发布日期的次日为今天时返回true
	 * @return
	 */
	public static boolean isAfterDay(WeatherModel2 model){
		// The result is false for a null model or a deliveryTime shorter than 8 characters.
		// Otherwise it is true only when DateUtils' form of the first 8 characters, plus one day,
		// equals today's date as yyyy-MM-dd. Two or more days later it is false again.
		boolean isAfterDay=false;
		if(model!=null){
			String deliveryDate="";
			if(model.cnForecast != null && !StringUtils.isEmpty(model.cnForecast.deliveryTime)){
		    	if(model.cnForecast.deliveryTime.length()>=8){
		    		deliveryDate=model.cnForecast.deliveryTime.substring(0,8);
		    	}
			}
			if(!StringUtils.isEmpty(deliveryDate)){
				String stri=DateUtils.formatter(deliveryDate);
				Log.v("","xyz:weather:today:"+stri);
				String tomorrow="";
				if(!StringUtils.isEmpty(stri)){
					tomorrow=DateUtils.addDay(stri,1);
					Log.v("","xyz:weather:tomorrow:"+tomorrow);
				}
				String nowDate=DateUtils.formatDate(new Date(),"yyyy-MM-dd");
				if(!StringUtils.isEmpty(tomorrow)&&tomorrow.equals(nowDate)){
					isAfterDay=true;
					Log.v("", "xyz:weather:isAfterDay:"+isAfterDay);
				}
			}
		}
		return isAfterDay;
	}
	/**
	 * 根据前缀url用于组装天气图片的url
	 * @param subUrl
	 * @return
*/
	public static String getWeatherPicUrl(String subUrl) {
		// subUrl must not be null. A leading "/" is dropped, and anything containing "http" is
		// returned unchanged. Otherwise the configured URL is cut just before its first "njb" and
		// used as the prefix: with "P/njb/Q" configured, "/images/a.gif" becomes "P/images/a.gif".
		// An empty configured URL, or one without "njb", yields "".
		String s="";
		if(subUrl.startsWith("/")){
			subUrl=subUrl.substring(1, subUrl.length());
		}
		String hhh=Config.ACTIVITY_WEATHER_URL;
		if(!StringUtils.isEmpty(hhh)){
			int index=hhh.indexOf("njb");
			if(subUrl.contains("http")){
				s=subUrl;
			}else if(index!=-1){
				s=hhh.substring(0, index)+subUrl;
			}
		}
		Log.v("", "xyz:weather:img_url:"+s);
		return s;
	}


	
	
}
