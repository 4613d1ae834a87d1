/*
 * Shows the weather-alert settings panel inside the host activity's config dialog, with SMS and
 * warning toggles drawn from a config cached in shared preferences under "weather_config". The
 * constructors inflate the layout, bind the views, render the cached config and attach click
 * handlers, in that order. A toggle tap sends a set-config request with the flipped value through
 * an async task, and isLock blocks further taps until it finishes. A successful reply updates the
 * cached config, redraws the toggles and saves it back. A missing config disables both toggles and
 * closes the dialog shortly after showing a toast.
 */
package com.mellerex.njb.activity.weather3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.WeatherGetConfigRes;
import com.mellerex.njb.model.WeatherSetConfigRes;
import com.mellerex.njb.model.requestmodel.WeatherSetConfigReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.WeatherSetConfigTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

@SuppressLint("NewApi")
public class WeatherConfigView extends LinearLayout  implements View.OnClickListener {
	/**
	 * Filled by casting the constructor's context, so building this view with any other Context
	 * throws ClassCastException.
	 */
	Future3DayWeatherAct3 mActivity;
	LinearLayout mainView;
	ImageView iv_config_cancle,iv_sms_config,iv_yujing_config; 
	LinearLayout ll_sms;
	/**
	 * isSmsOpen follows the cached forecastsms: "1" sets it true, "0" false, and any other value
	 * leaves it as it was.
	 */
	boolean isSmsOpen,isYujingOpen;
	/**
	 * Both flags are set together by setConfigViewByData; when false, a toggle tap only shows a
	 * toast.
	 */
	boolean isSmsUseful,isYujingUseful;
	/**
	 * True from the task's onPreExecute until onPostExecute, so a second tap during a request is
	 * refused.
	 */
	boolean isLock;
	WeatherGetConfigRes config_info;
	public WeatherConfigView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}
	public WeatherConfigView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}
	public WeatherConfigView(Context context) {
		super(context);
		getView(context);
	}
	/**
	 * Order matters: findView needs the inflated layout, and init needs both the views and
	 * mActivity.
	 */
	private void getView(Context context) {
		mActivity = (Future3DayWeatherAct3)context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_weather_config, this);
		findView();
		init();
		setListener();
	}
	private void findView() {
		iv_config_cancle = (ImageView) mainView.findViewById(R.id.iv_config_cancle);
		iv_sms_config = (ImageView) mainView.findViewById(R.id.iv_sms_config);
		iv_yujing_config = (ImageView) mainView.findViewById(R.id.iv_yujing_config);
		ll_sms = (LinearLayout)mainView.findViewById(R.id.ll_sms);
	}
	private void init() {
		// Null when nothing has been saved under this key, which sends setConfigViewByData to its
		// error branch.
		config_info = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("weather_config", WeatherGetConfigRes.class);
		setConfigViewByData(config_info);
	}
	
	private void setListener(){
		iv_config_cancle.setOnClickListener(this);
		iv_sms_config.setOnClickListener(this);
		iv_yujing_config.setOnClickListener(this);
	}
	private void setConfigViewByData(WeatherGetConfigRes config_info){
		if(config_info!=null&&config_info.forecastsms!=null){
			isYujingUseful = true;
			isSmsUseful = true;
			if("1".equals(config_info.forecastsms)){
				isSmsOpen = true;
				iv_sms_config.setBackgroundResource(R.drawable.iv_weather_config_on);
			}else if("0".equals(config_info.forecastsms)){
				isSmsOpen = false;
				iv_sms_config.setBackgroundResource(R.drawable.iv_weather_config_off);
			}
			// The SMS row is hidden again on every refresh and shown only when the activity
			// model's chargeUser is "1".
			ll_sms.setVisibility(View.GONE);
			if(mActivity.model!=null&&"1".equals(mActivity.model.chargeUser)){
				ll_sms.setVisibility(View.VISIBLE);
			}
		}else{
			isYujingUseful = false;
			isSmsUseful = false;
			Toast.makeText(mActivity, "配置初始数据有误，请退出后重试", 1000).show();
			// The dialog is dismissed 300 ms later by the handler below, so the toast is shown
			// first; the message number 100 is not examined.
			handler.sendEmptyMessageDelayed(100, 300);
		}
	}
	/**
	 * 1 means the SMS toggle was tapped, 2 the warning toggle.
	 */
	int selectType;
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_config_cancle:
			mActivity.d_config.dismiss();
			break;
		case R.id.iv_sms_config:
			if(!isSmsUseful){
				Toast.makeText(mActivity, "初始数据有误，请稍后重试", 1000).show();
				return;
			}
			if(isLock){
				Toast.makeText(mActivity, "正在提交...", 1000).show();
				return;
			}
			selectType = 1;
			// Sends the inverted SMS state, e.g. isSmsOpen true sends "0"; local state changes
			// only when the reply arrives.
			requestSetConfig(isSmsOpen?false:true, isYujingOpen);
			break;
		case R.id.iv_yujing_config:
			if(!isYujingUseful){
				Toast.makeText(mActivity, "初始数据有误，请稍后重试", 1000).show();
				return;
			}
			if(isLock){
				Toast.makeText(mActivity, "正在提交...", 1000).show();
				return;
			}
			selectType = 2;
			requestSetConfig(isSmsOpen, isYujingOpen?false:true);
			break;
		default:
			break;
		}
	}
	private void requestSetConfig(boolean isSmsOpen,boolean isYujingOpen){
		// Without a network only a toast appears, and isLock is not touched.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		}else{
			WeatherSetConfigReq req = new WeatherSetConfigReq();
			req.initBaseParams(mActivity);
			if(mActivity.userInfo != null){
				req.userid = mActivity.userInfo.getUserId();
			}
			req.forecastsms = isSmsOpen ? "1" : "0";
			WeatherSetConfigTask task = new WeatherSetConfigTask();
			task.setListener(setConfigListener);
			task.execute(req.toString());
		}
	}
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
			// Prefers the server's responseDesc and falls back to load_info_failed; the toast
			// appears on success and failure alike.
			String tip=res!=null && !StringUtils.isEmpty(res.responseDesc)?res.responseDesc:mActivity.getString(R.string.load_info_failed);
			AlertUtils.showToast(mActivity, tip);
			// config_info is non-null here, because a tap reaches the request only when
			// isSmsUseful is true, which needs a loaded config.
			if(Utils.isOK(res)&&!StringUtils.isEmpty(res.forecastsms)){
				config_info.forecastsms = res.forecastsms;
				setConfigViewByData(config_info);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather_config", config_info);
			}
		}
	};
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mActivity.d_config.dismiss();
			super.handleMessage(msg);
		};
	};
}
