/*
 * The guest user's home screen. It hosts four tab fragments in a ViewPager that is driven by a
 * bottom button bar, shows a weather summary in the title bar, and manages a promotional
 * "activity" entrance made of a large banner and a small icon. Background tasks report to listener
 * fields, and their onPostExecute callbacks update the shared fields enRes, enterIsWrongRetrun,
 * userInfo and exsitedWeather and then the views; the selected tab kept in index decides which
 * entrance views may appear. onResume redraws the cached weather and requests the entrance again
 * once 720 minutes have passed since the last request. A free-farmer guest with no account is led
 * through picking or confirming a location and then a login request; on the first successful login
 * the screen restarts itself and refreshes the weather.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXDefaultInformationFrag;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXDefaultServiceFrag;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXDefaultWorkFrag;
import com.mellerex.njb.activity.weather3.Future3DayWeatherAct3;
import com.mellerex.njb.activity.weather3.WeatherForcastView;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AppBasicInfotRes;
import com.mellerex.njb.model.EntranceEntertainmentRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.model.requestmodel.AboutInfoReq;
import com.mellerex.njb.model.requestmodel.AppBasicInfoReq;
import com.mellerex.njb.model.requestmodel.EntertainmentRequest;
import com.mellerex.njb.model.requestmodel.FreeFarmerLoginReq;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.model.requestmodel.WeatherRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AboutUrlTask;
import com.mellerex.njb.task.AppBasicInfoTask;
import com.mellerex.njb.task.EntranceEntertainmentTask;
import com.mellerex.njb.task.FreeFarmerLoginTask;
import com.mellerex.njb.task.LocationQueryTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.StartPageInfoTask;
import com.mellerex.njb.task.WeatherTask2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Trajectory;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.XinGeUtil;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MyViewPager;
import com.mellerex.njb.view.SelectAreaDialog;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 游客的主界面
 */

public class YouKeNewMainAct extends BaseFragmentActivity implements View.OnClickListener
{
	// 登陆第一次运行，true,否则，false
	public static boolean isYoukeFirstLogin = true;
	/*********** 底部Tab ********/
	private Button btn_information;
	private Button btn_work;
	private Button btn_service;
	private Button btn_mine;
	// 记录当前第几页
	private int index = 0;
	/*********** 底部Tab ********/

	private MyViewPager mViewPager;// 滚动控件
	/**
	 * Created in init; owns the four tab fragments whose list order gives the page indexes 0 to 3.
	 */
	private MyPagerAdapter mPagerAdapter;// 适配器
	/**
	 * Set in init from getUserInfo and replaced by a successful free-farmer login result, so later
	 * requests such as loadEntertainment send the new user id.
	 */
	private UserInfoModel userInfo = null;

	/*********** 活动/广告 相关 *************/
	private FrameLayout fl_entert;
	private LinearLayout ll_entertainment;
	private ImageButton ib_close_ent;
	private SoftReferenceImageView riv_entert_ent;
	private SoftReferenceImageView riv_small_ent;

	private LinearLayout ll_weather;
	private ImageView iv_weather;
	private TextView tv_du;
	private TextView tv_location;

	SoftReferenceImageView top_left;
	TextView tv_title;

	/**
	 * Last known weather, read from the shared-preference entry "weather2" or taken from the
	 * latest successful response. It is the fallback shown when a new request fails.
	 */
	private WeatherModel2 exsitedWeather;
	/**
	 * Becomes true when the entrance request fails and false on success. While true, tapping the
	 * banner retries the request instead of opening the page, and closing or tapping the overlay
	 * does not reveal the small icon.
	 */
	private boolean enterIsWrongRetrun;
	/**
	 * Value DateUtils.getDoubleMargin computes between now and the account's creation time; the
	 * forced notice dialog in init closes only when it is at most 31.5.
	 */
	public double margin;
	public String nowTime;
	public String time;
	/**
	 * Static, so it survives this activity restarting itself after the first login. It uses the
	 * pattern "yyyy-MM-dd HH-mm", with a dash between hour and minute, so onResume can split the
	 * text on the space and then on dashes. It stays unset until loadEntertainment runs, and until
	 * then onResume never re-requests.
	 */
	private static String lastRequestDate;
	/**
	 * Added to the minute field, so 720 means 720 minutes, which is twelve hours; the lenient
	 * Calendar carries the overflow into hours and days.
	 */
	private final int PERIODHOURS = 720;

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-read on every resume so that coming back from the weather screen shows whatever that
		// screen cached under "weather2"; initWeatherView hides the weather block when nothing
		// valid is stored.
		exsitedWeather = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("weather2", WeatherModel2.class);
		initWeatherView(exsitedWeather);
		MobclickAgent.onResume(this);
		// 开启城市轨迹定时
		Trajectory.getInstance(mActivity).startLocation();

		// 活动,上一次请求的时间
		Calendar nowCal = Calendar.getInstance();
		Calendar laseCal = Calendar.getInstance(Locale.getDefault());
		// Nothing is compared before the first entrance request, because lastRequestDate is still
		// empty.
		if (!StringUtils.isEmpty(lastRequestDate)) {
			// Splitting "HH-mm" such as "10-30" gives hour 10 and minute 30; the set call below
			// then makes the minute 750, which the lenient Calendar rolls to 22:30 on the same
			// day.
			int year = Integer.parseInt(lastRequestDate.split(" ")[0].split("-")[0]);
			int month = Integer.parseInt(lastRequestDate.split(" ")[0].split("-")[1]);
			int day = Integer.parseInt(lastRequestDate.split(" ")[0].split("-")[2]);
			int hour = Integer.parseInt(lastRequestDate.split(" ")[1].split("-")[0]);
			int minute = Integer.parseInt(lastRequestDate.split(" ")[1].split("-")[1]);
			laseCal.set(year, month, day, hour, minute + PERIODHOURS);
			// 当前时间
			String nowStr = new SimpleDateFormat("yyyy-MM-dd HH-mm").format(new Date());
			int year2 = Integer.parseInt(nowStr.split(" ")[0].split("-")[0]);
			int month2 = Integer.parseInt(nowStr.split(" ")[0].split("-")[1]);
			int day2 = Integer.parseInt(nowStr.split(" ")[0].split("-")[2]);
			int hour2 = Integer.parseInt(nowStr.split(" ")[1].split("-")[0]);
			int minute2 = Integer.parseInt(nowStr.split(" ")[1].split("-")[1]);
			nowCal.set(year2, month2, day2, hour2, minute2);
			// 时间大，更新请求获取新的活动
			if (nowCal.compareTo(laseCal) > 0) {

				loadEntertainment();
			}

		}
	}

	@Override
	public void findViews()
	{
		// The layout has to be set before any findViewById call, otherwise every lookup below
		// returns null.
		setContentView(R.layout.youke_new_main_act);

		tv_title = (TextView) findViewById(R.id.tv_title);
		top_left = (SoftReferenceImageView) findViewById(R.id.id_img_title_back);
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);

		mViewPager = (MyViewPager) findViewById(R.id.viewPager1);
		// 底部导航栏
		btn_information = (Button) findViewById(R.id.btn_information);
		btn_work = (Button) findViewById(R.id.btn_work);
		btn_service = (Button) findViewById(R.id.btn_service);
		btn_mine = (Button) findViewById(R.id.btn_mine);
		// -----活动/广告-------
		fl_entert = (FrameLayout) findViewById(R.id.fl_entert);
		ll_entertainment = (LinearLayout) findViewById(R.id.ll_entertainment);
		ib_close_ent = (ImageButton) findViewById(R.id.ib_close_ent);
		riv_entert_ent = (SoftReferenceImageView) findViewById(R.id.riv_entert_ent);
		riv_small_ent = (SoftReferenceImageView) findViewById(R.id.riv_small_ent);
		// -----天气--------
		ll_weather = (LinearLayout) findViewById(R.id.iv_right);
		iv_weather = (ImageView) findViewById(R.id.iv_weather);
		tv_du = (TextView) findViewById(R.id.tv_du);
		tv_location = (TextView) findViewById(R.id.tv_location);
	}

	@Override
	public void setListener()
	{
		// Relies on findViews having run, since every view field is null before it.
		mViewPager.setOnPageChangeListener(mPageChangeListener);
		btn_information.setOnClickListener(this);
		btn_work.setOnClickListener(this);
		btn_service.setOnClickListener(this);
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
	 * Each page is a fragment's root view. The fragment is added to the FragmentManager without a
	 * container, and its view is then attached to the pager by hand.
	 */
	private class MyPagerAdapter extends PagerAdapter
	{
		private FragmentManager fManager;
		/**
		 * Filled in a fixed order (information, work, service, mine); positions 0 to 3 here must
		 * match the bottom buttons in onClick and the cases in onPageSelected.
		 */
		private List<Fragment> fList = new ArrayList<Fragment>();

		private JXDefaultInformationFrag defaultInformationFrag;
		private JXDefaultWorkFrag defaultWorkFrag;
		public JXDefaultServiceFrag defaultServiceFrag;
		private MineFrag2 mineFrag;

		public MyPagerAdapter(FragmentManager fm)
		{
			super();
			this.fManager = fm;
			defaultInformationFrag = new JXDefaultInformationFrag();
			defaultWorkFrag = new JXDefaultWorkFrag();
			defaultServiceFrag = new JXDefaultServiceFrag();
			mineFrag = new MineFrag2();// 再初始化
			fList.add(defaultInformationFrag);
			fList.add(defaultWorkFrag);
			fList.add(defaultServiceFrag);
			fList.add(mineFrag);
		}

		@Override
		public int getCount()
		{
			return fList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// instantiateItem returns the fragment's view itself, so a page matches its key only
			// by identity.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Only the view is detached; the fragment stays added, so instantiateItem later just
			// re-attaches the same view.
			container.removeView(fList.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			Fragment fragment = fList.get(position);
			if (!fragment.isAdded()) { // 如果未添加
				FragmentTransaction ft = fManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName()); // 添加
				ft.commit();
				// Forces the add to run now, so the fragment creates its view and getView() below
				// is non-null on the first visit.
				fManager.executePendingTransactions();
			}
			// A view still attached from an earlier instantiate is not added a second time,
			// because addView throws when a child already has a parent.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}
			return fragment.getView();
		}
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position)
		{
			// Sends the analytics events for the page just entered; the codes pair one "click"
			// event with one "enter" event per page.
			if (position == 0) {
				// 第一个频道
				NetStatUtil.onEvent("0760020101", "点击频道【A】", null);// 点击A区
				NetStatUtil.onEvent("0760020100", "进入频道【A】", null);// 进入
				MobclickAgent.onEvent(mActivity, "enter_a_n");
			} else if (1 == position) {
				// 第二个频道
				NetStatUtil.onEvent("0760020301", "点击频道【B】", null);// 点击B区
				NetStatUtil.onEvent("0760020300", "进入频道【B】", null);// 进入
				MobclickAgent.onEvent(mActivity, "enter_b_n");
			} else if (2 == position) {
				// 第三个频道
				NetStatUtil.onEvent("0760020501", "点击频道【C】", null);// 点击C区
				NetStatUtil.onEvent("0760020500", "进入频道【C】", null);// 进入
				MobclickAgent.onEvent(mActivity, "enter_c_n");
			} else if (3 == position) {
				// 第四个频道
				NetStatUtil.onEvent("0760020201", "点击频道【我】", null);// 点击我区
				NetStatUtil.onEvent("0760020200", "进入频道【我】", null);// 进入我区
				MobclickAgent.onEvent(mActivity, "enter_me_n");
			}
			setBackgroundColor(position);
			// The weather block is hidden first and shown again only for page 0, so it is visible
			// on the first tab alone.
			ll_weather.setVisibility(View.INVISIBLE);
			// Kept in step with the pager so onClick's tab guards and the entrance callback know
			// the current tab.
			index = position;
			// The entrance frame shows only on page 0, and only when the last entrance response
			// passed Utils.isOK and has status "1"; any other page or response hides it.
			if (position != 0) {
				fl_entert.setVisibility(View.GONE);

			} else {
				if (!Utils.isOK(enRes)) {
					fl_entert.setVisibility(View.GONE);

				} else {

					if (!"1".equals(enRes.status)) {
						fl_entert.setVisibility(View.GONE);

					} else {
						fl_entert.setVisibility(View.VISIBLE);

					}

				}
				ll_weather.setVisibility(View.VISIBLE);
			}
			// A second set of tab-level events; page 1 sends none here.
			switch (position) {
				case 0:
					NetStatUtil.onEvent("0760020101", "点击农技宝首页TAB", null);
					break;
				case 1:
					break;
				case 2:
					NetStatUtil.onEvent("0760020301", "点击农技宝本省特色TAB", null);
					break;
				case 3:
					NetStatUtil.onEvent("0760020201", "点击农技宝我TAB", null);
					break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}
	};

	@Override
	public void init()
	{
		// Read before any request below, because requestAppBasicInfo, requestAboutUrl and
		// requestLocation take ids from it.
		userInfo = getUserInfo();
		requestAppBasicInfo();

		// --------------------------------------------
		if ((userInfo != null)) {
			if (userInfo.createTime != null) {
				time = DateUtils.formatDate(userInfo.createTime);
				nowTime = DateUtils.getDateTime();
				margin = DateUtils.getDoubleMargin(nowTime, time);
				// A user with userFlag "1" gets a notice that cannot be cancelled and offers only
				// the third button.
				if (userInfo != null && "1".equals(userInfo.userFlag)) {
					final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
					alertDialog.show();
					alertDialog.setContent(userInfo.tips);
					alertDialog.setCancelable(false);
					alertDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
					alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
						@Override
						public void onMenuClick(int index)
						{
							// When margin is 0 the tap does nothing and the dialog stays open.
							// When margin is at most 31.5 (say 20) it simply dismisses. When it is
							// larger (say 40) the stored values "user_pwd" and "user_pwd_zj" are
							// cleared and the process exits.
							if (margin != 0 && 0 != margin) {
								if (31.5 >= margin) {
									alertDialog.dismiss();
								} else {
									StorageFactory.getInstance()
											.getSharedPreference(mActivity)
											.saveDao(
													"user_pwd",
													null);
									StorageFactory.getInstance()
											.getSharedPreference(mActivity)
											.saveDao(
													"user_pwd_zj",
													null);
									System.exit(0);
								}
							}
						}
					});
				}
			}
		}
		// The pager is set up after the dialog is shown, so the tabs load behind it.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		// 默认指向到第一个
		mViewPager.setCurrentItem(index);
		// Default images cover the time before the entrance response arrives: the large overlay
		// starts visible and the small icon hidden until the callback decides.
		riv_entert_ent.setDefaultImage(R.drawable.car_running0);
		riv_small_ent.setDefaultImage(R.drawable.ent_small_icon);
		ll_entertainment.setVisibility(View.VISIBLE);
		riv_small_ent.setVisibility(View.GONE);
		// 初始化以前加载页面的配置文件数据
		requestPageConfig();
		// requestLocation parses the user id as an int, so it is called only when an id exists.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserId())) {
			requestLocation(-1);
		}
		// 初始化关于链接的地址
		requestAboutUrl();
		// 如果是自由农户，如果没有位置，就选择位置
		if (userInfo != null && "FreeFarmer".equalsIgnoreCase(userInfo.getUserType())) // 自由农户
		{
			// 如果当前没有，选择默认的位置的时候
			if (StringUtils.isEmpty2(userInfo.getAccount()))
			{
				String freeFarmerLocationId = StorageFactory.getInstance().getSharedPreference(mActivity).getString("free_framer_locationid");
				// 自由农户是否已经选择过他的默认位置
				if (StringUtils.isEmpty2(freeFarmerLocationId))
				{
					// 当前位置信息
					String strAddr = StorageFactory.getInstance().getSharedPreference(mActivity).getPositionInfo();
					// With a known current address, the user confirms it: button 0 opens the area
					// picker, and button 1 logs in with the stored "key_cur_location" coordinates.
					// Without an address the picker opens at once.
					if (!StringUtils.isEmpty2(strAddr))
					{
						final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
						alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener()
						{
							@Override
							public void onMenuClick(int index)
							{
								switch (index)
								{
									case 0:
										// 选择位置
										showLocationDialog();
										break;
									case 1:
										String strlocation = null;
										if (!StringUtils.isEmpty2(StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location")))
										{
											try
											{
												strlocation = StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location");
											} catch (Exception ex)
											{
												ex.printStackTrace();
											}
											if (strlocation != null)
											{
												// The stored value is "longitude,latitude"; only a
												// split into exactly two parts is used, so text with
												// more commas or with no comma leads to no login.
												String[] arrStr = strlocation.split(",");
												if (2 == arrStr.length)
												{
													loadFreeFarmerLogin(arrStr[0], arrStr[1], "");
												}
											}
										}
										break;
								}
								alertDialog.dismiss();
							}
						});
						// show() comes before setContent and setBtnCancelTitle here, matching the
						// order used for the other CommonAlertDialog above.
						alertDialog.show();
						alertDialog.setCancelable(false);
						alertDialog.setContent("您当前的位置：\n" + strAddr);
						alertDialog.setBtnCancelTitle("切换位置");
					} else
					{
						showLocationDialog();
					}

				} else
				{
					// 请求
					loadFreeFarmerLogin("", "", freeFarmerLocationId);
				}
			}
		}
		// ---------------------初始化推送-------------------------------
		String tendId = getIntent().getStringExtra("tendId");
		XinGeUtil.registerXinGe(mActivity, userInfo, tendId);
	}

	/**
	 * @Function: YouKeNewMainAct
	 * @Description: 位置弹出框
	 */
	private void showLocationDialog()
	{
		// Only button index 0 with a picked location does anything: the id is saved as
		// "free_framer_locationid" before the login, so a later init logs in with it without
		// asking again.
		final SelectAreaDialog areaDialog = new SelectAreaDialog(mActivity);
		areaDialog.setOnMenuClickListener(new SelectAreaDialog.onButtonClickListener()
		{

			@Override
			public void onMenuClick(int index, PriceLocationList.Location location)
			{
				switch (index)
				{
					case 0:

						int id = location.id;
						StorageFactory.getInstance().getSharedPreference(mActivity).saveString("free_framer_locationid", id + "");
						loadFreeFarmerLogin("", "", id + "");
						break;
				}
			}
		});
		areaDialog.show();
	}

	/**
	 * Callers pass either coordinates with an empty location id, or empty coordinates with a
	 * location id. The request is serialised with toString and handed to the task as its single
	 * string parameter.
	 */
	private void loadFreeFarmerLogin(String longitude, String latitude, String locationId)
	{
		FreeFarmerLoginTask loginTask = new FreeFarmerLoginTask(mActivity);
		loginTask.setListener(onFreeFarmerLoginTaskStatusListener);
		FreeFarmerLoginReq requestModel = new FreeFarmerLoginReq();
		requestModel.initBaseParams(mActivity);
		requestModel.longitude = longitude;
		requestModel.latitude = latitude;
		requestModel.locationId = locationId;
		loginTask.execute(new String[]{requestModel.toString()});
	}

	/**
	 * Shows a progress dialog for the length of the login; the result is applied only while this
	 * activity is not finishing.
	 */
	private OnTaskStatusListener<UserInfoModel> onFreeFarmerLoginTaskStatusListener = new OnTaskStatusListener<UserInfoModel>() {
		@Override
		public void onPreExecute()
		{
			showProgressDialog("", "");// 数据请求中
		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		@Override
		public void onPostExecute(UserInfoModel result)
		{
			dismissProgressDialog();// 数据请求完成
			if (mActivity != null && (!mActivity.isFinishing()))
			{
				if (Utils.isOK(result))
				{
					// Stored first so that loadEntertainment, called next, sends the new user id.
					userInfo = result;
					loadEntertainment();
					// Persisting the location and user id lets later launches skip the location
					// dialogs.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("free_framer_locationid", result.getLocationId() + "");
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("free_framer_userid", result.getUserId());
					// On the first login of the process, a new instance of this screen is started
					// and this one finished. The static flag is cleared so that later logins,
					// including one made by the new instance, do not restart again. The weather is
					// then refreshed here.
					if (isYoukeFirstLogin)
					{
						// 启动完成的进入
						Intent intent = new Intent();
						intent.setClass(mActivity, YouKeNewMainAct.class);
						startActivity(intent);
						mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
						mActivity.finish();
						isYoukeFirstLogin = false;
						// 每次登陆刷新本地缓存
						initWeather();

					}
				}
			}
		}
	};
	// 位置接口回调
	OnTaskStatusListener<PriceLocationList> provinceListener = new OnTaskStatusListener<PriceLocationList>() {
		@Override
		public void onPreExecute()
		{

		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		@Override
		public void onPostExecute(PriceLocationList result)
		{
			// A valid location list is cached under "province_locationId"; a failed result is
			// ignored and leaves the earlier cache untouched.
			if (Utils.isOK(result)) {
				PriceLocationList locationList = result;
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("province_locationId",
								locationList);

			}

		}
	};

	@Override
	public void onBackPressed()
	{
		// super is not called, so back does not finish the activity here; the decision is handed
		// to Utils.exitAppDialog.
		NetStatUtil.onEvent("0760020218", "点击我-返回", null);
		Utils.exitAppDialog(mActivity);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id) {
			case R.id.tv_location:// 添加跳转到天气的点击事件
			case R.id.iv_weather:
			case R.id.tv_du:
			case R.id.iv_right:
				// All four weather views open the forecast only while the weather block is
				// visible, which onPageSelected limits to the first tab.
				if (ll_weather.getVisibility() == View.VISIBLE) {
					Intent weatherIntent = new Intent();
					NetStatUtil.onEvent("0760025301", "点击首页天气ICON", null);
					weatherIntent.setClass(mActivity, Future3DayWeatherAct3.class);
					startActivity(weatherIntent);
				}
				break;
			case R.id.btn_information:// 信息
				// A tap on the tab already shown is ignored; otherwise the pager moves and
				// onPageSelected restyles the tabs and sets index again.
				if (index != 0) {
					index = 0;
					mViewPager.setCurrentItem(index);
				}
				break;
			case R.id.btn_work:// 工作
				if (1 != index) {
					index = 1;
					mViewPager.setCurrentItem(index);
				}
				break;
			case R.id.btn_service:// 服务
				if (2 != index) {
					index = 2;
					mViewPager.setCurrentItem(index);
				}
				break;
			case R.id.btn_mine:// 我的
				if (3 != index) {
					index = 3;
					mViewPager.setCurrentItem(index);
				}

				break;
			// Needs a network. The banner is collapsed into the small icon, and the page opens
			// only when the response holds an activityUrl; otherwise the icon is hidden as well.
			case R.id.riv_small_ent:
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, R.string.no_network);
				} else {
					ll_entertainment.setVisibility(View.GONE);
					riv_small_ent.setVisibility(View.VISIBLE);
					if (enRes != null && !StringUtils.isEmpty(enRes.activityUrl)) {
						Intent thirdUrlIntent = new Intent();
						thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
						// The base URL has "njb-mobile" replaced by "njb-web", and one leading
						// slash is dropped from the relative path, so "/a/b.html" and "a/b.html"
						// give the same result.
						String toUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web")
								+ (enRes.activityUrl.startsWith("/") ? enRes.activityUrl.substring(1, enRes.activityUrl.length()) : enRes.activityUrl);// 跳转的URL
						thirdUrlIntent.putExtra("url", toUrl);
						NetStatUtil.onEvent("0760025502", "点击【活动】入口", null);
						thirdUrlIntent.putExtra("title", "活动");// 跳转的URL的标题
						thirdUrlIntent.putExtra("type", "Activity");// 标示跳转的URL的页面是干什么的
						startActivity(thirdUrlIntent);
					} else {
						riv_small_ent.setVisibility(View.GONE);

					}
				}

				break;
			case R.id.ll_entertainment:
				// Tapping the overlay around the banner collapses it into the small icon, except
				// after a failed request.
				if (!enterIsWrongRetrun) {
					ll_entertainment.setVisibility(View.GONE);
					riv_small_ent.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.riv_entert_ent:
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, R.string.no_network);
				} else {
					// After a failure the banner tap retries the request. Otherwise it opens the
					// page and, unlike the small icon, appends "&userId=" and the user id; if the
					// URL or the user is missing, the page still opens with an empty URL.
					if (enterIsWrongRetrun) {
						loadEntertainment();
					} else {
						ll_entertainment.setVisibility(View.GONE);
						riv_small_ent.setVisibility(View.VISIBLE);
						Intent thirdUrlIntent = new Intent();
						thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
						String toUrl = "";// 跳转的URL
						if (enRes != null && !StringUtils.isEmpty(enRes.activityUrl) && userInfo != null) {
							toUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web")
									+ (enRes.activityUrl.startsWith("/") ? enRes.activityUrl.substring(1, enRes.activityUrl.length()) : enRes.activityUrl)
									+ "&userId=" + userInfo.getUserId();// 跳转的URL

						}
						thirdUrlIntent.putExtra("url", toUrl);
						NetStatUtil.onEvent("0760025502", "点击【活动】入口", null);
						thirdUrlIntent.putExtra("title", "活动");// 跳转的URL的标题
						thirdUrlIntent.putExtra("type", "Activity");// 标示跳转的URL的页面是干什么的
						startActivity(thirdUrlIntent);
					}
				}

				break;
			case R.id.ib_close_ent:
				// After a failure the small icon is not revealed, because the failure callback
				// left nothing to show in it.
				if (enterIsWrongRetrun) {

					ll_entertainment.setVisibility(View.GONE);

				} else {

					ll_entertainment.setVisibility(View.GONE);
					riv_small_ent.setVisibility(View.VISIBLE);
				}

				break;
		}
	}

	// 请求活动入口信息，并记录请求时间
	private void loadEntertainment()
	{
		// The time is recorded before the asynchronous request, so onResume's 720-minute window
		// counts from the request and does not depend on whether it succeeded.
		lastRequestDate = new SimpleDateFormat("yyyy-MM-dd HH-mm").format(new Date());
		EntertainmentRequest req = new EntertainmentRequest();
		req.initBaseParams(mActivity);
		if (userInfo != null) {
			req.userId = userInfo.getUserId();
		}
		EntranceEntertainmentTask task = new EntranceEntertainmentTask(mActivity);
		task.setListener(entertainmentListener);
		task.execute(new String[]{req.toString()});
	}

	// 活动接口回调
	private EntranceEntertainmentRes enRes = new EntranceEntertainmentRes();
	/**
	 * The outcome of the entrance request. It fills enRes and enterIsWrongRetrun and decides
	 * between the full banner, the small icon, or nothing.
	 */
	OnTaskStatusListener<EntranceEntertainmentRes> entertainmentListener = new OnTaskStatusListener<EntranceEntertainmentRes>() {
		@Override
		public void onPreExecute()
		{

		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		@Override
		public void onPostExecute(EntranceEntertainmentRes result)
		{
			if (Utils.isOK(result)) {
				// The frame is made visible even if another tab is showing; onPageSelected hides
				// it again on the next page change away from tab 0.
				fl_entert.setVisibility(View.VISIBLE);
				enterIsWrongRetrun = false;
				enRes = result;
				// Any status other than "1" hides every entrance element, so the campaign is
				// treated as off.
				if ((enRes != null) && (!"1".equals(enRes.status))) {
					ll_entertainment.setVisibility(View.GONE);
					riv_small_ent.setVisibility(View.GONE);
					riv_entert_ent.setVisibility(View.GONE);
					ib_close_ent.setVisibility(View.GONE);
				} else {

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String data = sdf.format(new Date());
					// The full banner shows when the stored "last_login_date" is empty, or when it
					// differs from today's "yyyy-MM-dd" and tab 0 is showing. Today's date is then
					// saved, so later responses on the same day go to the small-icon branch.
					if ("".equals(StorageFactory.getInstance().getSharedPreference(mActivity).getString("last_login_date")) || (!data.equals(StorageFactory.getInstance().getSharedPreference(mActivity).getString("last_login_date")) && index == 0)) {

						ll_entertainment.setVisibility(View.VISIBLE);
						String enterUrl = "";// 进入的图标地址
						String smallUrl = "";// 缩小地址
						if (enRes != null && !StringUtils.isEmpty2(enRes.imageUrl)) {
							enterUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web")
									+ (enRes.imageUrl.startsWith("/") ? enRes.imageUrl.substring(1, enRes.imageUrl.length()) : enRes.imageUrl);
						}
						if (enRes != null && !StringUtils.isEmpty2(enRes.smallIcon)) {
							smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web")
									+ (enRes.smallIcon.startsWith("/") ? enRes.smallIcon.substring(1, enRes.smallIcon.length()) : enRes.smallIcon);
						}
						// An image path that is missing leaves an empty URL here, so the view
						// keeps the default image set in init.
						riv_entert_ent.setImageUrlAndSaveLocal(enterUrl, true, null);
						ScreenUtils.setWidthAndHeight(mActivity, riv_entert_ent);
						riv_small_ent.setImageUrlAndSaveLocal(smallUrl, true, null);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_login_date", data);
					} else {

						// On a repeat the same day, only the small icon is shown, and only while
						// tab 0 is current.
						if (index == 0) {
							ll_entertainment.setVisibility(View.GONE);
							String smallUrl = "";
							if ((enRes != null) && (!StringUtils.isEmpty2(enRes.smallIcon))) {
								smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web")
										+ (enRes.smallIcon.startsWith("/") ? enRes.smallIcon.substring(1, enRes.smallIcon.length()) : enRes.smallIcon);
							}
							riv_small_ent.setImageUrlAndSaveLocal(smallUrl, true, null);
							riv_small_ent.setVisibility(View.VISIBLE);
						}
					}

				}

			} else {
				// Failure switches the banner to an error image and hides all entrance views; the
				// flag changes what the click handlers do.
				enterIsWrongRetrun = true;
				riv_entert_ent.setDefaultImage(R.drawable.entertainment_wrongbg);
				ll_entertainment.setVisibility(View.GONE);
				riv_small_ent.setVisibility(View.GONE);
				riv_entert_ent.setVisibility(View.GONE);
				ib_close_ent.setVisibility(View.GONE);
			}
		}
	};

	// 通过tab的索引设置背景图片
	private void setBackgroundColor(int position)
	{
		// 1.全部设置成未选中的图片背景资源
		btn_information.setBackgroundResource(R.drawable.bottom_bg2);
		btn_work.setBackgroundResource(R.drawable.bottom_bg2);
		btn_service.setBackgroundResource(R.drawable.bottom_bg2);
		btn_mine.setBackgroundResource(R.drawable.bottom_bg2);
		// 设置全部正常的颜色
		btn_information.setTextColor(getResources().getColor(R.color.tab_bottom_bg));
		btn_work.setTextColor(getResources().getColor(R.color.tab_bottom_bg));
		btn_service.setTextColor(getResources().getColor(R.color.tab_bottom_bg));
		btn_mine.setTextColor(getResources().getColor(R.color.tab_bottom_bg));
		// 设置全部正常的图标
		Drawable drawable1 = getResources().getDrawable(R.drawable.first_bottom09);
		btn_information.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
		Drawable drawable2 = getResources().getDrawable(R.drawable.first_bottom10);
		btn_work.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
		Drawable drawable3 = getResources().getDrawable(R.drawable.first_bottom11);
		btn_service.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
		Drawable drawable4 = getResources().getDrawable(R.drawable.first_bottom12);
		btn_mine.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
		// Every tab is first reset to the unselected background, text color and icon; only the tab
		// at position then gets the selected look. A position outside 0 to 3 leaves all four
		// unselected.
		switch (position) {
			case 0:
				// 设置背景
				btn_information.setBackgroundResource(R.drawable.bottom_bg);
				btn_information.setTextColor(getResources().getColor(R.color.tab_bottom_bg_p));
				// 设置图标
				Drawable informationDrawable = getResources().getDrawable(R.drawable.first_bottom13);
				btn_information.setCompoundDrawablesWithIntrinsicBounds(null, informationDrawable, null, null);
				break;
			case 1:
				btn_work.setBackgroundResource(R.drawable.bottom_bg);
				btn_work.setTextColor(getResources().getColor(R.color.tab_bottom_bg_p));
				Drawable workDrawable = getResources().getDrawable(R.drawable.first_bottom14);
				btn_work.setCompoundDrawablesWithIntrinsicBounds(null, workDrawable, null, null);

				break;
			case 2:
				// 设置背景
				btn_service.setBackgroundResource(R.drawable.bottom_bg);
				btn_service.setTextColor(getResources().getColor(R.color.tab_bottom_bg_p));
				// 设置图标
				Drawable serviceDrawable = getResources().getDrawable(R.drawable.first_bottom15);
				btn_service.setCompoundDrawablesWithIntrinsicBounds(null, serviceDrawable, null, null);
				break;
			case 3:
				// 设置背景
				btn_mine.setBackgroundResource(R.drawable.bottom_bg);
				btn_mine.setTextColor(getResources().getColor(R.color.tab_bottom_bg_p));
				// 设置图标
				Drawable mineDrawable = getResources().getDrawable(R.drawable.first_bottom16);
				btn_mine.setCompoundDrawablesWithIntrinsicBounds(null, mineDrawable, null, null);
				break;

			default:
				break;
		}

	}

	private void requestLocation(int locationId) {
		// The result is handled by provinceListener, which caches it. init passes -1 as
		// locationId, and the user id must be numeric because Integer.parseInt throws on any other
		// text.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			PriceLocationReq req = new PriceLocationReq();
			req.initBaseParams(mActivity);
			req.locationId = locationId;
			req.userId = Integer.parseInt(userInfo.getUserId());
			req.isFocusFlag = "2";
			LocationQueryTask2 task = new LocationQueryTask2();
			task.setListener(provinceListener);
			task.execute(new String[]{req.toString()});
		}
	}

	// 根据小时确定所属的时段位置
	public static int getPotPosition(int hour) {
		// Maps an hour to a slot from 0 to 9: hours 1–7 give 0, each two-hour span from 8 to 21
		// gives 1 to 7 (15 gives 4), 22 gives 8, and 23 or 0 gives 9. Negative hours and hours
		// above 23 also give 9, so the initial -1 is never returned.
		int i = -1;
		if (hour >= 1 && hour < 8)
			i = 0;
		else if (hour >= 8 && hour < 10)
			i = 1;
		else if (hour >= 10 && hour < 12)
			i = 2;
		else if (hour >= 12 && hour < 14)
			i = 3;
		else if (hour >= 14 && hour < 16)
			i = 4;
		else if (hour >= 16 && hour < 18)
			i = 5;
		else if (hour >= 18 && hour < 20)
			i = 6;
		else if (hour >= 20 && hour < 22)
			i = 7;
		else if (hour >= 22 && hour < 23)
			i = 8;
		else if (hour >= 23 || hour < 1)// 晚上11点之后，
			i = 9;
		return i;
	}

	/**
	 *  登陆成功后调用
	 *
	 */
	private void initWeather()
	{
		// Hidden until fresh or cached data is drawn. With a network the request callback draws
		// the block; offline the cached model is shown if there is one, otherwise it stays hidden.
		ll_weather.setVisibility(View.INVISIBLE);
		exsitedWeather = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("weather2", WeatherModel2.class);
		if (NetIOUtils.isNetworkAvailable(mActivity)) {// 有网络
			requestWeather();
		} else {// 无网络
			if (exsitedWeather != null) {// 有上次请求的天气的数据
				initWeatherView(exsitedWeather);
			}

		}
	}

	private void initWeatherView(WeatherModel2 weather) {
		// An invalid model hides the whole weather block instead of showing empty fields.
		if (Utils.isOK(weather)) {
			ll_weather.setVisibility(View.VISIBLE);
			Future3DayWeatherAct3.isAfterDay(weather);
			if (weather != null && weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.wDate)) {
				String date = DateUtils.formatter(weather.cnObserve.wDate.substring(0, 8));
				com.mellerex.njb.activity.calendar.Calendar.getWeek(StringUtils.stringToInt(date.split("-")[0]),// 根据年 月 日判断星期
						StringUtils.stringToInt(date.split("-")[1]),
						StringUtils.stringToInt(date.split("-")[2])
				);
			}
			String nowTemp = "";// 温度
			String weather1 = "";// 天气
			String imgUrl = "";
			// 实际温度
			if (weather != null && weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.temperature)) {
				// Any "℃" is stripped before one is appended, so "25℃" and "25" both show as
				// "25℃".
				nowTemp = weather.cnObserve.temperature.replace("℃", "") + "℃";// 天气温度
			}
			// 天气
			if (weather != null && weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.weather)) {
				weather1 = weather.cnObserve.weather;
			}
			// 天气图片
			if (WeatherForcastView.isDay() && weather != null && weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.iconName1)) {
				imgUrl = weather.cnObserve.iconName1;
			} else if (!WeatherForcastView.isDay() && weather != null && weather.cnObserve != null && !StringUtils.isEmpty(weather.cnObserve.iconName2)) {
				imgUrl = weather.cnObserve.iconName2;
			}
			ImageLoader.getInstance().displayImage(Future3DayWeatherAct3.getWeatherPicUrl(imgUrl), iv_weather);
			tv_du.setText(nowTemp);

			// Cleared first so an old place name never remains; namecn is preferred and districtcn
			// is the fallback.
			tv_location.setText("");
			if (weather != null && weather.cnObserve != null && weather.cnObserve.cnArea != null && !StringUtils.isEmpty(weather.cnObserve.cnArea.namecn))
				tv_location.setText(weather.cnObserve.cnArea.namecn);
			else if (weather != null && weather.cnObserve != null && weather.cnObserve.cnArea != null && !StringUtils.isEmpty(weather.cnObserve.cnArea.districtcn))//县区
				tv_location.setText(weather.cnObserve.cnArea.districtcn);

		}else
		{

			ll_weather.setVisibility(View.GONE);
		}

	}

	void requestWeather() {

		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			WeatherRequestModel requestModel = new WeatherRequestModel();
			requestModel.initBaseParams(mActivity);
			requestModel.initAccount(mActivity);
			requestModel.initToken(mActivity);
			if (userInfo != null) {
				requestModel.userid = userInfo.getUserId();
			}
			// Coordinates come from "key_cur_location", else from "weather_key_cur_location", else
			// both become "0". A lookup that throws leaves location null and falls through to the
			// next source. A value that does not split into exactly two parts leaves the
			// coordinates unset.
			String location = null;

			// 是否切换过位置
			try {
				location = StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location");
			} catch (Exception ex) {

				ex.printStackTrace();
			}
			if (location != null) {
				String[] arrStr = location.split(",");
				if (2 == arrStr.length) {
					requestModel.longitude = arrStr[0];
					requestModel.latitude = arrStr[1];
				}
			}
			else {

				location = StorageFactory.getInstance().getSharedPreference(mActivity).getString("weather_key_cur_location");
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
			Integer locationId = null;
			// 是否选择过城市
			if (StorageFactory.getInstance().getSharedPreference(mActivity).getInt("weather_selected_locationId") != 0) {
				locationId = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("weather_selected_locationId");
			}
			// 是否已经自动选择过位置
			boolean hasAutoSelectWeather = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("has_auto_select_weather_location");
			// selectType is 1 only when no city was chosen and an automatic selection was
			// recorded; in every other case it is 0.
			if (locationId != null) {
				requestModel.selectType = 0;
			} else if (hasAutoSelectWeather) {
				requestModel.selectType = 1;
			} else {
				requestModel.selectType = 0;
			}
			requestModel.locationId = locationId;
			requestModel.picType = 1;
			WeatherTask2 weatherTask = new WeatherTask2(mActivity);
			weatherTask.setListener(weatherListener);
			weatherTask.execute(new String[]{requestModel.toString()});

		}
	}

	private OnTaskStatusListener<WeatherModel2> weatherListener = new OnTaskStatusListener<WeatherModel2>() {
		@Override
		public void onPreExecute()
		{
		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		@Override
		public void onPostExecute(WeatherModel2 result)
		{
			// On success any lmessage is shown. The update time is saved as "yyyy-MM-dd HH" and
			// "HH:mm", and the model is cached under "weather2", the key onResume and initWeather
			// read.
			if (result != null && Utils.isOK(result)) {
				if (!StringUtils.isEmpty(result.lmessage)) {
					Toast.makeText(mActivity, result.lmessage, Toast.LENGTH_SHORT).show();
				}

				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
				String saveTime = format.format(new Date());
				SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
				String saveTime2 = format2.format(new Date());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_time", saveTime);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_weather_update_hour_min", saveTime2);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather2", result);
				exsitedWeather = result;
				initWeatherView(exsitedWeather);
			} else {
				// On failure the last good model is redrawn; only without one is the block hidden
				// and the server's responseDesc, or a default message, shown.
				if (exsitedWeather != null) {
					initWeatherView(exsitedWeather);
				} else {
					ll_weather.setVisibility(View.INVISIBLE);
					if (result==null||StringUtils.isEmpty2(result.responseDesc)) {
						com.mellerex.njb.util.Toast.show(mActivity, getString(R.string.weather_error_hit), Toast.LENGTH_SHORT);
					} else {
						com.mellerex.njb.util.Toast.show(mActivity, result.responseDesc, Toast.LENGTH_SHORT);
					}
				}
			}
		}
	};

	/***
	 * 初始化关于链接的地址
	 */
	private void requestAboutUrl() {
		// Sent without a listener, so nothing on this screen waits for the result. The location id
		// is added only when it is non-zero.
		AboutInfoReq req = new AboutInfoReq();
		req.initBaseParams(mActivity);
		req.type = "1";
		if (userInfo != null && userInfo.getLocationId() != 0) {
			req.locationId = userInfo.getLocationId() + "";
		}
		req.versionNum = req.getVersion();
		AboutUrlTask task = new AboutUrlTask(mActivity);
		task.execute(new String[]{req.toString()});
	}

	/****************** 从接口加载左上标题 **************/
	private void requestAppBasicInfo() {
		// Loads the top-left icon and title; its callback falls back to the logoc image and the
		// app_name string for a missing field or a failed response.
		AppBasicInfoReq req = new AppBasicInfoReq();
		req.initBaseParams(mActivity);
		if (userInfo != null && userInfo.getLocationId() != 0) {

			req.locationId = userInfo.getLocationId() + "";
		}

		AppBasicInfoTask task = new AppBasicInfoTask(mActivity);
		task.setListener(app_info_listener);
		task.execute(new String[]{req.toString()});
	}

	OnTaskStatusListener<AppBasicInfotRes> app_info_listener = new OnTaskStatusListener<AppBasicInfotRes>() {
		@Override
		public void onPreExecute()
		{
		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		@Override
		public void onPostExecute(AppBasicInfotRes result)
		{
			if (Utils.isOK(result)) {

				if (!StringUtils.isEmpty(result.homePageIcon)) {
					top_left.setImageUrlAndSaveLocal(result.homePageIcon, true, null);
				} else {
					top_left.setImageResource(R.drawable.logoc);
				}
				if (!StringUtils.isEmpty(result.homePageNames)) {
					tv_title.setText(result.homePageNames);
				} else {
					tv_title.setText(R.string.app_name);
				}
			} else {
				top_left.setImageResource(R.drawable.logoc);
				tv_title.setText(R.string.app_name);

			}
		}
	};

	/***
	 * 请求启动页配置信息
	 */
	private void requestPageConfig() {
		AppBasicInfoReq req = new AppBasicInfoReq();
		req.initBaseParams(mActivity);
		// This local shadows the userInfo field and is read again through getUserInfo, so a
		// free-farmer login result held in the field is not used here.
		UserInfoModel userInfo = getUserInfo();
		if (userInfo != null && userInfo.getLocationId() != 0) {
			req.locationId = userInfo.getLocationId() + "";
		}
		StartPageInfoTask task = new StartPageInfoTask(mActivity);
		task.execute(new String[]{req.toString()});
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with the MobclickAgent.onResume call in onResume so the analytics agent records
		// the session on both sides.
		MobclickAgent.onPause(this);
	}
}
