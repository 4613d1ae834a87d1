/*
 * Main tabbed home screen: a pager hosts either the home, local-feature and mine fragments, or,
 * for a guest farmer, only home and mine. Bottom buttons and swipes both change the page, and the
 * `index` field tracks it. That field decides whether the weather strip and the activity-entry
 * frame are shown, and whether a once-a-day entry image may appear. `init` reads the stored user
 * and guest type, starts background requests for app info, start-page config, about info, weather,
 * activity entry and province list, builds the adapter, registers push, and routes a `tendId`
 * extra from a notification to the matching screen. Weather and the activity entry are cached in
 * shared preferences and refreshed again from `onResume`.
 */
package com.mellerex.njb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.news.NewsActivity;
import com.mellerex.njb.activity.remind.RemindListAct;
import com.mellerex.njb.activity.setting.UserInfoActivity2;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.activity.weather3.Future3DayWeatherAct3;
import com.mellerex.njb.activity.weather3.WeatherForcastView;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AppBasicInfotRes;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.EntranceEntertainmentRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.model.XgTokenRequst;
import com.mellerex.njb.model.requestmodel.AboutInfoReq;
import com.mellerex.njb.model.requestmodel.AppBasicInfoReq;
import com.mellerex.njb.model.requestmodel.CopyrightRequest;
import com.mellerex.njb.model.requestmodel.EntertainmentRequest;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.model.requestmodel.WeatherRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AboutUrlTask;
import com.mellerex.njb.task.AppBasicInfoTask;
import com.mellerex.njb.task.CopyrightTask;
import com.mellerex.njb.task.EntranceEntertainmentTask;
import com.mellerex.njb.task.LocationQueryTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.StartPageInfoTask;
import com.mellerex.njb.task.WeatherTask2;
import com.mellerex.njb.task.XgTokenTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Trajectory;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonComfirmAlertDialog;
import com.mellerex.njb.view.MyViewPager;
import com.mellerex.njb.view.RemoteImageView;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewMainAct extends BaseFragmentActivity implements View.OnClickListener {

	private Button btn_local;
	private Button btn_main;
	private Button btn_mine;
	private MyViewPager mViewPager;
	private MyPagerAdapter mPagerAdapter;
	/**
	 * Static, so it counts the profile-completion prompts shown for the whole process, not per
	 * activity instance; the page-2 check only takes its first branch while this is still 0.
	 */
	public static int comfirm_info_times=0;

	/** The period of the day (0..3, six hours each) an hour falls in; used in weather cache keys. */
	public static int getTimePeriod(int hour) {
		// Integer division by 6, so hour 13 gives 2 and hour 23 gives 3; an hour of 24 or more
		// would give 4 or more.
		return hour / 6;
	}
	/**
	 * Current pager position. It starts at 0 and is written by the tab clicks and by
	 * onPageSelected. The weather, entry and profile logic read it to know which page is showing.
	 */
	private int index = 0;
	
	private FrameLayout fl_entert;
	private LinearLayout ll_entertainment;
	private ImageButton ib_close_ent;
	private RemoteImageView riv_entert_ent;
	private RemoteImageView riv_small_ent;
	SoftReferenceImageView top_left;
	TextView tv_title;

	private CommonComfirmAlertDialog comfirmAlertDialog;
	/**
	 * Last weather model shown, loaded from the "weather2" preference. It is the fallback when a
	 * fresh weather request fails.
	 */
	private WeatherModel2 exsitedWeather;
	private LinearLayout ll_weather;
	private ImageView iv_weather;
	private TextView tv_du;
	private TextView tv_location;

	private UserInfoModel userInfo = null;
	private UserInfoForZheJiang userInfo_zhejiang = null;
	private String xgToken = "";
	/**
	 * Holds minutes, not hours: 12 * 60 = 720. onResume adds it to the minute field of the last
	 * entry-request time.
	 */
	private final int PERIODHOURS = 12 * 60;
	/**
	 * Stamp in "yyyy-MM-dd HH-mm" form, written by loadEntertainment. Being static, it outlives
	 * this activity instance within the process. While it is empty, onResume does no time-based
	 * reload.
	 */
	private static String lastRequestDate;

	/**
	 * Starts as an empty response so the click handlers can read activityUrl before any server
	 * reply has arrived.
	 */
	private EntranceEntertainmentRes enRes = new EntranceEntertainmentRes();

	private String youkeType = null; // 游客类型

	public String time;
	public String nowTime;
	public double margin;

	private Handler handler = new Handler();

	@Override
	public void onClick(View v) {
		// One listener serves the tabs, the activity-entry views and the weather strip, told apart
		// by view id.
		switch (v.getId()) {
		case R.id.btn_local:
			// setCurrentItem also fires onPageSelected, which writes index again and refreshes the
			// tab highlight, analytics and overlay visibility.
			if (1 != index) {
				index = 1;
				mViewPager.setCurrentItem(index);
			}
			break;
		case R.id.btn_main:
			if (index != 0) {
				index = 0;
				mViewPager.setCurrentItem(index);
			}
			break;
		case R.id.btn_mine:
			if (2 != index) {
				index = 2;
				mViewPager.setCurrentItem(index);
			}
			break;
		case R.id.ib_close_ent:
			// After a failed load the small icon is never shown, so closing only hides the big
			// entry. After a good load, closing collapses it to the small icon.
			if(enterIsWrongRetrun){
				ll_entertainment.setVisibility(View.GONE);
			}else{
				ll_entertainment.setVisibility(View.GONE);
				riv_small_ent.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.riv_entert_ent:
			if(!NetIOUtils.isNetworkAvailable(mActivity)){
				AlertUtils.showToast(mActivity, R.string.no_network);
			}else{
				// When the last load failed, tapping the big image retries the request instead of
				// opening a page.
				if(enterIsWrongRetrun){
					loadEntertainment();
				}else{
					ll_entertainment.setVisibility(View.GONE);
					riv_small_ent.setVisibility(View.VISIBLE);
					Intent thirdUrlIntent2 = new Intent();
					thirdUrlIntent2.setClass(mActivity, TopAndWebAct.class);
					String toUrl = "";
					// The URL stays empty unless there is an activity path and a logged-in user.
					// The host of the base URL has "njb-mobile" swapped for "njb-web", one leading
					// "/" is dropped from the path, and the user id is appended as a query
					// parameter.
					if (enRes != null && !StringUtils.isEmpty(enRes.activityUrl)&&null!=userInfo) {
						toUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web")
								+ (enRes.activityUrl.startsWith("/") ? enRes.activityUrl.substring(1,enRes.activityUrl.length()) : enRes.activityUrl)
								+ "&userId=" + userInfo.getUserId();
					}
					thirdUrlIntent2.putExtra("url", toUrl);
					NetStatUtil.onEvent("0760025502", "点击【活动】入口", null);
					thirdUrlIntent2.putExtra("title", "活动");
					thirdUrlIntent2.putExtra("type", "Activity");
					startActivity(thirdUrlIntent2);
				}
			}
			break;
		case R.id.ll_entertainment:
			if (!enterIsWrongRetrun) {
				ll_entertainment.setVisibility(View.GONE);
				riv_small_ent.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.riv_small_ent:
			if(!NetIOUtils.isNetworkAvailable(mActivity)){
				AlertUtils.showToast(mActivity, R.string.no_network);
			}else{
				ll_entertainment.setVisibility(View.GONE);
				riv_small_ent.setVisibility(View.VISIBLE);
				// With no activity path from the server there is nothing to open, so the small
				// icon is hidden and the click ends here.
				if(null==enRes||StringUtils.isEmpty(enRes.activityUrl)){
					riv_small_ent.setVisibility(View.GONE);
					break;
				}
				Intent thirdUrlIntent3 = new Intent();
				thirdUrlIntent3.setClass(mActivity, TopAndWebAct.class);
				// Built the same way as for the big image, but without the userId parameter.
				String toUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web")
						+ (enRes.activityUrl.startsWith("/") ? enRes.activityUrl
								.substring(1, enRes.activityUrl.length())
								: enRes.activityUrl);
				thirdUrlIntent3.putExtra("url", toUrl);
				NetStatUtil.onEvent("0760025502", "点击【活动】入口", null);
				thirdUrlIntent3.putExtra("title", "活动");
				thirdUrlIntent3.putExtra("type", "Activity");
				startActivity(thirdUrlIntent3);
			}
			break;
		case R.id.tv_location:
		case R.id.iv_weather:
		case R.id.tv_du:
		case R.id.iv_right:
			// The four weather views open the forecast only while the strip is visible. It is
			// visible only on page 0 and after valid weather has been shown.
			if (ll_weather.getVisibility() == View.VISIBLE) {
				Intent weatherIntent = new Intent();
				NetStatUtil.onEvent("0760025301", "点击首页天气ICON", null);
				weatherIntent.setClass(mActivity, Future3DayWeatherAct3.class);
				startActivity(weatherIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Pager whose pages are fragment views. Each fragment is added once to the fragment manager
	 * without a container, and its view is then placed into the pager by hand.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		public MainFrag mainFrag;
		private NongYeBuFrag nongyebuFrag;
		private MineFrag2 mineFrag;
		private LocalFeatureFrag localFrag;
		private FragmentManager fManager;
		private List<Fragment> fList = new ArrayList<Fragment>();

		public MyPagerAdapter(FragmentManager fm) {
			fManager = fm;
			localFrag = new LocalFeatureFrag();
			mainFrag = new MainFrag();
			mineFrag = new MineFrag2();
			nongyebuFrag = new NongYeBuFrag();
			// Guest farmers get two pages, main and mine, so position 1 means mine for them.
			// Everyone else gets main, local and mine at positions 0, 1 and 2.
			if (userInfo != null
					&& userInfo.getUserType().contains("FreeFarmer")
					&& !StringUtils.isEmpty(youkeType)) {
				 fList.clear();
	             fList.add(mainFrag);
	             fList.add(mineFrag);
			}else{
				fList.clear();
				fList.add(mainFrag);
				fList.add(localFrag);
				fList.add(mineFrag);
			}
		}

		@Override
		public int getCount() {
			return fList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the fragment's view itself, so the page key and the page
			// view are the same object.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached. The fragment stays added, so a later instantiateItem
			// skips the transaction and simply re-attaches the view.
			container.removeView(fList.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fList.get(position);
			// executePendingTransactions runs the add right away, so the fragment's view exists
			// before getView() is read below.
			if (!fragment.isAdded()) {
				FragmentTransaction ft = fManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				fManager.executePendingTransactions();
			}

			// The parent check stops the same view from being added to the container twice.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}

			return fragment.getView();
		}

	}

	@Override
	public void findViews() {
		setContentView(R.layout.new_main_act);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		top_left=(SoftReferenceImageView) this.findViewById(R.id.id_img_title_back);
		btn_local = (Button) this.findViewById(R.id.btn_local);
		btn_main = (Button) this.findViewById(R.id.btn_main);
		btn_mine = (Button) this.findViewById(R.id.btn_mine);
		mViewPager = (MyViewPager) this.findViewById(R.id.viewPager1);
		fl_entert = (FrameLayout) this.findViewById(R.id.fl_entert);
		ll_entertainment = (LinearLayout) this
				.findViewById(R.id.ll_entertainment);
		ib_close_ent = (ImageButton) this.findViewById(R.id.ib_close_ent);
		riv_entert_ent = (RemoteImageView) this
				.findViewById(R.id.riv_entert_ent);
		riv_small_ent = (RemoteImageView) this.findViewById(R.id.riv_small_ent);
		// The weather strip is the layout with id iv_right, which is also one of the weather ids
		// handled in onClick.
		ll_weather = (LinearLayout) this.findViewById(R.id.iv_right);
		iv_weather = (ImageView) this.findViewById(R.id.iv_weather);
		tv_du = (TextView) this.findViewById(R.id.tv_du);
		tv_location = (TextView) this.findViewById(R.id.tv_location);
	}

	@Override
	public void setListener() {
		mViewPager.setOnPageChangeListener(mPageChangeListener);
		btn_local.setOnClickListener(this);
		btn_main.setOnClickListener(this);
		btn_mine.setOnClickListener(this);
		ib_close_ent.setOnClickListener(this);
		riv_entert_ent.setOnClickListener(this);
		ll_entertainment.setOnClickListener(this);
		riv_small_ent.setOnClickListener(this);
		ll_weather.setOnClickListener(this);
		iv_weather.setOnClickListener(this);
		tv_du.setOnClickListener(this);
		tv_location.setOnClickListener(this);
	}
	/**
	 * True after the last activity-entry request failed. It switches the big image's click from
	 * "open page" to "retry", and the close button from "collapse to icon" to "hide".
	 */
	private boolean enterIsWrongRetrun;
	@Override
	public void init() {
		// When the stored user has userFlag "1", a non-cancelable dialog with one visible button
		// shows its tips. margin is computed from the stored createTime and the current time
		// through DateUtils.getDoubleMargin.
		UserInfoModel model_up=StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		if(null!=model_up&&model_up.createTime!=null){
			time=DateUtils.formatDate(model_up.createTime);
			nowTime=DateUtils.getDateTime();
			margin=DateUtils.getDoubleMargin(nowTime, time);
			if(model_up!=null&&"1".equals(model_up.userFlag)){
				final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
				alertDialog.show();
				alertDialog.setContent(model_up.tips);
				alertDialog.setCancelable(false);
				alertDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
				alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
							// A margin of 0 does nothing, so the dialog stays open. Up to 31.5 the
							// dialog is dismissed. Above that, both saved passwords are cleared
							// and the process exits.
							if(margin!=0&&0.0!=margin){
								if(31.5>=margin){
									alertDialog.dismiss();
								}else{
									StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_pwd", null);
									StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_pwd_zj", null);
									System.exit(0);
								}
							}
					}
				});
			}
		}
		// The user must be loaded before the requests below, because they read userInfo for userId
		// and locationId.
		userInfo = getUserInfo();
		userInfo_zhejiang=getUserInfo_zj();
		requestAppBasicInfo();
		requestPageConfig();
		requestAboutUrl();
		riv_entert_ent.setDefaultImage(R.drawable.car_running0);
		riv_small_ent.setDefaultImage(R.drawable.ent_small_icon);
		ll_entertainment.setVisibility(View.VISIBLE);
		riv_small_ent.setVisibility(View.GONE);

		initWeather();
		fl_entert.setVisibility(View.GONE);
		loadEntertainment();
		// Only called with a user id present, because requestLocation parses that id as an int.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserId())) {
			requestLocation(-1);
		}
		// 获取游客类型，如果是游客登录了，在首界面不显示本省特色界面
		youkeType = StorageFactory.getInstance()
				.getSharedPreference(mActivity).getString("user_youke_type");
		if (userInfo != null
				&& "FreeFarmer".equalsIgnoreCase(userInfo.getUserType())
				&& !StringUtils.isEmpty(youkeType)) {
			btn_local.setVisibility(View.GONE);
			index = 0;
		}
		// Created only here, so onWindowFocusChanged relies on init having run first.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(index);

		// 将token信息上传给服务器 for 信鸽接入
		if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserId())) {
			Context context = MyApplication.getInstance();
			// Registering with "*" first clears any earlier binding; the second call binds the
			// user id. A non-empty token from the success callback is uploaded to the server.
			XGPushManager.registerPush(context, "*"); // 反注册（清除）
			XGPushManager.registerPush(context, userInfo.getUserId(),
					new XGIOperateCallback() {
						@Override
						public void onSuccess(Object data, int flag) {
							Log.w("WebAccessor", "+++ register push sucess. token:"
									+ data);
							xgToken = (String) data;
							if (!StringUtils.isEmpty(xgToken)) {
								upXgToken();
							}
						}

						@Override
						public void onFail(Object data, int errCode, String msg) {
							Log.w("WebAccessor", "+++ register push fail. token:"
									+ data + ", errCode:" + errCode + ",msg:"
									+ msg);
						}
					});
		}

		// 判断从消息列表过来，则发起该消息处理流程
		if (!StringUtils.isEmpty(getIntent().getStringExtra("tendId"))) {
			Intent intent = new Intent();
			String tenId = getIntent().getStringExtra("tendId");
			// The switch uses the numeric code; a non-numeric extra makes parseInt throw here.
			switch (Integer.parseInt(tenId)) {
			case 1001: // 专家问答_提问消息
			case 1002: // 专家问答_回复消息
			case 1003: // 专家问答_公开提问消息
			case 1004:
				intent.setClass(mActivity, ExpertsAskAnswerMainActivity.class);
				break;
			case 3001: // 在线培训
				intent.setClass(mActivity, TrainMainActivity.class);
				break;
			case 1007: // 农事指导消息
			case 1008:
				intent.setClass(mActivity,
						FarmWorkingGuidanceListActivity.class);
				break;
			case 2001: // 新闻
			case 2002: // 公告
			case 2003:
				intent.setClass(mActivity, NewsActivity.class);
				break;
			case 1006: // 农事提醒
				intent.setClass(mActivity, RemindListAct.class);
				break;
			}
			// Codes not listed leave the intent without a component, so nothing is started.
			if (intent.getComponent() != null) {
				startActivity(intent);
			}
		}
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int position) {
			// Analytics only: each position sends its NetStatUtil and Umeng events.
			if (position == 0) {
				NetStatUtil.onEvent("0760020101", "点击频道【A】", null);
				NetStatUtil.onEvent("0760020100", "进入频道【A】", null);
				MobclickAgent.onEvent(mActivity, "enter_a_n");
			} else if (1 == position) {
				NetStatUtil.onEvent("0760020301", "点击频道【B】", null);
				NetStatUtil.onEvent("0760020300", "进入频道【B】", null);
				MobclickAgent.onEvent(mActivity, "enter_b_n");
			} else if (2 == position) {
				NetStatUtil.onEvent("0760020501", "点击频道【C】", null);
				NetStatUtil.onEvent("0760020500", "进入频道【C】", null);
				MobclickAgent.onEvent(mActivity, "enter_c_n");
			} else if (3 == position) {
				NetStatUtil.onEvent("0760020201", "点击频道【我】", null);
				NetStatUtil.onEvent("0760020200", "进入频道【我】", null);
				MobclickAgent.onEvent(mActivity, "enter_me_n");
			}
			setBackgroundColor(position);
			
			// The weather strip and the entry frame are hidden first, then shown again only for
			// page 0.
			ll_weather.setVisibility(View.INVISIBLE);
			index = position;
			if (position != 0) {
				fl_entert.setVisibility(View.GONE);
			} else {
				fl_entert.setVisibility(View.VISIBLE);
				ll_weather.setVisibility(View.VISIBLE);
			}
			switch (position) {
			case 0:
				NetStatUtil.onEvent("0760020101", "点击农技宝首页TAB", null);
				break;
			case 1:
				NetStatUtil.onEvent("0760020301", "点击农技宝本省特色TAB", null);
				break;
			case 2:
			    NetStatUtil.onEvent("0760020201", "点击农技宝我TAB", null);
			    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
				String data=sdf.format(new Date());
				// On page 2, a Technician or TechAdmin with any empty profile field may be asked
				// to complete the profile, gated by the preference flags below.
				if (userInfo != null&&("Technician".equalsIgnoreCase(userInfo.getUserType())||"TechAdmin".equalsIgnoreCase(userInfo.getUserType()))) {
					if (StringUtils.isEmpty2(userInfo.getBusiness())
							|| StringUtils.isEmpty2(userInfo.getPositionName())
							|| StringUtils.isEmpty2(userInfo.getDepartmentName())
							|| StringUtils.isEmpty2(userInfo.getAddress())
							|| StringUtils.isEmpty2(userInfo.getBirthday())) {
						
						// Taken while no prompt has been shown in this process and "don't remind"
						// was never confirmed. The prompt shows only if no cancel was recorded
						// today and no confirm date is stored.
						if(0==comfirm_info_times&&!StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("complete_info")){
							if("".equals(StorageFactory.getInstance().getSharedPreference(mActivity).getString("click_perfect_info_quxiao_dates"))||null==StorageFactory.getInstance().getSharedPreference(mActivity).getString("click_perfect_info_quxiao_dates")||!data.equals(StorageFactory.getInstance().getSharedPreference(mActivity).getString("click_perfect_info_quxiao_dates"))){
							if(null==StorageFactory.getInstance().getSharedPreference(mActivity).getString("perfect_info_dates")){
								comfirm_info_times++;
								comfirmAlertDialog = new CommonComfirmAlertDialog(mActivity);
								comfirmAlertDialog.setOnMenuClickListener(onMaintainClickListener);
								comfirmAlertDialog.show();
								comfirmAlertDialog.setContent("是否完善您的资料?");
								comfirmAlertDialog.setComfirmContent("不再提示");
							}
							}
						}else{
							// Reached when a prompt was already shown or "don't remind" is set. It
							// shows again only when complete_info is true and DateUtils.getMargin
							// from the saved confirm date to today is at least 7.
							if(StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("complete_info")&&7<=DateUtils.getMargin(data, StorageFactory.getInstance().getSharedPreference(mActivity).getString("perfect_info_dates"))){
								comfirm_info_times++;
								StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("complete_info", true);
								comfirmAlertDialog = new CommonComfirmAlertDialog(mActivity);
								comfirmAlertDialog.setOnMenuClickListener(onMaintainClickListener);
								comfirmAlertDialog.show();
								comfirmAlertDialog.setContent("是否完善您的资料?");
								comfirmAlertDialog.setComfirmContent("不再提示");
							}
						}
					
					}
				}
				break;
			}
		}
	};
	
	private CommonComfirmAlertDialog.onMenuClickListener onMaintainClickListener = new CommonComfirmAlertDialog.onMenuClickListener() {
		  @Override
		  public void onMenuClick(int index) {
			// A ticked "don't remind" box stores complete_info and today's date. That date is what
			// the 7-day check on page 2 counts from.
			if(comfirmAlertDialog.isComfirm){
				StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("complete_info", comfirmAlertDialog.isComfirm);
				SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
				String data=sdf.format(new Date());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("perfect_info_dates", data);
			}
		  	if (1 == index) {
		  		Intent intentUserInfo = new Intent();
				intentUserInfo.setClass(mActivity, UserInfoActivity2.class);
				startActivity(intentUserInfo);
				mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		  	}
		  	// Button 0 records today as the cancel date, so the first-branch prompt is skipped for
		  	// the rest of that day.
		  	if(0==index){
		  		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
				String data=sdf.format(new Date());
		  		StorageFactory.getInstance().getSharedPreference(mActivity).saveString("click_perfect_info_quxiao_dates", data);
		  	}
		  }
	  };

	private void setBackgroundColor(int position) {
		// All three tabs are reset to the normal background, colour and icon, then the one for
		// this position is highlighted.
		btn_local.setBackgroundResource(R.drawable.bottom_bg2);
		btn_main.setBackgroundResource(R.drawable.bottom_bg2);
		btn_mine.setBackgroundResource(R.drawable.bottom_bg2);

		btn_local.setTextColor(getResources().getColor(R.color.tab_bottom_bg));
		btn_main.setTextColor(getResources().getColor(R.color.tab_bottom_bg));
		btn_mine.setTextColor(getResources().getColor(R.color.tab_bottom_bg));

		Drawable topDrawable = getResources().getDrawable(
				R.drawable.first_bottom02);
		btn_local.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable,
				null, null);
		Drawable maoDrawable = getResources().getDrawable(
				R.drawable.first_bottom01);
		btn_main.setCompoundDrawablesWithIntrinsicBounds(null, maoDrawable,
				null, null);
		Drawable valentineDrawable = getResources().getDrawable(
				R.drawable.first_bottom04);
		btn_mine.setCompoundDrawablesWithIntrinsicBounds(null,
				valentineDrawable, null, null);
		switch (position) {
		case 0:
			btn_main.setBackgroundResource(R.drawable.bottom_bg);
			btn_main.setTextColor(getResources()
					.getColor(R.color.tab_bottom_bg_p));
			topDrawable = getResources().getDrawable(R.drawable.first_bottom05);
			btn_main.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable,
					null, null);
			break;
		case 1:
			// For a guest, position 1 is the mine page (see the adapter), so btn_mine is
			// highlighted instead of btn_local.
			if (userInfo != null
					&& "FreeFarmer".equalsIgnoreCase(userInfo.getUserType())
					&& !StringUtils.isEmpty(youkeType)) {
				btn_mine.setBackgroundResource(R.drawable.bottom_bg);
				btn_mine.setTextColor(getResources().getColor(
						R.color.tab_bottom_bg_p));
				Drawable myDrawable = getResources().getDrawable(
						R.drawable.first_bottom08);
				btn_mine.setCompoundDrawablesWithIntrinsicBounds(null,
						myDrawable, null, null);
			} else {
				btn_local.setBackgroundResource(R.drawable.bottom_bg);
				btn_local.setTextColor(getResources().getColor(
						R.color.tab_bottom_bg_p));
				topDrawable = getResources().getDrawable(
						R.drawable.first_bottom06);
				btn_local.setCompoundDrawablesWithIntrinsicBounds(null,
						topDrawable, null, null);
			}
			break;
		case 2:
			btn_mine.setBackgroundResource(R.drawable.bottom_bg);
			btn_mine.setTextColor(getResources()
					.getColor(R.color.tab_bottom_bg_p));
			Drawable myDrawable = getResources().getDrawable(
					R.drawable.first_bottom08);
			btn_mine.setCompoundDrawablesWithIntrinsicBounds(null, myDrawable,
					null, null);
			break;
		}
	}

	private void doTest() {
	    Intent intent = new Intent(this, TestActivity.class);
	    startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The location tracker starts and the image scan reruns on every resume; the weather strip
		// follows the current page.
		Trajectory.getInstance(mActivity).startLocation();
		ImageScanner.reScan();
			if(index==0){
				ll_weather.setVisibility(View.VISIBLE);
			}else{
				ll_weather.setVisibility(View.INVISIBLE);
			}
		// 距上次请求活动入口超过PERIODHOURS分钟则重新请求
		Calendar nowCal = Calendar.getInstance();
		Calendar laseCal = Calendar.getInstance(Locale.getDefault());
		if(!StringUtils.isEmpty(lastRequestDate)){
			int year =  Integer.parseInt(lastRequestDate.split(" ")[0].split("-")[0]);
			int month = Integer.parseInt(lastRequestDate.split(" ")[0].split("-")[1]);
			int day = Integer.parseInt(lastRequestDate.split(" ")[0].split("-")[2]);
			int hour =  Integer.parseInt(lastRequestDate.split(" ")[1].split("-")[0]);
			int minute = Integer.parseInt(lastRequestDate.split(" ")[1].split("-")[1]);
			laseCal.set(year, month, day, hour, minute+PERIODHOURS);
			String nowStr = new SimpleDateFormat("yyyy-MM-dd HH-mm").format(new Date());
			int year2 =  Integer.parseInt(nowStr.split(" ")[0].split("-")[0]);
			int month2 = Integer.parseInt(nowStr.split(" ")[0].split("-")[1]);
			int day2 = Integer.parseInt(nowStr.split(" ")[0].split("-")[2]);
			int hour2 =  Integer.parseInt(nowStr.split(" ")[1].split("-")[0]);
			int minute2 = Integer.parseInt(nowStr.split(" ")[1].split("-")[1]);
			nowCal.set(year2, month2, day2, hour2, minute2);
			
			if(nowCal.compareTo(laseCal)>0){
				loadEntertainment();
			}
		}
		// The cached weather is re-read on every resume, so a refresh saved elsewhere under
		// "weather2" shows up here.
		exsitedWeather = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("weather2", WeatherModel2.class);
		initWeatherView(exsitedWeather);
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The user picture on the main fragment reloads on every focus change, and the display
		// size is copied into MyApplication statics.
		if(mPagerAdapter.mainFrag!=null){
			mPagerAdapter.mainFrag.loadUserPic();
		}
		MyApplication.winHeight = getWindowManager().getDefaultDisplay()
				.getHeight();
		MyApplication.winWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
	}

	@Override
	public void onBackPressed() {
		NetStatUtil.onEvent("0760020218", "点击我-返回", null);
		// Back does not finish directly; Utils.exitAppDialog handles leaving the app.
		Utils.exitAppDialog(mActivity);
	}

	/**
	 * Uploads the push token stored by the registration callback. A success is only logged, and a
	 * failure is ignored.
	 */
	public void upXgToken() {
		XgTokenRequst requst = new XgTokenRequst();
		requst.xingeToken = xgToken;
		requst.initBaseParams(mActivity);
		XgTokenTask task = new XgTokenTask();
		task.setOnTaskStatusListener(new OnTaskStatusListener<BaseResult>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(BaseResult t) {
				if (Utils.isOK(t)) {
					Log.d("token", "token上传成功");
				}
			}
		});
		task.execute(requst.toString());
	}

	private void loadEntertainment() {
		// The stamp is written before the request runs, so a failed request also restarts the
		// 720-minute window checked in onResume.
		lastRequestDate = new SimpleDateFormat("yyyy-MM-dd HH-mm").format(new Date());
		EntertainmentRequest req = new EntertainmentRequest();
		req.initBaseParams(mActivity);
		if (null != userInfo) {
			req.userId = userInfo.getUserId();
		}
		EntranceEntertainmentTask task = new EntranceEntertainmentTask(mActivity);
		task.setListener(entertainmentListener);
		task.execute(req.toString());
	}

	OnTaskStatusListener<EntranceEntertainmentRes> entertainmentListener = new OnTaskStatusListener<EntranceEntertainmentRes>() {
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPreExecute() {
			// The entry frame stays hidden until a successful response.
			fl_entert.setVisibility(View.GONE);
		}
		@Override
		public void onPostExecute(EntranceEntertainmentRes t) {
			if(Utils.isOK(t)) {
				fl_entert.setVisibility(View.VISIBLE);
				enterIsWrongRetrun = false;
				enRes = t;
				// Any status other than "1" hides both the big entry and the small icon. The frame
				// is still shown, and enRes keeps the response for the click handlers.
				if (null != enRes && !"1".equals(enRes.status)) {
					ll_entertainment.setVisibility(View.GONE);
					riv_small_ent.setVisibility(View.GONE);
					return;
				}
				SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
				String data=sdf.format(new Date());
				// 当天首次进入首页时显示大图入口，否则只显示小图标
				if("".equals(StorageFactory.getInstance().getSharedPreference(mActivity).getString("last_login_date"))||(!data.equals(StorageFactory.getInstance().getSharedPreference(mActivity).getString("last_login_date"))&&index==0)){
					ll_entertainment.setVisibility(View.VISIBLE);
					String enterUrl = "";
					String smallUrl = "";
					if (enRes != null && !StringUtils.isEmpty2(enRes.imageUrl)) {
						// For example, imageUrl "/img/a.png" becomes the modified base URL
						// followed by "img/a.png". A blank field leaves an empty URL.
						enterUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web")
								+ (enRes.imageUrl.startsWith("/") ? enRes.imageUrl
										.substring(1, enRes.imageUrl.length())
										: enRes.imageUrl);
					}
					if (enRes != null && !StringUtils.isEmpty2(enRes.smallIcon)) {
						smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web")
								+ (enRes.smallIcon.startsWith("/") ? enRes.smallIcon
										.substring(1, enRes.smallIcon.length())
										: enRes.smallIcon);
					}
					riv_entert_ent.setImageUrl(enterUrl);
					ScreenUtils.setWidthAndHeight(mActivity, riv_entert_ent);
					riv_small_ent.setImageUrl(smallUrl);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_login_date", data);
				}else{
					// On other pages, when today's date is already stored, neither entry changes.
					if(index==0){
						ll_entertainment.setVisibility(View.GONE);
						String smallUrl = "";
						if (enRes != null && !StringUtils.isEmpty2(enRes.smallIcon)) {
							smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web")
									+ (enRes.smallIcon.startsWith("/") ? enRes.smallIcon
											.substring(1, enRes.smallIcon.length())
											: enRes.smallIcon);
						}
						riv_small_ent.setImageUrl(smallUrl);
						riv_small_ent.setVisibility(View.VISIBLE);
					} 
				} 
			} else {
				// Failure swaps in an error picture and arms the retry on tap. The frame stays as
				// onPreExecute left it.
				enterIsWrongRetrun = true;
				riv_entert_ent.setDefaultImage(R.drawable.entertainment_wrongbg);
			}
		}
	};

	private void loadVersionInfo() {
		CopyrightRequest req = new CopyrightRequest();
		req.initBaseParams(mActivity);
		CopyrightTask task = new CopyrightTask(mActivity);
		task.execute(req.toString());
	}

	private void initWeather() {
		// The strip stays hidden until weather is shown. Offline, the cached model is used;
		// online, a fresh request is sent.
		ll_weather.setVisibility(View.INVISIBLE);
		exsitedWeather = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("weather2", WeatherModel2.class);
			if(NetIOUtils.isNetworkAvailable(mActivity)){
				requestWeather();
			}else{
				if (exsitedWeather != null) {
					initWeatherView(exsitedWeather);
				}
			}
	}

	private void initWeatherView(WeatherModel2 weather) {
		// Utils.isOK decides whether anything is shown. A model that is not OK hides the strip
		// with GONE.
		if (Utils.isOK(weather)) {
			if (index != 0) {
				ll_weather.setVisibility(View.INVISIBLE);
			} else {
				ll_weather.setVisibility(View.VISIBLE);
			}
			Future3DayWeatherAct3.isAfterDay(weather);
			if (weather != null
					&& weather.cnObserve != null
					&& !StringUtils.isEmpty(weather.cnObserve.wDate)) {
				// The first 8 characters of wDate are formatted by DateUtils.formatter. The result
				// is split on "-" into year, month and day.
				String date = DateUtils.formatter(weather.cnObserve.wDate
						.substring(0, 8));
				com.mellerex.njb.activity.calendar.Calendar
						.getWeek(StringUtils.stringToInt(date.split("-")[0]),
								StringUtils.stringToInt(date.split("-")[1]),
								StringUtils.stringToInt(date.split("-")[2]));
			}

			String nowTemp = "";
			String weather1 = "";
			String imgUrl = "";
			if (weather != null && weather.cnObserve != null
					&& !StringUtils.isEmpty(weather.cnObserve.temperature)) {
				// Any "℃" is stripped and exactly one appended, so "25℃" and "25" both display as
				// "25℃".
				nowTemp = weather.cnObserve.temperature.replace("℃", "") + "℃";
			}
			// Like the temperature check, these checks also require cnObserve to be present.
			if (weather != null && weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.weather)) {
				weather1 = weather.cnObserve.weather;
			}
			// WeatherForcastView.isDay picks the day icon name or the night one. With no matching
			// name, imgUrl stays empty.
			if (WeatherForcastView.isDay() && weather != null
					&& weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.iconName1)) {
				imgUrl = weather.cnObserve.iconName1;
			} else if (!WeatherForcastView.isDay() && weather != null
					&& weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.iconName2)) {
				imgUrl = weather.cnObserve.iconName2;
			}
			ImageLoader.getInstance().displayImage(Future3DayWeatherAct3.getWeatherPicUrl(imgUrl),iv_weather);
			tv_du.setText(nowTemp);
			tv_location.setText("");
			// The place name prefers namecn, then districtcn, and is blank otherwise.
			if (weather != null && weather.cnObserve != null
					&& weather.cnObserve.cnArea != null
					&& !StringUtils.isEmpty(weather.cnObserve.cnArea.namecn)) {
				tv_location.setText(weather.cnObserve.cnArea.namecn);
			} else if (weather != null && weather.cnObserve != null
					&& weather.cnObserve.cnArea != null
					&& !StringUtils.isEmpty(weather.cnObserve.cnArea.districtcn)) {
				tv_location.setText(weather.cnObserve.cnArea.districtcn);
			}
		} else {
			ll_weather.setVisibility(View.GONE);
		}
	}

	private OnTaskStatusListener<WeatherModel2> weatherListener = new OnTaskStatusListener<WeatherModel2>() {
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPreExecute() {
		}
		@Override
		public void onPostExecute(WeatherModel2 t) {
			// On success, the update time, the hour and minute, and the model itself are saved
			// before display. Any server lmessage is toasted.
			if (t!=null&&Utils.isOK(t)) {
				if (!StringUtils.isEmpty(t.lmessage)) {
					Toast.makeText(mActivity, t.lmessage, Toast.LENGTH_SHORT)
							.show();
				}
				String saveTime = new SimpleDateFormat("yyyy-MM-dd HH")
						.format(new Date());
				String saveTime2 = new SimpleDateFormat("HH:mm")
						.format(new Date());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_time", saveTime);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_hour_min", saveTime2);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather2", t);
				exsitedWeather = t;
				initWeatherView(exsitedWeather);
			} else {
				// On failure the last good model is kept on screen. Only when there is none is the
				// strip hidden and an error shown, using the server's responseDesc or a string
				// resource.
				if(exsitedWeather != null ){
					initWeatherView(exsitedWeather);
				}else{
					ll_weather.setVisibility(View.INVISIBLE);
					if(t!=null&&!StringUtils.isEmpty2(t.responseDesc)){
						com.mellerex.njb.util.Toast.show(mActivity,t.responseDesc, Toast.LENGTH_SHORT);
					}else{
						com.mellerex.njb.util.Toast.show(mActivity,getString(R.string.weather_error_hit),Toast.LENGTH_SHORT);
					}
				}
			}
		}
	};

	void requestWeather() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			WeatherRequestModel requestModel = new WeatherRequestModel();
			requestModel.initBaseParams(mActivity);
			requestModel.initAccount(mActivity);
			requestModel.initToken(mActivity);
			if (null != userInfo) {
				requestModel.userid = userInfo.getUserId();
			}
			// Coordinates come from "key_cur_location" first. "weather_key_cur_location" is read
			// only when that first key is null, and "0","0" is used when both are null.
			String location = null;
			try {
				location = StorageFactory.getInstance()
						.getSharedPreference(mActivity)
						.getString("key_cur_location");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Expected form is "longitude,latitude". Any other count of parts leaves both fields
			// unset.
			if (location != null) {
				String[] arrStr = location.split(",");
				if (2 == arrStr.length) {
					requestModel.longitude = arrStr[0];
					requestModel.latitude = arrStr[1];
				}
			} else {
				location = StorageFactory.getInstance()
						.getSharedPreference(mActivity)
						.getString("weather_key_cur_location");
				if (location != null) {
					String[] arrStr = location.split(",");
					if (2 == arrStr.length) {
						requestModel.longitude = arrStr[0];
						requestModel.latitude = arrStr[1];
					}
				} else {
					String defaultLocation = "0";
					requestModel.longitude = defaultLocation;
					requestModel.latitude = defaultLocation;
				}
			}

			// A stored locationId of 0 counts as "no selection", so locationId stays null.
			Integer locationId = null;
			if(StorageFactory.getInstance()
			.getSharedPreference(mActivity).getInt("weather_selected_locationId") != 0){
				locationId = StorageFactory.getInstance()
						.getSharedPreference(mActivity).getInt("weather_selected_locationId");	
			}
			boolean hasAutoSelectWeather = StorageFactory.getInstance()
					.getSharedPreference(mActivity).getBoolean("has_auto_select_weather_location");
			// selectType is 1 only when there is no selected location and the auto-select flag is
			// set; in every other case it is 0.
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
			requestModel.picType = 1;

			WeatherTask2 weatherTask = new WeatherTask2(mActivity);
			weatherTask.setListener(weatherListener);
			weatherTask.execute(requestModel.toString());
		}
	}

	/**
	 * 查询省份地区列表并保存
	 */
	private void requestLocation(int locationId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			PriceLocationReq req = new PriceLocationReq();
			req.initBaseParams(mActivity);
			req.locationId = locationId;
			// Parses the user id as an int; init calls this only when that id is non-empty.
			req.userId = Integer.parseInt(userInfo.getUserId());
			req.isFocusFlag = "2";
			LocationQueryTask2 task = new LocationQueryTask2();
			task.setListener(provinceListener);
			task.execute(req.toString());
		}
	}

	OnTaskStatusListener<PriceLocationList> provinceListener = new OnTaskStatusListener<PriceLocationList>() {
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPreExecute() {
		}
		@Override
		public void onPostExecute(PriceLocationList t) {
			if (Utils.isOK(t)) {
				// 保存数据
				final PriceLocationList locationList = t;
				// The fetched list is saved under "province_locationId"; this screen does not read
				// it back.
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("province_locationId", locationList);
			}
		}
	};

	/**
	 * 获取发布信息
	 */
	private void requestAboutUrl() {
		AboutInfoReq req = new AboutInfoReq();
		req.initBaseParams(mActivity);
		req.type = "1";
		// locationId is sent only when non-zero. The result is handled inside AboutUrlTask, since
		// no listener is set.
		if (userInfo != null && userInfo.getLocationId() != 0) {
			req.locationId = "" + userInfo.getLocationId();
		}
		req.versionNum = req.getVersion();
		AboutUrlTask task = new AboutUrlTask(mActivity);
		task.execute(req.toString());
	}

	/**
	 * 获取软件基础信息
	 */
	private void requestAppBasicInfo() {
		AppBasicInfoReq req = new AppBasicInfoReq();
		req.initBaseParams(mActivity);
		if (userInfo != null && userInfo.getLocationId() != 0) {
			req.locationId = "" + userInfo.getLocationId();
		}
		AppBasicInfoTask task = new AppBasicInfoTask(mActivity);
		task.setListener(app_info_listener);
		task.execute(req.toString());
	}
	OnTaskStatusListener<AppBasicInfotRes> app_info_listener = new OnTaskStatusListener<AppBasicInfotRes>() {
		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onPostExecute(AppBasicInfotRes t) { 
			// A valid response may set the remote logo, with logoc as default, and the home title.
			// Missing fields or a failed response fall back to logoc and app_name.
			if(Utils.isOK(t)){
				if(!StringUtils.isEmpty(t.homePageIcon)){
					top_left.setDefaultImage(R.drawable.logoc);
					top_left.setImageUrlAndSaveLocal(t.homePageIcon, true, null);
				}else{
					top_left.setImageResource(R.drawable.logoc);
				}
				if(!StringUtils.isEmpty(t.homePageNames)){
					tv_title.setText(t.homePageNames);
				}else{
					tv_title.setText(R.string.app_name);
				}
			}else{
				top_left.setImageResource(R.drawable.logoc);
				tv_title.setText(R.string.app_name);
			}
		}
	};

	/**
	 * 获取启动页配置信息
	 */
	private void requestPageConfig() {
		AppBasicInfoReq req = new AppBasicInfoReq();
		req.initBaseParams(mActivity);
		// 针对用户级别的配置，得到登录的用户地市信息
		UserInfoModel userInfo = getUserInfo();
		if (null != userInfo && userInfo.getLocationId() != 0) {
			req.locationId = "" + userInfo.getLocationId(); // 填写地区ID号，用户合并地市级别的广告标识
		}		
		StartPageInfoTask task = new StartPageInfoTask(mActivity);
		task.execute(req.toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call in onResume for session tracking.
		MobclickAgent.onPause(this);
	}
}
