/*
 * Runs the settings screen: findViews binds the rows, setListener routes their clicks to onClick,
 * and init reads stored preferences (user info, weather SMS config, free-user flag, focus-tags
 * flag) and starts a background cache measurement. Worker threads write cacheSize and post
 * CACHESIZE_CHECK or CACHE_CLEAR to mHandle, which updates the size label on the main thread.
 * Switching account goes through showMenuDialog and then onChangeLoginClickListener, which wipes
 * the local database and many preference keys before opening LoginActivity. The weather SMS toggle
 * flows from onClick to showWeatherComfirmDialog, then requestSetConfig, then setConfigListener,
 * which writes the new state back into weather_config and storage.
 */
package com.mellerex.njb.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.setting.ModifyPWDActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetUrlRes;
import com.mellerex.njb.model.GoldenBeanInterfaceModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.WeatherGetConfigRes;
import com.mellerex.njb.model.WeatherSetConfigRes;
import com.mellerex.njb.model.requestmodel.GoldenBeanInterfaceReq;
import com.mellerex.njb.model.requestmodel.WeatherSetConfigReq;
import com.mellerex.njb.net.HttpUtils;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.task.GoldenBeanInterfaceTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.WeatherSetConfigTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.ImageLoaderUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StateSocketUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CustomCallDialog;
import com.mellerex.njb.view.MenuDialog;
import com.tencent.android.tpush.XGPushManager;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.YXAPIFactory;

import java.io.File;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class MineSettingAct extends BaseActivity implements	View.OnClickListener {
	
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private LinearLayout id_rlay_modifypwd;
	private LinearLayout id_rlay_clearcache;
	private LinearLayout id_rlay_about;
	private LinearLayout id_bt_change_loginname;
	private LinearLayout id_rlay_weather_config;//天气预报设置
	private TextView id_tv_weather_config;//天气预报设置
	private Button id_bt_signout;
	private TextView id_tv_cachesize;
	private View v_rlay_modifypwd;
	private LinearLayout ll_integral_rule; //积分规则
	private LinearLayout ll_operation; //操作手册
	private LinearLayout id_rlay_custom; //联系我们
	private LinearLayout id_rlay_mywenxian; //我的文献
	private View v_integral_rule; //灰色线
	private View v_operation; //灰色线
	private View v_rlay_custom; //灰色线
	private View v_rlay_mywenxian; //灰色线
	private LinearLayout id_focus_tags;
	private View v_focus_tags;
	private TextView id_tv_customphone;
	/**
	 * True once the user has opened the focus-tags screen; it is persisted under
	 * "first_focus_tags" and decides whether the iv_xin_focustags badge is shown.
	 */
	public boolean isFocusTagsFirst = false;
	private ImageView iv_xin_focustags; 
	private GoldenBeanInterfaceReq goldenBeanInterfaceReq;
	private GoldenBeanInterfaceTask goldenBeanInterfaceTask;
	private IYXAPI api = null;
	/**
	 * Written by the worker threads in cacheSizeRunnable and mHandle, and read on the main thread;
	 * it stays 0 until the measurement finishes, so a clear-cache click before then only shows the
	 * finished toast.
	 */
	private long cacheSize = 0;
	/**
	 * Message codes for mHandle; handleMessage compares msg.what against these two values only.
	 */
	private static int CACHESIZE_CHECK = 1001;
	private static int CACHE_CLEAR = 1002;
	private CommonAlertDialog downloadWenxianDialog;
	/**
	 * Download link for the literature client, taken from the stored "zhiwang_url" or from the
	 * GetZhiWangUrl response, and opened by onMaintainClickListener.
	 */
	private String s_wenxian_down_url = "";
	private String url = "";
	/**
	 * Parsed from the stored user id in init; it stays null when there is no user info or the id
	 * is empty.
	 */
	private Integer id;
	private UserInfoModel userInfo;

	/**
	 * Index 1 is the confirm choice; any other index does nothing. On confirm it ends the main
	 * activity, opens LoginActivity with auto-login off, then wipes the local database and
	 * per-user preference keys so that the next account starts from empty state.
	 */
	private CommonAlertDialog.onMenuClickListener onChangeLoginClickListener = new CommonAlertDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int index) {
			if (1 == index) {
				Utils.finishMainActivity();
				Intent intent = new Intent();
				intent.putExtra("IsAutoLogin", false);
				intent.setClass(mActivity, LoginActivity.class);
				startActivity(intent);
				// Runs before the key writes below, so keys written in both places keep the later
				// value, e.g. weather_selected_locationName ends as null, not "".
				deleteWeatherInfo();

				mActivity.deleteDatabase("njb.db");
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_undone_data", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_pwd", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_pwd_zj", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("personal_contact_list", null);
                // Set to true, not cleared, so the contact list behaves as a first load for the
                // next account.
                StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("new_contact_is_first_load", true);
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("jiangsu_news_catalog_list", null); 
				// These counters are static on MainFrag and NewMainAct, so they outlive this
				// activity within the process and must be reset by hand.
				MainFrag.comfirm_info_times = 0;
				NewMainAct.comfirm_info_times = 0;
				StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("complete_info", false);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact_tech_data", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact_farmer_data", null);
				//清空本地的本地通讯录缓存
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact_local_data", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("key_cur_location", null);//去掉本地缓存的地址
				StorageFactory.getInstance().getSharedPreference(mActivity).savePositionInfo(null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_youke_type", null);//去掉游客标记
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_locationId", 0);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("weather_selected_locationName", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("has_auto_select_weather_location", false);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("loginTime", null);
				// 去掉本地缓存的首页菜单数据
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("custom_home_menu", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("get_custom_home_menu_mark", null);
				// The socket sign-out runs on its own thread. destroy runs whether or not the
				// socket was online. The catch only covers creating and starting the thread, not
				// errors raised inside run.
				try {
					new Thread() {
						@Override
						public void run() {
							if (StateSocketUtil.isOnline()) {
								StateSocketUtil.signOut2(mActivity);
							}
							StateSocketUtil.destroy();
						}
					}.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Re-registers push with the account value "*" in place of the signed-in user's
				// account.
				XGPushManager.registerPush(MyApplication.getInstance(), "*");
				// The login screen has already been started, so finishing here removes settings
				// from the back stack.
				mActivity.finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so any view lookup done during base-class
		// creation finds this layout's views.
		setContentView(R.layout.setting_act);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		// Title views are bound first because setListener attaches click handlers to tv_title and
		// img_back.
		initTitleView(); 
		id_rlay_modifypwd = (LinearLayout) findViewById(R.id.id_rlay_modifypwd);
		id_rlay_clearcache = (LinearLayout) findViewById(R.id.id_rlay_clearcache);
		id_rlay_about = (LinearLayout) findViewById(R.id.id_rlay_about);
		id_bt_change_loginname = (LinearLayout) findViewById(R.id.id_bt_change_loginname);
		id_bt_signout = (Button) findViewById(R.id.id_bt_signout);
		id_rlay_weather_config = (LinearLayout) findViewById(R.id.id_rlay_weather_config);
		id_tv_weather_config = (TextView) findViewById(R.id.id_tv_weather_config);
		id_tv_cachesize = (TextView) findViewById(R.id.id_tv_cachesize);
		v_rlay_modifypwd = findViewById(R.id.v_rlay_modifypwd);
		ll_integral_rule = (LinearLayout)findViewById(R.id.ll_integral_rule);
		ll_operation = (LinearLayout)findViewById(R.id.ll_operation);
		id_rlay_custom = (LinearLayout)findViewById(R.id.id_rlay_custom);
		id_rlay_mywenxian = (LinearLayout)findViewById(R.id.id_rlay_mywenxian);
		id_tv_customphone = (TextView)findViewById(R.id.id_tv_customphone);
		v_integral_rule = findViewById(R.id.v_integral_rule);
		v_operation = findViewById(R.id.v_operation);
		v_rlay_custom = findViewById(R.id.v_rlay_custom);
		v_rlay_mywenxian = findViewById(R.id.v_rlay_mywenxian);
		id_focus_tags = (LinearLayout)findViewById(R.id.id_focus_tags);
		v_focus_tags = findViewById(R.id.v_focus_tags);
		iv_xin_focustags = (ImageView)findViewById(R.id.iv_xin_focustags);
	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("设置");
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		// Both the title text and the back arrow close the screen (see the shared case in
		// onClick).
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		// The weather listener goes on the text view itself, not on id_rlay_weather_config, so
		// only the button-styled text reacts.
		id_tv_weather_config.setOnClickListener(this);
		id_rlay_modifypwd.setOnClickListener(this);
		id_rlay_clearcache.setOnClickListener(this);
		id_rlay_about.setOnClickListener(this);
		id_bt_change_loginname.setOnClickListener(this);
		id_bt_signout.setOnClickListener(this);
		ll_integral_rule.setOnClickListener(this);
		ll_operation.setOnClickListener(this);
		id_rlay_custom.setOnClickListener(this);
		id_rlay_mywenxian.setOnClickListener(this);
		id_focus_tags.setOnClickListener(this);	

	}

	@Override
	public void init() {
		isFocusTagsFirst = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("first_focus_tags");
		// The "new" badge shows until the focus-tags row has been clicked once; onClick stores
		// true and hides it.
		if (isFocusTagsFirst != true)//没点过
		{
			iv_xin_focustags.setVisibility(View.VISIBLE);
		}else {
			iv_xin_focustags.setVisibility(View.GONE);
		}
		// The size label stays blank until cacheSizeRunnable reports through mHandle.
		id_tv_cachesize.setText("");

		api = YXAPIFactory.createYXAPI(this, "YOUR_YIXIN_APP_ID");
		api.registerApp();
		id_tv_customphone.setText("(4000000000)");
		// userInfo can be null when nothing is stored, so every later use checks it for null
		// first.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		if(userInfo != null){
			if("FreeFarmer".equals(userInfo.getUserType())){
				ll_integral_rule.setVisibility(View.GONE);
				v_integral_rule.setVisibility(View.GONE);
			}
		}
		//测量缓存
		new Thread(cacheSizeRunnable).start();
		// These VISIBLE calls run after the FreeFarmer check above, so the integral-rule row
		// repeats that check here to stay hidden for FreeFarmer users.
		id_rlay_modifypwd.setVisibility(View.VISIBLE);
		v_rlay_modifypwd.setVisibility(View.VISIBLE);
		ll_integral_rule.setVisibility(userInfo != null && "FreeFarmer".equals(userInfo.getUserType()) ? View.GONE : View.VISIBLE);
		v_integral_rule.setVisibility(userInfo != null && "FreeFarmer".equals(userInfo.getUserType()) ? View.GONE : View.VISIBLE);
		id_rlay_mywenxian.setVisibility(View.VISIBLE);
		v_rlay_mywenxian.setVisibility(View.VISIBLE);
		ll_operation.setVisibility(View.VISIBLE);
		v_operation.setVisibility(View.VISIBLE);
		id_rlay_custom.setVisibility(View.VISIBLE);
		v_rlay_custom.setVisibility(View.VISIBLE);
		// Only a non-empty user id is parsed. Integer.valueOf needs decimal digits, e.g. "1234"
		// gives 1234, and any other text throws NumberFormatException.
		if (userInfo != null && !"".equals(userInfo.getUserId())) {
			id = Integer.valueOf(userInfo.getUserId());
		}
		// Cached config from an earlier fetch. When it is null or not OK, initWeatherConfigView
		// leaves the text view as the layout defines it.
		weather_config = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("weather_config", WeatherGetConfigRes.class);
		initWeatherConfigView(weather_config);
		// Expected as "0" (paying only) or "1" (allowed to subscribe), going by the branches in
		// onClick.
		user_for_free = StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_for_free");
	}
	/**
	 * Shared with setConfigListener, which changes forecastsms in place after a successful server
	 * update.
	 */
	WeatherGetConfigRes weather_config;
	String user_for_free;

    /**
     * Maps forecastsms to the button: "1" means SMS is on and shows a red "close" button, "0"
     * shows a green "open for free" button, and any other value leaves the view unchanged.
     */
    private void initWeatherConfigView(WeatherGetConfigRes weather_config) {
        if(weather_config != null && Utils.isOK(weather_config)){
			if("1".equals(weather_config.forecastsms)){
				id_tv_weather_config.setText("关闭短信");
				id_tv_weather_config.setTextColor(Color.RED);
				id_tv_weather_config.setBackgroundResource(R.drawable.btn_red_bg);
			}else if("0".equals(weather_config.forecastsms)){
				id_tv_weather_config.setText("免费开通");
				id_tv_weather_config.setTextColor(mActivity.getResources().getColor(R.color.c_33cc00));
				id_tv_weather_config.setBackgroundResource(R.drawable.btn_green_bg);
			}
		}
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			finish();
			break;
		case R.id.id_rlay_modifypwd:
			// When isScanUnable returns true, the click returns before the analytics event and
			// navigation.
			if (Utils.isScanUnable(mActivity, null))
				return;
			NetStatUtil.onEvent("0760020204", "点击我-修改密码", null);
			Intent intent = new Intent();
			intent.setClass(mActivity, ModifyPWDActivity.class);
			startActivity(intent);
			mActivity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			doTest();
			break;
			//我的文献
		case R.id.id_rlay_mywenxian:
 			//判断是否安装了知网
			String packName = "com.cnki.client";
			// If the literature client package is installed, it is launched through its launcher
			// intent. A null launch intent is only logged.
			if(isIntentAvailable(mActivity,packName)){
				PackageManager packageManager = mActivity.getPackageManager();  
				Intent intent4= packageManager.getLaunchIntentForPackage(packName);
				if(intent4 !=null){
					mActivity.startActivity(intent4);   
				}
				else 
					Log.v("", packName+"------->intent is null");
			}
			else{
				String zhiwangUrl = StorageFactory.getInstance().getSharedPreference(mActivity).getString("zhiwang_url");
				
				// The cached download link is reused until isNeeded2UpdateInterfaces reports that
				// the "weather_to_download_zhiwang" entry needs a refresh. Otherwise the link is
				// fetched again, which needs network.
				if (zhiwangUrl != null && !"".equals(zhiwangUrl) && ! DateUtils.isNeeded2UpdateInterfaces(mActivity, "weather_to_download_zhiwang", 10)) {
					s_wenxian_down_url = zhiwangUrl;
					showDownloadWenXiaDialog();
				} else {
					if (NetIOUtils
							.isNetworkAvailable(mActivity)) {
						new GetZhiWangUrl().execute("");
					} else {
						AlertUtils.showToast(mActivity,
								R.string.no_network);
					}
				}
			}
			// Logged on every path through this case, including after the no-network toast.
			NetStatUtil.onEvent("0760020219", "点击我-我的文献", null);
 			break;
 			//清理缓存
		case R.id.id_rlay_clearcache:
			NetStatUtil.onEvent("0760020206", "点击我-清理缓存", null);
			// A size of 128 or less counts as empty. For example, 100 toasts "finished" at once,
			// while 4096 opens the confirm dialog whose OK button runs clearCacheListener.
			if (128 >= cacheSize) {
				AlertUtils.showToast(mActivity, R.string.str_cacheclear_finish);
			} else {
				CustomCallDialog customCallDialog = new CustomCallDialog(
						mActivity);
				customCallDialog
				.setCustomCallDialogCallback(clearCacheListener);
				customCallDialog.show();
				customCallDialog.setMsgTitle(getString(R.string.str_clearcache));
				customCallDialog
				.setBtCancel(getString(R.string.alert_dialog_cancel));
				customCallDialog.setBtOk(getString(R.string.alert_dialog_yes));
			}
			break;
			//客服热线
		case R.id.id_rlay_custom:
			NetStatUtil.onEvent("0760020209", "点击我-客服热线", null);
			PhoneUtils.dialPhone(mActivity, "4000000000");
			break;
			//关于
		case R.id.id_rlay_about:
			NetStatUtil.onEvent("0760020215", "点击我-关于", null);
			// The network check comes first, so an offline click never reads the stored about_url.
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, R.string.no_network);
				return;
			}
			GetUrlRes urlModel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("about_url", GetUrlRes.class);
			if (Utils.isOK(urlModel) && !StringUtils.isEmpty(urlModel.url)) {
				Intent intentf = new Intent(mActivity, TopAndWebAct.class);
				intentf.putExtra("title", "关于");
				// Builds the page address from ACTIVITY_WEATHER_URL with "njb-mobile" replaced by
				// "njb-web", then appends the stored path with one leading slash removed, e.g.
				// "/about.html" becomes "about.html".
				String toUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web") + (urlModel.url.startsWith("/")?urlModel.url.substring(1, urlModel.url.length()):urlModel.url);
				intentf.putExtra("url", toUrl);
				mActivity.startActivity(intentf);
			} else {
				AlertUtils.showToast(mActivity, "配置错误！");
			}
			break;
		case R.id.ll_operation:
			Intent intent3 = new Intent(mActivity, TopAndWebAct.class);
			String url2 = null;
			String userType = "";
			if (userInfo != null) {
				userType = userInfo.getUserType();
			}
			// Farmer, TechAdmin/Technician and FreeFarmer each get their own help page, compared
			// case-insensitively. Any other type leaves url2 null, and that null is put as the
			// "url" extra.
			if ("Farmer".equalsIgnoreCase(userType)) {
				url2 = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web") + "helper/dahu.html";
			} else if ("TechAdmin".equalsIgnoreCase(userType) || "Technician".equalsIgnoreCase(userType)) {
				url2 = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web") + "helper/nongji.html";
			} else if ("FreeFarmer".equalsIgnoreCase(userType)) {
				url2 = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web") + "helper/nonghu.html";
			}
			intent3.putExtra("url", url2);
			intent3.putExtra("title", mActivity.getText(R.string.str_operation));
			startActivity(intent3);
			break;
		case R.id.ll_integral_rule:
			Intent intent2 = new Intent(mActivity, TopAndWebAct.class);
			String url = "";
			// Only Farmer gets the farmer rules page; every other case, including null userInfo,
			// gets the technician page.
			if (userInfo != null && "Farmer".equalsIgnoreCase(userInfo.getUserType())) {
				url = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web") + "html/jfgz_farmer.html";
			} else {
				url = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile", "njb-web") + "html/jfgz_technician.html";
			}
			intent2.putExtra("url", url);
			intent2.putExtra("title", mActivity.getText(R.string.str_integral_rule));
			startActivity(intent2);
			break;
		case R.id.id_bt_change_loginname:
			showMenuDialog();
			break;
		case R.id.id_tv_weather_config:
			// "0" shows the paying-users-only toast and "1" opens the confirm dialog when the
			// cached config is OK. Any other non-empty value does nothing.
			if (!StringUtils.isEmpty(user_for_free)) {
                if("0".equals(user_for_free)){
                	AlertUtils.showToast(mActivity, "付费用户才可以订购天气预报短息提醒服务");
				}else if ("1".equals(user_for_free)) {
					if (weather_config != null && Utils.isOK(weather_config)) {
						showWeatherComfirmDialog(weather_config);
					} else {
						AlertUtils.showToast(mActivity, "天气配置参数有误，请登录后重试");
					}
				}

			} else {
				AlertUtils.showToast(mActivity, "用户参数有误，请登录后重试");
			}
			break;	
		case R.id.id_focus_tags:
			// Persisting true keeps the badge hidden the next time init runs.
			isFocusTagsFirst = true;
			iv_xin_focustags.setVisibility(View.GONE);
			StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("first_focus_tags", isFocusTagsFirst);
			startActivity(new Intent(this, SettingFoucsTagsAct.class));
			break;	
		default:
			break;
		}
	}

	//金豆规则接口
	public void getGoldenBeanInterface(Integer userId){

		// Request for the golden-bean rules page with index "2". On an OK result, the returned
		// path is joined to BASE_URL the same way the about page joins its path.
		goldenBeanInterfaceReq = new GoldenBeanInterfaceReq();
		goldenBeanInterfaceReq.initBaseParams(mActivity);
		goldenBeanInterfaceReq.userId=userId;
		goldenBeanInterfaceReq.index = "2";
		goldenBeanInterfaceTask = new GoldenBeanInterfaceTask(mActivity);
		goldenBeanInterfaceTask.setListener(new OnTaskStatusListener<GoldenBeanInterfaceModel>(){

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(GoldenBeanInterfaceModel t) {
				if (t != null&&Utils.isOK(t)) {
					url=t.url;
					Intent jinDoushangcheng = new Intent(mActivity, TopAndWebAct.class);
					jinDoushangcheng.putExtra("title", "金豆规则");
					// Strips one leading slash before appending, e.g. "/rule.html" becomes
					// "rule.html" after the rewritten base.
					String toUrl = Config.BASE_URL.replace("njb-mobile", "njb-web") + (url.startsWith("/")?url.substring(1, url.length()):url);
					jinDoushangcheng.putExtra("url", toUrl);
					mActivity.startActivity(jinDoushangcheng);
				} else {
					AlertUtils.showToast(mActivity, "请求出错");
				}

			}});
		goldenBeanInterfaceTask.execute(goldenBeanInterfaceReq.toString());

	}

	/**
	 * Index 0 opens the switch-account confirm dialog and index 1 calls Utils.exitAppDialog. The
	 * menu dialog is dismissed after any index.
	 */
	public void showMenuDialog() {
		MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					NetStatUtil.onEvent("0760020216", "点击我-切换帐号", null);
					CommonAlertDialog alertDialog = new CommonAlertDialog(
							mActivity);
					alertDialog
					.setOnMenuClickListener(onChangeLoginClickListener);
					// The confirm dialog acts only when onChangeLoginClickListener receives index
					// 1.
					alertDialog.show();
					alertDialog.setContent("是否切换登录账号?");
					break;
				case 1:
					NetStatUtil.onEvent("0760020217", "点击我-退出登录", null);
					Utils.exitAppDialog(mActivity);
					break;
				}
				dialog.dismiss();
			}

		});
		dialog.show();
		dialog.setButtonText("切换账号", "退出应用", "取消");
	}

	/**
	 * Runs clearCacheRunnable on a new thread because deleting files on the main thread would
	 * block the UI.
	 */
	private CustomCallDialog.CustomCallDialogCallback clearCacheListener = new CustomCallDialog.CustomCallDialogCallback() {

		@Override
		public void call(View view) {
			new Thread(clearCacheRunnable).start();
		}
	};

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity (the main
	 * thread), so label and toast updates posted by the workers run on the UI thread.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (CACHESIZE_CHECK == msg.what) {
				// Uses the same 128 threshold as the clear-cache click, so a tiny cache shows a
				// blank label, not a size.
				if (128 >= cacheSize) {

					id_tv_cachesize.setText("");
				} else {
					id_tv_cachesize.setText(FileUtils.FormetFileSize(cacheSize));
				}
			} else if (CACHE_CLEAR == msg.what) {
				// Resetting to 0 makes a later clear-cache click toast "finished" without opening
				// the dialog.
				cacheSize = 0;
				AlertUtils.showToast(mActivity, R.string.str_cacheclear_finish);
				id_tv_cachesize.setText("");
			}
		}

	};

	private Runnable cacheSizeRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Any exception is printed and no message is sent, so on failure the label stays
				// blank and cacheSize stays at its last value.
				File file = new File(
						FileUtils.getExternalCacheDir(mActivity));
				cacheSize = FileUtils.getCacheSize(file);
				Message msg = new Message();
				msg.what = CACHESIZE_CHECK;
				mHandle.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private Runnable clearCacheRunnable = new Runnable() {

		@Override
		public void run() {
			// Clears the image loader cache first, then the external cache folder, passing the
			// current time in milliseconds. CACHE_CLEAR is posted only if both calls return
			// normally.
			ImageLoaderUtils.clearCache();
			File file = new File(FileUtils.getExternalCacheDir(mActivity));
			FileUtils.clearCacheFolder(file, Calendar.getInstance()
					.getTimeInMillis());
			mHandle.sendEmptyMessage(CACHE_CLEAR);
		}
	};

	/**
	 * showMessageType 1 shows the network-failure string; any other value shows the "network
	 * disconnected" text. Only the middle button is visible, and a click reporting index 2 starts
	 * the socket sign-out thread.
	 */
	private void showAlertDialog(final int showMessageType) {
		final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				if (index == 2) {
					try {
						new Thread() {
							@Override
							public void run() {
								if (StateSocketUtil.isOnline()) {
									StateSocketUtil.signOut2(mActivity);
								}
								StateSocketUtil.destroy();
							}
						}.start();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
		alertDialog.show();
		alertDialog.setMenuTitle(mActivity
				.getString(R.string.alert_tips_title));
		if (showMessageType == 1) {
			alertDialog
			.setContent(mActivity.getString(R.string.alert_dialog_net_fail));
		} else {
			alertDialog.setContent("网络已断开,请检查网络连接。");
		}
		alertDialog.setBtnVisible(View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE);
	}

	private void doTest() {

	}
	private CommonAlertDialog.onMenuClickListener onMaintainClickListener = new CommonAlertDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int index) {
			// Index 1 opens the stored download link in a viewer through ACTION_VIEW, but only
			// when the network is available.
			if (1 == index) {
				if (NetIOUtils.isNetworkAvailable(mActivity)) {
					gotoWebSite(s_wenxian_down_url);
				} else {
					AlertUtils.showToast(mActivity, R.string.no_network);
				}
			}
		}
	};

	private void showDownloadWenXiaDialog() {
		// Skipped while the activity is finishing, because showing a dialog then has no live
		// window to attach to.
		if (!isFinishing()) {
			downloadWenxianDialog = new CommonAlertDialog(mActivity);
			downloadWenxianDialog.setOnMenuClickListener(onMaintainClickListener);
			downloadWenxianDialog.show();
			downloadWenxianDialog.setContent("该功能需要下载手机知网客户端，确认下载?");
		}
	}

	private void gotoWebSite(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}
	
	
	/**
	 *  检测该包名所对应的应用是否存在
	 */
	public boolean isIntentAvailable(Context context,String package_name) {
		boolean result=false;
		final PackageManager packageManager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = mActivity.getPackageManager().getPackageInfo(package_name, 0);
		} catch (PackageManager.NameNotFoundException e) {
			info =null;
			e.printStackTrace();
		} 
		if(info!=null)
		{
			result=true;
		}
		
		return result;
	}	

	/**
	 * Resets the stored weather location keys and clears "weather2"; it is called at the start of
	 * the account switch.
	 */
	private void deleteWeatherInfo() {
		StorageFactory.getInstance().getSharedPreference(mActivity).saveString("weather_key_cur_location", "");
		StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_locationId", 0);
		StorageFactory.getInstance().getSharedPreference(mActivity).saveString("weather_selected_locationName", "");
		StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_province_locationId", 0);
		StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather2", null);
	}
	

    /**
     * 获取下载知网的链接
     */
    private class GetZhiWangUrl extends AsyncTaskEx<String, Void, String> {
        /**
         * The dialog is created together with the task object, so each execute gets its own
         * dialog.
         */
        ProgressDialog dialog = new ProgressDialog(mActivity);
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();

    		dialog.setMessage("请稍后...");
    		dialog.setCanceledOnTouchOutside(false);
    		if (!isFinishing()) {
    			dialog.show();
    		}
    	}

    	@Override
    	protected String doInBackground(String... params) {
    		
    	    // Builds the body {"sysCodes":["cnkiApk"]} asking the server for the value of that one
    	    // system code.
    	    JSONArray jsonArray = new JSONArray();
    	    JSONObject json = new JSONObject();
    	    try {
    	      jsonArray.put("cnkiApk");
    	      json.put("sysCodes", jsonArray);
    	    } catch (JSONException e) {
    	      e.printStackTrace();
    	    }

    	    return HttpUtils.doPost(Config.URL_DOWNLOAD_ZHIWANG,json.toString());

    	}

    	@Override
    	protected void onPostExecute(String result) {
    		super.onPostExecute(result);
    		
    		// The progress dialog is dismissed before the result is checked, so it closes on both
    		// success and failure.
    		if (!isFinishing()) {
    			if (dialog != null && dialog.isShowing()) {
    				dialog.dismiss();
    			}
    		}

    		if (result != null && !"".equals(result)) {
    			try {
    				JSONObject json = new JSONObject(result);

    				// json.get returns the stored object, so this matches only when responseCode
    				// is the string "0"; a numeric 0 would not equal it.
    				if ("0".equals(json.get("responseCode"))) {
    					// sysInfos is read back from its string form. Each entry whose sysCode is
    					// "cnkiApk" stores its sysVal as the link and opens the download dialog,
    					// once per matching entry.
    					JSONArray jsonArray = new JSONArray(json.get("sysInfos").toString());
    					for (int i = 0; i < jsonArray.length(); i++) {
    						JSONObject sub_json = jsonArray.getJSONObject(i);
    						if ("cnkiApk".equals(sub_json.get("sysCode"))) {
    							String url = sub_json.get("sysVal").toString();
    							StorageFactory.getInstance().getSharedPreference(mActivity).saveString("zhiwang_url", url);
    							s_wenxian_down_url = url;
    							showDownloadWenXiaDialog();
    						}
    					}
    				}

    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		}else{
    			// Only a null or empty response gets this toast; malformed JSON or a non-"0" code
    			// ends silently.
    			AlertUtils.showToast(mActivity, "请求失败");
    		}
    	}
    }
	
	/**
	 * True from the start of a set-config task until its result arrives.
	 */
	boolean isLock;
	OnTaskStatusListener<WeatherSetConfigRes> setConfigListener = new OnTaskStatusListener<WeatherSetConfigRes>() {

		@Override
		public void onPreExecute() {
			isLock = true;
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(WeatherSetConfigRes res) {
			isLock = false;
			String s = null;
			// The toast shows the server's responseDesc when present, otherwise the generic
			// load-failure string, whether or not the request succeeded.
			if (res != null && !StringUtils.isEmpty(res.responseDesc)) {
				s = res.responseDesc;
			} else {
				s = mActivity.getString(R.string.load_info_failed);
			}
			AlertUtils.showToast(mActivity, s);

			// The cached config, the button and the stored "weather_config" change only on an OK
			// result that carries a non-empty forecastsms.
			if (Utils.isOK(res) && !StringUtils.isEmpty(res.forecastsms)) {
				weather_config.forecastsms = res.forecastsms;
				initWeatherConfigView(weather_config);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather_config", weather_config);

			}
		}
	};
	/**
	 * The wording comes from the current state. The first and third buttons are visible, and index
	 * 1 sends the opposite state, e.g. forecastsms "1" gives b true, then requestSetConfig(false),
	 * which sends "0".
	 */
	private void showWeatherComfirmDialog(final WeatherGetConfigRes weather_config) {

		final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog.show();
		if("1".equals(weather_config.forecastsms)){
			alertDialog.setContent("您将关闭短信天气预报服务，该项目服务免费。");
		}else if("0".equals(weather_config.forecastsms)){
			alertDialog.setContent("您将开通短信天气预报服务，该项目服务免费。");
		}
		alertDialog.setCancelable(true);
		alertDialog.setBtnVisible(
				View.VISIBLE,
				View.GONE,
				View.VISIBLE);
		alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				if (index == 1) {
					boolean b = "1".equals(weather_config.forecastsms);
					requestSetConfig(!b);
				}
				alertDialog.dismiss();
			}

		});

	}
	/**
	 * Without network it toasts and returns before any request is built. userid is left unset when
	 * there is no stored user info, and the boolean becomes "1" or "0" for forecastsms.
	 */
	private void requestSetConfig(boolean isSmsOpen) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}

		WeatherSetConfigReq req = new WeatherSetConfigReq();
		req.initBaseParams(mActivity);
		if (userInfo != null) {
			req.userid = userInfo.getUserId();
		}
		req.forecastsms = isSmsOpen?"1":"0";
		WeatherSetConfigTask task = new WeatherSetConfigTask();
		task.setListener(setConfigListener);
		task.execute(req.toString());
	}
    
}
