/*
 * Registration panel shown inside RegistrationActivity_ZheJiang; the constructor casts its context
 * to that activity, so it must be created from there. registType picks phone-and-password
 * registration (1) or registration tied to a farmer mailbox account (2); initView shows the
 * matching form section and binds only that section's fields, and setListener wires only those
 * clear buttons. Construction first resolves a location id from shared preferences, or else starts
 * a free-farmer login from stored coordinates whose callback saves one. Pressing register
 * validates the form and reports the first failure in the tip area; type 2 checks the mailbox
 * credentials with a login task and sends the registration only if that succeeds.
 */
package com.mellerex.njb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FreeFarmerGetVerifyCodeReq;
import com.mellerex.njb.model.requestmodel.FreeFarmerLoginReq;
import com.mellerex.njb.model.requestmodel.LoginRequestModel;
import com.mellerex.njb.model.requestmodel.NJTMailRegisterReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.FreeFarmerGetVerifyCodeTask;
import com.mellerex.njb.task.FreeFarmerLoginTask;
import com.mellerex.njb.task.LoginTaskForZheJiang;
import com.mellerex.njb.task.NJTRegisterTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.CheackCallBack;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PasswordTextWatcher;
import com.mellerex.njb.util.PasswordUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.SelectAreaDialog;
import com.mellerex.utils.Log;

public class BandRegistView_ZheJiang extends LinearLayout implements View.OnClickListener{
	
	
	/**
	 * The two alternative form sections; initView makes one visible and hides the other according
	 * to registType.
	 */
	LinearLayout ll_common_regist,ll_mail_regist;
	/**  关闭   */ Button btn_cancel;
	/**  注册   */ Button btn_register;
	/**  获取验证码   */ Button btn_getCode;
	/**  删除手机号码  */ ImageView iv_delPhoneNum;
	/**  删除验证码   */ ImageView iv_delCode;
	/**   删除按钮及图标   */ ImageView iv_name,iv_pw,iv_re_pw,iv_mail_name,iv_mail_pw,iv_img;
	/**   手机号码   */EditText et_phoneNum;
	/**   验证码   */ EditText et_code;
	/**   姓名、密码及农民信箱输入框   */ EditText et_name,et_pw,et_re_pw,et_mail_name,et_mail_pw;
	
	LinearLayout ll_verifyCode;
	RelativeLayout rl_phone,rl_re_pw,rl_mail_pw;

	/**
	 * phoneNum, msgCode and realName are copied from the form only after every register check
	 * passes, so the mailbox-check callback can reuse them when it calls requestRegister.
	 */
	String phoneNum;//手机号码
	String msgCode;//验证码
	String realName;//姓名
	/**
	 * Set in init from the stored free_framer_locationid or by showLocationDialog; registration is
	 * blocked while it is empty. The free-farmer login callback writes only preferences, not this
	 * field.
	 */
	String locationId;
	
	/**
	 * Set only on the type 2 path just before the mailbox check; sent with the registration and
	 * saved under user_phone after success.
	 */
	String farmerMailBox;//注册农民信箱
	String mailBoxPw;//农民信箱登录密码
	
	TextView tv_title;
	
	//密码提示
	   private View mLl_tip;
	   private TextView mTv_tip;
	   
	   
	/**
	 * 1 means phone registration, 2 mailbox registration; other values leave both sections at
	 * their layout default and bind no password or mailbox fields.
	 */
	int registType;
	LinearLayout mainView;

	RegistrationActivity_ZheJiang activity;

	/**
	 * Call order matters: initView binds the views that init and setListener use, and setListener
	 * touches iv_pw or iv_mail_name, which exist only for the matching type.
	 */
	public BandRegistView_ZheJiang(Context context,int registType) {
		super(context);
		this.registType = registType;
		activity = (RegistrationActivity_ZheJiang)context;
		// With this view passed as root, the layout's children attach here, so the later
		// findViewById calls search them and the returned view is this object.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.band_mail_registration_activity, this);
		initView();
		init();
		setListener();
	}
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		if(registType == 1)
			tv_title.setText(R.string.str_register_phone);
		else if(registType == 2)
			tv_title.setText(R.string.str_register_mail_box);
		// Tapping the title closes the panel just like the back arrow, since onClick handles both
		// ids in one case.
		tv_title.setOnClickListener(this);
		
		
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(VISIBLE);
		btn_left.setOnClickListener(this);
		findViewById(R.id.id_bt_right).setVisibility(GONE);
		
		ll_common_regist = (LinearLayout) findViewById(R.id.ll_common_regist);
		ll_mail_regist = (LinearLayout) findViewById(R.id.ll_mail_regist);
		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		ll_verifyCode = (LinearLayout) findViewById(R.id.ll_verifyCode);
		//手机号码删除
		iv_delPhoneNum = (ImageView) findViewById(R.id.iv_delPhoneNum);
		//验证码删除
		iv_delCode = (ImageView) findViewById(R.id.iv_delCode);
		//姓名删除
		iv_name = (ImageView) findViewById(R.id.iv_name);
		//前面的大图标
		iv_img = (ImageView) findViewById(R.id.iv_img);
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
		et_code = (EditText) findViewById(R.id.et_code);
		et_name = (EditText) findViewById(R.id.et_name);
		btn_getCode = (Button) findViewById(R.id.btn_getCode);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_register = (Button) findViewById(R.id.btn_register);
		
		//密码提示
		mLl_tip = findViewById(R.id.tv_pwd_tips_LinearLayout);
		mTv_tip = (TextView) findViewById(R.id.tv_pwd_tips);

		
		new MatchTextWatcher(activity, et_phoneNum, R.string.please_input_right_word);
		new MatchTextWatcher(activity, et_code, R.string.please_input_right_word);
		

		if(registType == 1){
			ll_common_regist.setVisibility(VISIBLE);
			ll_mail_regist.setVisibility(GONE);
			rl_re_pw = (RelativeLayout) findViewById(R.id.rl_re_pw);
			//密码
			et_pw = (EditText) findViewById(R.id.et_pw);
			et_re_pw = (EditText) findViewById(R.id.et_re_pw);
			iv_pw = (ImageView) findViewById(R.id.iv_pw);
			iv_re_pw = (ImageView) findViewById(R.id.iv_re_pw);
			
			
			new MatchTextWatcher(activity, et_pw, R.string.please_input_right_word);
			new MatchTextWatcher(activity, et_re_pw, R.string.please_input_right_word);
			
			//实际的密码输入
			    et_pw.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						if(hasFocus){
							if(!PasswordUtils.lowerQuest(et_pw.getText().toString().trim()))
								updateTips(getResources().getString(R.string.password_required));
						}
						
					}
				});
			    // PasswordTextWatcher decides when to call showTip or hideTip; hideTip passes an
			    // empty string, which makes updateTips hide the tip area.
			    et_pw.addTextChangedListener(new PasswordTextWatcher(new CheackCallBack() {
					
					@Override
					public void showTip() {
						updateTips(getResources().getString(R.string.password_required));
					}
					@Override
					public void hideTip() {
						updateTips("");
					}
				}));
			    //设置重新输入的密码的监听事件
			    et_re_pw.setOnFocusChangeListener(new OnFocusChangeListener() {
			    	
			    	@Override
			    	public void onFocusChange(View view, boolean hasFocus) {
			    		if(hasFocus){
			    			if(!PasswordUtils.lowerQuest(et_re_pw.getText().toString().trim()))
			    				updateTips(getResources().getString(R.string.password_required));
			    		}
			    		
			    	}
			    });
			    et_re_pw.addTextChangedListener(new PasswordTextWatcher(new CheackCallBack() {
			    	
			    	@Override
			    	public void showTip() {
			    		updateTips(getResources().getString(R.string.password_required));
			    	}
			    	@Override
			    	public void hideTip() {
			    		updateTips("");
			    	}
			    }));		    			
		}else if(registType == 2){
			ll_common_regist.setVisibility(GONE);
			ll_mail_regist.setVisibility(VISIBLE);
			rl_mail_pw = (RelativeLayout) findViewById(R.id.rl_mail_pw);
			//农民信箱登录密码
			et_mail_pw = (EditText) findViewById(R.id.et_mail_pw);
			et_mail_name = (EditText) findViewById(R.id.et_mail_name);
			
			iv_mail_name = (ImageView) findViewById(R.id.iv_mail_name);
			iv_mail_pw = (ImageView) findViewById(R.id.iv_mail_pw);
			
			
			new MatchTextWatcher(activity, et_mail_pw, R.string.please_input_right_word);
			new MatchTextWatcher(activity, et_mail_name, R.string.please_input_right_word);
		}
	}
	private void init() {
		if (registType == 1) {
			
		} else if (registType == 2) {
			
		}
		
		// A stored free_framer_locationid wins; otherwise key_cur_location is read as
		// "longitude,latitude". For example "120.1,30.2" splits into two parts and calls
		// loadFreeFarmerLogin("120.1", "30.2"), while a value without exactly one comma is
		// ignored.
		String locationId = StorageFactory.getInstance()
				.getSharedPreference(activity)
				.getString("free_framer_locationid");
		if (!StringUtils.isEmpty2(locationId)) {
			this.locationId = locationId;
		} else {
			String curLocation = StorageFactory.getInstance()
					.getSharedPreference(activity)
					.getString("key_cur_location");
			if (!StringUtils.isEmpty2(curLocation)) {
				String cur = null;
				try {
					cur = StorageFactory.getInstance()
							.getSharedPreference(activity)
							.getString("key_cur_location");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (cur != null) {
					String[] arrStr = cur.split(",");
					if (2 == arrStr.length) {
						loadFreeFarmerLogin(arrStr[0], arrStr[1]);
					}
				}
			}
		}
	}
	/**
	 * Type-specific clear buttons are wired only for the section that initView bound, so their
	 * onClick cases can run only for that type.
	 */
	private void setListener() {
		iv_delPhoneNum.setOnClickListener(this);
		iv_delCode.setOnClickListener(this);
		iv_name.setOnClickListener(this);
		
		if(registType == 1){
			iv_pw.setOnClickListener(this);
			iv_re_pw.setOnClickListener(this);
		}else if(registType == 2){
			iv_mail_name.setOnClickListener(this);
			iv_mail_pw.setOnClickListener(this);
		}
		
		btn_getCode.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_register.setOnClickListener(this);
	}
	/**
	 * 按经纬度进行免费农户登录
	 */
	private void loadFreeFarmerLogin(String longitude, String latitude) {
			FreeFarmerLoginTask task = new FreeFarmerLoginTask(
					activity);
			task.setListener(onFreeFarmerLoginTaskStatusListener);
			FreeFarmerLoginReq reqModel = new FreeFarmerLoginReq();
			reqModel.initBaseParams(activity);
			reqModel.longitude = longitude;
			reqModel.latitude = latitude;
			task.execute(reqModel.toString());
		

		
	}
    /**
     * Content must be non-null because its length is read. An empty string hides the tip with
     * INVISIBLE, so the tip area keeps its space in the layout.
     */
    private void updateTips(String content){
    	if(content.length()>0){
    		mLl_tip.setVisibility(View.VISIBLE);
    	}else{
    		mLl_tip.setVisibility(View.INVISIBLE);
    	}
    	
    	mTv_tip.setText(content);
    	
    }
	@Override
	public void onClick(View v) {
		// This local shadows the field; the field is written only after all register checks pass.
		String phoneNum;
		switch (v.getId()) {
		//返回,标题
		case R.id.id_img_title_back:
		case R.id.tv_title:{
	    	// Closes the dialog that the hosting activity holds this panel in.
	    	activity.d_band_regist.dismiss();
		} break;
		
		//姓名删除
		case R.id.iv_name:
			et_name.setText("");
			break;
		case R.id.iv_mail_name:
			//登录账号删除
			et_mail_name.setText("");
			break;
		case R.id.iv_mail_pw:
			//密码删除
			et_mail_pw.setText("");
			break;
		//手机号码删除
		case R.id.iv_delPhoneNum:{
			et_phoneNum.setText("");
		} break;
		//密码 区别于 & 重新输入的密码
		case R.id.iv_pw:{
			et_pw.setText("");
		} break;
		case R.id.iv_re_pw:{
			et_re_pw.setText("");
		} break;
			
		//验证码删除
		case R.id.iv_delCode:{
			et_code.setText("");
		}break;
		
		//获取验证码
		case R.id.btn_getCode:{
			// An empty number and an invalid number each show a toast and stop; only a number that
			// passes Utils.isPhoneNum triggers the code request.
			phoneNum = et_phoneNum.getText().toString().trim();
			if(StringUtils.isEmpty2(phoneNum)) {
				AlertUtils.showToast(activity, R.string.login_phonenum_is_null);
				return;
			} else if (!Utils.isPhoneNum(activity, phoneNum)) {
				AlertUtils.showToast(activity, "请输入正确的手机号码，支持电信、移动、联通等");
				return;
			}
			loadGetRegisterCode(phoneNum);
		} break;
		
		//完成
		case R.id.btn_register:
		{
			// Checks run in a fixed order, and the first failure writes its tip and returns:
			// phone, code, password presence (type 1), code length, password rule, phone format,
			// password match, name, mailbox fields (type 2), location. For example, an empty phone
			// with code "123" shows only the phone-empty tip.
			phoneNum = et_phoneNum.getText().toString().trim();
			String msgCode = et_code.getText().toString().trim();
			String realName = et_name.getText().toString().trim();
			
			if(StringUtils.isEmpty2(phoneNum)) {
				updateTips(getResources().getString(R.string.login_phonenum_is_null));
				return;
			}

			if(StringUtils.isEmpty2(msgCode)) {
				updateTips(getResources().getString(R.string.login_verify_code_is_null));
				return;
			}
			
			if(registType == 1){
				if(StringUtils.isEmpty2(et_pw.getText().toString().trim())) {
					updateTips(getResources().getString(R.string.str_pwd_error));
					return;
				}
			}

			// When Utils.isCTMobile accepts the number, the code must be exactly 6 characters, so
			// a 4-character code stops here; other numbers skip this length check.
			if (Utils.isCTMobile(activity, phoneNum) && 6 != msgCode.length()) {
				updateTips("验证码必须为6位");
				return;
			}
			//密码
			if(registType == 1)
			if(!PasswordUtils.lowerQuest(et_pw.getText().toString().trim())){
				updateTips(getResources().getString(R.string.password_required));
	    		return;
	    	}
			
			if (!Utils.isPhoneNum(activity, phoneNum)) {
				updateTips("请输入正确的手机号码，支持电信、移动、联通等");
				return;
			}
			
			if(registType == 1){
				//密码
				if(!et_pw.getText().toString().trim().equals(et_re_pw.getText().toString().trim())){
					updateTips("两次密码输入不一致，请重新输入");
					return;
				}
			}
			if(TextUtils.isEmpty(realName)) {
				updateTips("请输入姓名");
				return;
			}
			if(registType == 2){
				if(StringUtils.isEmpty(et_mail_pw.getText().toString().trim()) || StringUtils.isEmpty(et_mail_name.getText().toString().trim())){
					updateTips("请输入农民信箱相关信息");
					return;
				}
			}
			// With no location yet, a dialog offers the area picker (menu type 1). Registration
			// does not resume afterwards, so the user must press register again.
			if(StringUtils.isEmpty2(locationId)) {
				CommonAlertDialog menu_dialog = new CommonAlertDialog(activity);
				menu_dialog
						.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

							@Override
							public void onMenuClick(int type) {
								switch (type) {
								case 1:
									showLocationDialog();
									break;
								default:
									break;
								}
							}
						});
				menu_dialog.show();
				menu_dialog.setContent("请选择归属区域再完成注册");
				return;
			}

			// Saved to fields so that mail_available_listener can pass them to requestRegister
			// after the asynchronous check.
			this.realName = realName;
			this.phoneNum = phoneNum;
			this.msgCode = msgCode;
			
			if(registType == 1){
				//注册
				requestRegister(phoneNum, msgCode, locationId, realName);
			}else if(registType == 2){
				//请求邮箱的有效性
				this.farmerMailBox = et_mail_name.getText().toString().trim();
				// The registration request is sent from mail_available_listener once the mailbox
				// login succeeds.
				requestMailAvailble();//请求完成之后调用请求注册的请求
			}
		} break;

		default:
			break;
		}
	}
	
	
	/**
	 * The register button stays disabled while the mailbox check runs. On success, registration
	 * reuses the saved field values; otherwise the server message, or a generic failure text, is
	 * shown with a mailbox prefix.
	 */
	private OnTaskStatusListener<UserInfoForZheJiang> mail_available_listener = new OnTaskStatusListener<UserInfoForZheJiang>() {

		@Override
		public void onPreExecute() {
			activity.showProgressDialog("", "");
			btn_register.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(UserInfoForZheJiang t) {
			activity.dismissProgressDialog();
			btn_register.setEnabled(true);

			String msg;
			// Falls back to the generic load-failed string when there is no result or its
			// description is empty.
			if (null == t || StringUtils.isEmpty(t.responseDesc)) {
				msg = activity.getString(R.string.load_info_failed);
			} else {
				msg = t.responseDesc;
			}
			Log.v("njt", "njt---->regist--mailIsAvailable?-->msg:" + msg);
			if (Utils.isOK(t)) {
				//请求注册，只是参数有变化
				requestRegister(phoneNum, msgCode, locationId, realName);
			}
			else {
				AlertUtils.showToast(activity, "农民信箱" + msg);
			} 
		}

	};
	
	//注册
	OnTaskStatusListener<BaseResult> regist_listener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			activity.showProgressDialog("", "");
			btn_register.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult t) {
			activity.dismissProgressDialog();
			btn_register.setEnabled(true);

			String msg;
			if (null == t || StringUtils.isEmpty(t.responseDesc)) {
				msg = activity.getString(R.string.load_info_failed);
			} else {
				msg = t.responseDesc;
			}
			Log.v("njt", "njt---->bandRegist---->msg:" + msg);
			if (Utils.isOK(t)) {
				AlertUtils.showToast(activity, "注册成功!");
				StorageFactory.getInstance()
				.getSharedPreference(activity)
				.saveString("user_phone", farmerMailBox);
				Intent it = new Intent(activity,LoginActivity.class);
			     activity.startActivity(it);
			}
			else {
				AlertUtils.showToast(activity, msg);
			} 
		}

	};

	/**
	 * On success, saves the returned location id, converted to a string, and the user id to
	 * preferences; failures are ignored silently.
	 */
	private OnTaskStatusListener<UserInfoModel> onFreeFarmerLoginTaskStatusListener = new OnTaskStatusListener<UserInfoModel>() {
		@Override
		public void onProgressUpdate(Void... values) {}
		
		@Override
		public void onPreExecute() {};
		
		@Override
		public void onPostExecute(UserInfoModel result) {
			if (Utils.isOK(result)) {
					StorageFactory.getInstance()
							.getSharedPreference(activity)
							.saveString("free_framer_locationid",
									"" + result.getLocationId());
					StorageFactory.getInstance()
							.getSharedPreference(activity)
							.saveString("free_framer_userid",
									result.getUserId());
			}
		}
	};
	/**
	 * Only manages the progress dialog and the button's enabled state; the result is not
	 * inspected, so the user gets no success or failure message.
	 */
	private OnTaskStatusListener<BaseResult> onGetCodeTaskStatusListener = new OnTaskStatusListener<BaseResult>() {
		
		
		@Override
		public void onPreExecute() {
			activity.showProgressDialog("", "");
			btn_getCode.setEnabled(false);
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		
		@Override
		public void onPostExecute(BaseResult result) {
			activity.dismissProgressDialog();
			btn_getCode.setEnabled(true);
			
		}
	};

	/**
	 * The account, the password and the fixed verify value are passed both to the task constructor
	 * and into the request model.
	 */
	private void requestMailAvailble(){//请求邮箱是否可用
		if (!NetIOUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.alert_dialog_net_fail,
					Toast.LENGTH_LONG).show();
			return;
		}
		LoginTaskForZheJiang task = new LoginTaskForZheJiang(activity,et_mail_name.getText().toString().trim(),et_mail_pw.getText().toString().trim(),"ZjnmCytd");
		task.setListener(mail_available_listener);
		LoginRequestModel reqModel = new LoginRequestModel();
		reqModel.initBaseParams(activity);
		
		reqModel.setAccount(et_mail_name.getText().toString().trim());
		reqModel.setPassword(et_mail_pw.getText().toString().trim());
		reqModel.setVerify("ZjnmCytd");
		
		task.execute(reqModel.toString());
	}
	/**
	 * Both types send the same request model: type 1 adds the login password and type 2 adds the
	 * mailbox account.
	 */
	private void requestRegister(String userMobile,String msgCode,String locationId,String realName) {
		
		if (!NetIOUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.alert_dialog_net_fail,
					Toast.LENGTH_LONG).show();
			return;
		}
		NJTRegisterTask task = new NJTRegisterTask(activity);
		task.setListener(regist_listener);
		NJTMailRegisterReq reqModel = new NJTMailRegisterReq();
		reqModel.initBaseParams(activity);
		
		reqModel.mobileNo = userMobile;//手机号码
		reqModel.realName = realName;//用户姓名
		reqModel.locationId = locationId;//归属区域标识Id
		reqModel.identifyCode = msgCode;//短信验证码
		
		
		if(registType == 1){
			//手机注册
			reqModel.password = et_pw.getText().toString().trim();//登录密码
		}else if(registType == 2){
			
			reqModel.farmerMailBox = farmerMailBox;//注册农民信箱
		}
		
		task.execute(reqModel.toString());
	}
	/**
	 * Sends the phone number for an SMS code without checking network availability first.
	 */
	private void loadGetRegisterCode(String userMobile) {
		
		FreeFarmerGetVerifyCodeTask task = new FreeFarmerGetVerifyCodeTask(activity);
		task.setListener(onGetCodeTaskStatusListener);
		FreeFarmerGetVerifyCodeReq reqModel = new FreeFarmerGetVerifyCodeReq();
		reqModel.initBaseParams(activity);
		reqModel.mobileNo = userMobile;
		task.execute(reqModel.toString());
	}

	/**
	 * 选择地区dialog
	 */
	private void showLocationDialog() {
		SelectAreaDialog d = new SelectAreaDialog(activity);
		d.setOnMenuClickListener(new SelectAreaDialog.onButtonClickListener() {
			
			@Override
			public void onMenuClick(int type, PriceLocationList.Location location) {
				switch (type) {
				case 0:
					locationId = "" + location.id;//区域标识
					StorageFactory
							.getInstance()
							.getSharedPreference(activity)
							.saveString(
									"free_framer_locationid",
									locationId);//存储区域ID
					AlertUtils.showToast(activity, "区域设置成功，现在可以注册了");
					break;
				default:
					break;
				}
			}
		});
		d.show();
	}
}
