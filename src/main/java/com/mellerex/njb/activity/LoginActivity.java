/*
 * Runs the login screen: it restores saved credentials, logs in with an account and password, and
 * sends the user on to the home activity. A normal login goes through LoginTask and
 * onTaskStatusListener, then fetches the custom home menu, then reaches loginSuccessJump and
 * goToHome. Intent extras can start a third-party login instead, or an auto-login. A later bind
 * step runs after the user registers through the third-party path. Response code 10001 starts an
 * address chain: loadGetLocationId, the location dialog and loadCorrectCRMAddress, after which the
 * original login runs again. A forgot-password dialog requests a code, resets the password and
 * logs in with the new one. All flows share the preference keys "userinfo", "user_phone",
 * "user_pwd" and "auto_login_flag".
 */
package com.mellerex.njb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;
import com.mellerex.njb.activity.register.RegisterActivity;
import com.mellerex.njb.adpter.SingleTvAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.CustomHomeMenuModel;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AvailableBeansReq;
import com.mellerex.njb.model.requestmodel.BindfLoginRequestModel_ThirdApp;
import com.mellerex.njb.model.requestmodel.CorrectCRMAddressReq;
import com.mellerex.njb.model.requestmodel.CustomHomeMenuRequestModel;
import com.mellerex.njb.model.requestmodel.GetLocationIdByLonAndLatReq;
import com.mellerex.njb.model.requestmodel.GetResetPasswordCodeModel;
import com.mellerex.njb.model.requestmodel.LoginRequestModel;
import com.mellerex.njb.model.requestmodel.LoginRequestModel_ThirdApp;
import com.mellerex.njb.model.requestmodel.MsisdnRequestModel;
import com.mellerex.njb.model.requestmodel.ResetPasswordModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AvailableBeansTask;
import com.mellerex.njb.task.BindLoginThirdAppTask;
import com.mellerex.njb.task.CorrectCRMAddressTask;
import com.mellerex.njb.task.CustomHomeMenuTask;
import com.mellerex.njb.task.GetLocationIdByLonAndLatTask;
import com.mellerex.njb.task.LoginTask;
import com.mellerex.njb.task.LoginTask_2;
import com.mellerex.njb.task.LoginTask_ThirdApp;
import com.mellerex.njb.task.MsisdnListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ResetPasswordCodeTask;
import com.mellerex.njb.task.ResetPasswordTask;
import com.mellerex.njb.upgrade.UpgradeUtils;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.CheackCallBack;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PasswordTextWatcher;
import com.mellerex.njb.util.PasswordUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CorrectCRMAddressDialog;
import com.mellerex.njb.view.DialogListView;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RoundImageView;
import com.mellerex.utils.Log;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * setContentView runs before super.onCreate, so the layout exists before anything the base class
 * does in its own onCreate; findViews, setListener and init are overrides that no shown code calls
 * directly.
 */
public class LoginActivity extends BaseActivity {

	private LinearLayout ll_RootView;

	/**
	 * findViews replaces these with intent extras, so an absent extra leaves a field null rather
	 * than "". init starts a third-party login only when account, id and token are all non-empty.
	 * A successful bind clears account, id and token. third_app_userid is set by a 10001
	 * third-party reply and consumed once by loadCorrectCRMAddress.
	 */
	private String third_app_token = "", third_app_account = "",
			third_app_id = "", third_app_userid = "";

	private EditText et_loginName = null;
	private EditText et_loginPWD = null;
	private LinearLayout lay_showPWD = null;
	private LinearLayout lay_autoLogin = null;
	private ImageView img_showPWD = null;
	private ImageView img_autoLogin = null;
	private Button bt_login = null;
	private Button id_btn_register = null;
	private TextView tv_findBackPWD = null;
	private ImageView img_delName = null;
	private ImageView img_delPWD = null;
	private RoundImageView rimg_pic = null;
	/**
	 * init picks one of these four drawables at random as the root background each time the screen
	 * is set up.
	 */
	private int[] bg = new int[]{R.drawable.login_bg1, R.drawable.login_bg2,
			R.drawable.login_bg3, R.drawable.login_bg4};
	private LinearLayout fl_tiyan = null;

	/**
	 * Mirrors the preference "auto_login_flag"; the checkbox click flips it and writes it back at
	 * once, and init reloads it.
	 */
	private boolean isAutoLogin = false;
	private boolean isShowPWD = false;

	private TextView btn_youke = null;

	/**
	 * Read from intent extras. When both are present, findViews stores them as the saved phone and
	 * password and forces the auto-login flag on, so init fills the form and logs in
	 * automatically.
	 */
	private String userName_NJY = null;
	private String userPwd_NJY = null;

	private DialogListView mDialogListView = null;
	private SingleTvAdapter mSingleTvAdapter = null;

	/**
	 * Set only by the guest button; goToHome reads it to choose YouKeNewMainAct instead of
	 * NewMainAct2.
	 */
	private boolean isYouKe = false;

	/**
	 * userId is set on a normal successful login and is written as the home-menu mark when the
	 * menu request fails; id is assigned in every success path and in the 10001 path.
	 */
	private String userId = null;
	private String id = null;
	/**
	 * Counts onResume calls so the "enter_login_n" analytics event is sent only on the first
	 * resume of this instance.
	 */
	int YouMengTiems = 0;
	/**
	 * Holds the new password chosen in the reset dialog, so onResetPwdTaskStatusListener can log
	 * in with it after a successful reset.
	 */
	private String resetPSW = "";

	/**
	 * Created lazily by geTOModifyPWD and reused for later password-expiry prompts.
	 */
	private CommonAlertDialog mCommonAlertDialog;

	/**
	 * One listener for every main-screen control that setListener registers; it dispatches on the
	 * clicked view's id.
	 */
	private View.OnClickListener clickListenr = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_img_delname:
				et_loginName.setText("");
				break;
			case R.id.id_img_delpwd:
				et_loginPWD.setText("");
				break;
			case R.id.id_bt_login:
				NetStatUtil.onEvent("0760021101", "点击“登录”按钮", null);
				// The network check comes first. isEmpty returns true when a field is blank and
				// has already shown its own toast, so login runs only with both fields filled.
				if (!NetIOUtils.isNetworkAvailable(mActivity))
					AlertUtils.showToast(mActivity,
							getString(R.string.alert_dialog_net_fail));
				else if (!isEmpty()) {
					// The phone is saved before the request, so it is kept even if the login then
					// fails.
					StorageFactory.getInstance().getSharedPreference(mActivity)
							.saveString("user_phone", et_loginName.getText().toString());
					// checkUpdate catches every exception, so a failed update check never stops
					// the login call that follows.
					checkUpdate();
					login(et_loginName.getText().toString(), et_loginPWD.getText().toString());
				}
				break;
			case R.id.id_btn_register:
				NetStatUtil.onEvent("0760021105", "点击“立即注册”按钮", null);
				// 进入注册的界面
				NetStatUtil.onEvent("0760021300", "进入【注册】模块", null);
				Intent registerIntent = new Intent();
				registerIntent.setClass(mActivity, RegisterActivity.class);
				startActivity(registerIntent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			case R.id.id_lay_showpwd:
				// Toggles visibility: the visible-password variation shows the characters, and
				// class text plus the password variation masks them again.
				isShowPWD = isShowPWD ? false : true;
				if (isShowPWD) {
					img_showPWD.setBackgroundResource(R.drawable.checkbox_select);
					et_loginPWD.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					img_showPWD.setBackgroundResource(R.drawable.checkbox_noselect);
					et_loginPWD.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				break;
			case R.id.id_lay_autologin:
				// The flag is saved on every toggle, so the choice survives even when the user
				// leaves without logging in.
				isAutoLogin = isAutoLogin ? false : true;
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveBoolean("auto_login_flag", isAutoLogin);// 保存自动登录标志
				if (isAutoLogin)
					img_autoLogin
							.setBackgroundResource(R.drawable.checkbox_select);
				else
					img_autoLogin
							.setBackgroundResource(R.drawable.checkbox_noselect);
				break;
			case R.id.tv_findbackpwd:
				NetStatUtil.onEvent("0760021106", "点击“忘记密码”按钮", null);
				NetStatUtil.onEvent("0760021400", "进入【忘记密码】模块", null);
				showGetCodeDialog();
				MobclickAgent.onEvent(mActivity, "enter_forgetPassword_n");
				break;
			case R.id.btn_youke:
				NetStatUtil.onEvent("0760021104", "点击“立即体验”按钮", null);
				if (!NetIOUtils.isNetworkAvailable(mActivity))
					AlertUtils.showToast(mActivity,
							getString(R.string.alert_dialog_net_fail));
				else {
					// Guest entry sends no request. It saves a locally built user with response
					// code "0", type "FreeFarmer" and feature state 2 as "userinfo", clears the
					// saved password and marks the session as "youke". The typed phone is kept
					// only if the field is non-empty.
					isYouKe = true;
					YouKeNewMainAct.isYoukeFirstLogin = true;

					UserInfoModel ui = new UserInfoModel();
					ui.responseCode = "0";
					ui.setUserType("FreeFarmer");
					ui.setFeatureState(2);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("userinfo", ui);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_youke_type","youke");
					if (!StringUtils.isEmpty(et_loginName.getText().toString())) {
						StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_phone", et_loginName.getText().toString());
					}

					goToHome();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * On an OK result it saves the typed credentials and runs LoginTask_2, whose reply goes to
	 * onTaskStatusListener_2. Otherwise it falls back to the regular LoginTask with a trimmed
	 * account. Only the fallback trims; LoginTask_2 receives the account exactly as typed.
	 */
	private OnTaskStatusListener<UserInfoForZheJiang> onTaskStatusListener_zj = new OnTaskStatusListener<UserInfoForZheJiang>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			progressDialog.setCanceledOnTouchOutside(false);
			bt_login.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(UserInfoForZheJiang t) {
			String loginAccount = et_loginName.getText().toString();
			String loginPwd = et_loginPWD.getText().toString();
			String msg = "";
			if (t != null && !StringUtils.isEmpty(t.responseDesc))
				msg = t.responseDesc;
			else
				msg = getString(R.string.load_info_failed);
			Log.v("njt", "njt---->login---->msg:" + msg);

			if (Utils.isOK(t)) {
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveString("user_phone", loginAccount);
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveString("user_pwd", loginPwd);
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveBoolean("is_activity_reset", false);
				LoginTask_2 loginTask = new LoginTask_2(mActivity);
				loginTask.setListener(onTaskStatusListener_2);
				LoginRequestModel loginRequestModel = new LoginRequestModel();
				loginRequestModel.initBaseParams(mActivity);
				loginRequestModel.setAccount(loginAccount);
				loginRequestModel.setPassword(loginPwd);
				loginTask.execute(loginRequestModel.toString());
			} else {
				LoginTask loginTask = new LoginTask(mActivity);
				loginTask.setListener(onTaskStatusListener);
				LoginRequestModel loginRequestModel = new LoginRequestModel();
				loginAccount = loginAccount.trim();
				loginRequestModel.initBaseParams(mActivity);
				loginRequestModel.setAccount(loginAccount);
				loginRequestModel.setPassword(loginPwd);
				loginTask.execute(loginRequestModel.toString());
			}
		}
	};

	/**
	 * Handles the LoginTask_2 reply. On success it stores the credentials and the returned user
	 * and clears "album_list". It then either prompts for a password change or goes straight home,
	 * skipping the custom home menu fetch that the regular path performs.
	 */
	private OnTaskStatusListener<UserInfoModel> onTaskStatusListener_2 = new OnTaskStatusListener<UserInfoModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			progressDialog.setCanceledOnTouchOutside(false);
			bt_login.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(UserInfoModel t) {
			dismissProgressDialog();
			bt_login.setEnabled(true);

			if (Utils.isOK(t)) {
                String loginAccount = et_loginName.getText().toString();
                String loginPwd = et_loginPWD.getText().toString();
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_phone", loginAccount);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", loginPwd);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("album_list", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);

                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("userinfo", t);

                if (t.getUserId() != null) {
                    id = t.getUserId();
                }
				// Expiry check: with validPeriod 90 and passwordValidity 90, 90 >= 90 holds, so
				// the change-password dialog opens and the screen stays here. With validPeriod 89
				// it goes home.
				if(t.getValidPeriod() >= t.getPasswordValidity()){
					geTOModifyPWD(t.getMarkedWords());
				}else{
					goToHome();
				}
			}
            else {
				String msg;
				if (t != null && !StringUtils.isEmpty(t.responseDesc))
					msg = t.responseDesc;
				else
					msg = getString(R.string.load_info_failed);
				AlertUtils.showToast(mActivity, msg);
			}
		}
	};

	/**
	 * Handles the third-party login reply, which has four outcomes: OK logs in; an unknown account
	 * opens registration; code 10001 asks the user to complete the address; anything else shows a
	 * toast. The text check runs before the 10001 check, so a 10001 reply whose description
	 * contains that text goes to registration.
	 */
	private OnTaskStatusListener<UserInfoModel> login_istener_third_app = new OnTaskStatusListener<UserInfoModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(UserInfoModel result) {
			dismissProgressDialog();

			// Falls back to the generic load-failure string, so msg is never null for the contains
			// check below.
			String msg = "";
			if (result != null && !TextUtils.isEmpty(result.responseDesc)) {
				msg = result.responseDesc;
			} else {
				msg = getString(R.string.load_info_failed);
			}

			if (Utils.isOK(result)) {
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("userinfo", result);

				id = result.getUserId();
				loginSuccessJump();
			} else if(msg.contains("account not exsit")){
				AlertUtils.showToast(mActivity, "您还没有农技宝账户，请注册。");
				NetStatUtil.onEvent("0760021105", "登陆-立即注册", null);

				// 进入注册的界面
				Intent registerIntent = new Intent();
				// The "thirdAppRegist" extra tells RegisterActivity that this registration started
				// from a third-party login.
				registerIntent.putExtra("thirdAppRegist",true);
				registerIntent.setClass(mActivity, RegisterActivity.class);
				startActivity(registerIntent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
			}else if (result != null && "10001".equalsIgnoreCase(result.responseCode)) {
				// Remembered so loadCorrectCRMAddress sends this user's id instead of the one in
				// the stored "userinfo".
				third_app_userid = result.getUserId();
				AlertUtils.showToast(mActivity, msg);
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("userinfo", result);
				String content = "请完善您的地址，否则无法登录系统";

				// TechAdmin and Technician users are asked for a service area; every other type is
				// asked for an address.
				if ("TechAdmin".equalsIgnoreCase(result
						.getUserType())
						|| "Technician"
								.equalsIgnoreCase(result.getUserType())) {
					content = "请完善您的服务区域，否则无法登录系统";
				}
				final CommonAlertDialog alertDialog = new CommonAlertDialog(
						LoginActivity.this);

				alertDialog
						.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

							@Override
							public void onMenuClick(int index) {
								// Index 1 starts the location lookup and closes the prompt. Index
								// 0 closes the whole activity. Any other index does nothing.
								// Because setCancelable(false) is set, back cannot dismiss the
								// prompt.
								if (1 == index) {// 提交修改
									loadGetLocationId();
									alertDialog.dismiss();
								} else if (index == 0) {// 不同意
									finish();
								}
							}
						});
				alertDialog.show();
				alertDialog.setContent(content);
				alertDialog.setCancelable(false);
			} else {
				AlertUtils.showToast(mActivity, msg);
			}
		}
	};

	private OnTaskStatusListener<BaseResult> bindListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			// Requires both Utils.isOK and an explicit response code of "0" before treating the
			// bind as done.
			if (Utils.isOK(result) && "0".equals(result.responseCode)) {
				AlertUtils.showToast(mActivity, "绑定成功！");
				third_app_account = "";
				third_app_token = "";
				third_app_id = "";
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("userinfo", result);
				UserInfoModel user = StorageFactory
						.getInstance().getSharedPreference(mActivity)
						.getDao("userinfo", UserInfoModel.class);
				if (user != null) {
                    if (user.getUserId() != null) {
                        id = user.getUserId();
                    }
				}
				loginSuccessJump();
			} else {
				AlertUtils.showToast(mActivity, "账户与农技宝账户绑定失败，请重试！");
			}
		}
	};

	/**
	 * Handles the regular LoginTask reply. An OK result leads to one of three paths: bind for a
	 * third-party registration, a password-change prompt on expiry, or saving the user and
	 * fetching the custom home menu, whose listener completes the jump. Code 10001 starts the
	 * address chain, and anything else shows a toast.
	 */
	private OnTaskStatusListener<UserInfoModel> onTaskStatusListener = new OnTaskStatusListener<UserInfoModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			progressDialog.setCanceledOnTouchOutside(false);
			bt_login.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(UserInfoModel result) {
			dismissProgressDialog();
			bt_login.setEnabled(true);
			String msg = "";

			if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
				msg = result.responseDesc;
			} else {
				msg = getString(R.string.load_info_failed);
			}

			if (Utils.isOK(result)) {
				String lastUser = StorageFactory.getInstance()
						.getSharedPreference(mActivity).getString("last_login_user");
				// Cached data is cleared only when a previous user is recorded and differs from
				// the returned name, ignoring case. For example, "abc" followed by "ABC" keeps the
				// cache, while "abc" followed by "xyz" clears it.
				if (!StringUtils.isEmpty2(lastUser)) {
					if (!result.getUserName().equalsIgnoreCase(lastUser)) {
						Utils.clearCacheData(mActivity);
					}
				}
				// Set in init from the intent. In this branch the user is not saved here;
				// bindListener saves and navigates.
				if (isThirdAppRegistSuccess) {
					toToBindRelationShip();
				} else {
					// In the expired branch the user is not saved as "userinfo" and ids are not
					// set; the user stays on this screen with the change-password prompt.
					if(result.getValidPeriod() >= result.getPasswordValidity()){
						geTOModifyPWD(result.getMarkedWords());
					}else{
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("userinfo", result);

						userId = result.getUserId();

						id = result.getUserId();

						// The numeric location id becomes a string by concatenation with "";
						// provinceId and userType are passed through unchanged.
						loadCustomHomeMenuTask(result.getLocationId() + "",
								result.getProvinceId(), result.getUserType());
					}

				}

			} else if (result != null
					&& "10001".equalsIgnoreCase(result.responseCode)) {
				AlertUtils.showToast(mActivity, msg);
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("userinfo", result);
				String content = "请完善您的地址，否则无法登录系统";

				if ("TechAdmin".equalsIgnoreCase(result
						.getUserType())
						|| "Technician"
								.equalsIgnoreCase(result.getUserType())) {
					content = "请完善您的服务区域，否则无法登录系统";
				}
				final CommonAlertDialog alertDialog = new CommonAlertDialog(
						mActivity);

				alertDialog
						.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

							@Override
							public void onMenuClick(int index) {
								if (1 == index) {// 提交修改
									loadGetLocationId();
									alertDialog.dismiss();
								} else if (index == 0) {// 不同意
									finish();
								}
							}
						});
				alertDialog.show();
				alertDialog.setContent(content);
				alertDialog.setCancelable(false);

				// The id is kept even though login is not finished, so it is available once the
				// address chain re-runs the login.
				id = result.getUserId();

			} else {
				AlertUtils.showToast(mActivity, msg);
			}

		}
	};

	/**
	 * Opens the area dialog with the returned location only when the request is OK and locationId
	 * is positive. A failed reply, a null reply, or a locationId of 0 or less falls back to
	 * locationId 10000 with levelType "2", the same fallback loadGetLocationId uses when it has no
	 * coordinates.
	 */
	private OnTaskStatusListener<GetLocationIdByLonAndLatRes> onGetLocationIdTaskStatusListener = new OnTaskStatusListener<GetLocationIdByLonAndLatRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(GetLocationIdByLonAndLatRes result) {
			dismissProgressDialog();

			if (Utils.isOK(result) && result.locationId > 0) {

				showLocationDialog(result);

			} else {

				GetLocationIdByLonAndLatRes provinceLocation = new GetLocationIdByLonAndLatRes();
				provinceLocation.locationId = 10000;
				provinceLocation.levelType = "2";
				showLocationDialog(provinceLocation);
			}

		}
	};

	/**
	 * After the area is saved, the login that produced 10001 runs again: the third-party login
	 * while third_app_id is still non-empty, otherwise the normal login with the form fields. On
	 * failure it only toasts.
	 */
	private OnTaskStatusListener<BaseResult> onCorrectCRMAddressTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();

			if (Utils.isOK(result)) {

				if (!StringUtils.isEmpty(third_app_id)) {
					login_third_app(third_app_account, third_app_id,
							third_app_token);
				} else {
					login(et_loginName.getText().toString(), et_loginPWD
							.getText().toString());
				}
			} else {
				AlertUtils.showToast(mActivity, "区域设置不成功，请重试");
			}

		}
	};

	/**
	 * Shows the clear-name icon only while the field has text; INVISIBLE keeps its layout space so
	 * the row does not shift.
	 */
	private TextWatcher textWatcherName = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			String value = s.toString();
			if (!StringUtils.isEmpty(value))
				img_delName.setVisibility(View.VISIBLE);
			else
				img_delName.setVisibility(View.INVISIBLE);
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	/**
	 * The same rule as the name field, applied to the password's clear icon.
	 */
	private TextWatcher textWatcherPWD = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			String value = s.toString();
			if (!StringUtils.isEmpty(value))
				img_delPWD.setVisibility(View.VISIBLE);
			else
				img_delPWD.setVisibility(View.INVISIBLE);
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	private ImageLoader mImageLoader;
	/**
	 * Message 1001 is posted by init with an 800 ms delay for auto-login. The field text is read
	 * when the message arrives, so an edit made during the delay is what gets sent.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if ((1001) == msg.what) {
				login(et_loginName.getText().toString(), et_loginPWD.getText()
						.toString());
			}
		};
	};

	/**
	 * Read from the "isThirdAppRegistSuccess" intent extra in init; decides whether a successful
	 * login goes on to bind the third-party account.
	 */
	private boolean isThirdAppRegistSuccess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Other activities are closed before the login screen is built.
		Utils.closeOtherActivity(mActivity);
		NetStatUtil.onEvent("0760021100", "进入【登录】模块", null);
		setContentView(R.layout.login_activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		ll_RootView = (LinearLayout) findViewById(R.id.ll_RootView);

		et_loginName = (EditText) findViewById(R.id.id_et_name);
		et_loginPWD = (EditText) findViewById(R.id.id_et_pwd);
		lay_showPWD = (LinearLayout) findViewById(R.id.id_lay_showpwd);
		img_showPWD = (ImageView) findViewById(R.id.id_img_showpwd);
		lay_autoLogin = (LinearLayout) findViewById(R.id.id_lay_autologin);
		img_autoLogin = (ImageView) findViewById(R.id.id_img_autologin);
		bt_login = (Button) findViewById(R.id.id_bt_login);
		img_delName = (ImageView) findViewById(R.id.id_img_delname);
		img_delPWD = (ImageView) findViewById(R.id.id_img_delpwd);
		tv_findBackPWD = (TextView) findViewById(R.id.tv_findbackpwd);
		rimg_pic = (RoundImageView) findViewById(R.id.id_img_pic);
		fl_tiyan = (LinearLayout) findViewById(R.id.fl_tiyan);
		id_btn_register = (Button) findViewById(R.id.id_btn_register);
		btn_youke = (TextView) findViewById(R.id.btn_youke);
		// 给edittext添加过滤
		new MatchTextWatcher(mActivity,
				et_loginName, R.string.please_input_right_word);
		new MatchTextWatcher(mActivity,
				et_loginPWD, R.string.please_input_right_word);

		// getStringExtra returns null for an absent extra, which replaces the "" initial values of
		// these fields.
		userName_NJY = getIntent().getStringExtra("userName");
		userPwd_NJY = getIntent().getStringExtra("userPwd");

		third_app_token = getIntent().getStringExtra("access_app_token");
		third_app_account = getIntent().getStringExtra("access_app_account");
		third_app_id = getIntent().getStringExtra("access_app_id");

		// Both values must be present; the stored phone, password and auto-login flag are
		// overwritten before init reads them.
		if (!StringUtils.isEmpty2(userName_NJY)
				&& !StringUtils.isEmpty2(userPwd_NJY)) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("user_phone", userName_NJY);// 保存手机号码
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("user_pwd", userPwd_NJY);// 保存密码
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveBoolean("auto_login_flag", true);// 保存自动登录标志
		}

		// From KitKat on, the status bar is translucent, so the root is padded by the bar height
		// to keep content below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ScreenUtils.setTranslucentStatus(this, true);
			ll_RootView.setPadding(0, ScreenUtils.getBarHeight(this), 0, 0);
		}
	}

	@Override
	public void setListener() {
		et_loginName.addTextChangedListener(textWatcherName);
		et_loginPWD.addTextChangedListener(textWatcherPWD);
		lay_showPWD.setOnClickListener(clickListenr);
		lay_autoLogin.setOnClickListener(clickListenr);
		bt_login.setOnClickListener(clickListenr);
		img_delName.setOnClickListener(clickListenr);
		img_delPWD.setOnClickListener(clickListenr);
		tv_findBackPWD.setOnClickListener(clickListenr);
		id_btn_register.setOnClickListener(clickListenr);
		btn_youke.setOnClickListener(clickListenr);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		YouMengTiems++;
		if (YouMengTiems == 1) {
			MobclickAgent.onEvent(mActivity, "enter_login_n");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void init() {
		// 随机设置背景
		ll_RootView.setBackgroundResource(bg[new Random().nextInt(bg.length)]);

		tv_findBackPWD.setVisibility(View.VISIBLE);
		id_btn_register.setVisibility(View.VISIBLE);
		btn_youke.setVisibility(View.VISIBLE);
		fl_tiyan.setVisibility(View.VISIBLE);
		// The list is reloaded when it was never saved or when its saved date string differs from
		// today's DateUtils.getDate(). This class only reads these keys, and the task runs with no
		// listener here.
		String msisdnList = StorageFactory.getInstance()
				.getSharedPreference(mActivity).getString("msisdn_list");
		String msisdnListSaveTime = DateUtils.getDate();
		String msisdnListSavedTime = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getString("msisdn_list_save_time");
		if (msisdnList == null
				|| !msisdnListSaveTime.equals(msisdnListSavedTime)) {
			loadMsisdnData();
		}
		String loginName = getIntent().getStringExtra("loginName");
		isThirdAppRegistSuccess = getIntent().getBooleanExtra(
				"isThirdAppRegistSuccess", false);
		// The name is pre-filled only when the intent reports a successful third-party
		// registration and the extra is not "".
		if (!"".equals(loginName) && isThirdAppRegistSuccess) {
			et_loginName.setText(loginName);
		}
		// All three third-party values must be non-empty; otherwise the saved phone and password
		// path below runs.
		if (!StringUtils.isEmpty(third_app_account)
				&& !StringUtils.isEmpty(third_app_id)
				&& !StringUtils.isEmpty(third_app_token))
			login_third_app(third_app_account, third_app_id, third_app_token);
		else {
			// 获取以前保存的手机号码和密码
			boolean isModify = getIntent().getBooleanExtra("IsAutoLogin", true);
			isAutoLogin = StorageFactory.getInstance()
					.getSharedPreference(mActivity)
					.getBoolean("auto_login_flag");
			String name = StorageFactory.getInstance()
					.getSharedPreference(mActivity).getString("user_phone");
			String pwd = StorageFactory.getInstance()
					.getSharedPreference(mActivity).getString("user_pwd");
			String picURL = StorageFactory.getInstance()
					.getSharedPreference(mActivity).getString("user_pic");
			// Resets the checkbox icon first; it is switched to selected below only when
			// auto-login stays on.
			img_autoLogin.setBackgroundResource(R.drawable.checkbox_noselect);

			// A saved picture URL is loaded through ImageLoader; otherwise a default drawable is
			// shown.
			if (!StringUtils.isEmpty2(picURL)) {
				mImageLoader = ImageLoader.getInstance();
				mImageLoader.displayImage(picURL, rimg_pic);
			} else {
				rimg_pic.setBackgroundResource(R.drawable.log_man);
			}

			if (!isModify)
				isAutoLogin = false;

			if (isAutoLogin) {
				img_autoLogin
						.setBackgroundResource(R.drawable.checkbox_select);
				// The saved password is filled only with auto-login, while a saved name is always
				// filled.
				if (pwd != null)
					et_loginPWD.setText(pwd);
			}
			if (name != null) {
				et_loginName.setText(name);
				img_delName.setVisibility(View.VISIBLE);
			} else
				img_delName.setVisibility(View.INVISIBLE);
			if (pwd != null && !"".equals(pwd)) {
				img_delPWD.setVisibility(View.VISIBLE);
			} else
				img_delPWD.setVisibility(View.INVISIBLE);

			// Auto-login needs the flag on and a non-empty saved password; the delayed message
			// reaches mHandler.
			if (isAutoLogin && pwd != null && !"".equals(pwd)) {
				mHandler.sendEmptyMessageDelayed(1001, 800);
			}

		}
	}

	/**
	 * 第三方账户登录
	 */
	private void login_third_app(String third_app_account, String third_app_id,
			String third_app_token) {
		// Sends the third-party account, app id and access token; the progress dialog and result
		// handling belong to login_istener_third_app.
		LoginTask_ThirdApp loginTask_third_app = new LoginTask_ThirdApp(
				mActivity);
		loginTask_third_app.setListener(login_istener_third_app);
		LoginRequestModel_ThirdApp req = new LoginRequestModel_ThirdApp();
		req.initBaseParams(mActivity);
		req.thirdPartyAccount = third_app_account;
		req.appId = third_app_id;
		req.accessToken = third_app_token;
		loginTask_third_app.execute(req.toString());
	}

	/**
	 * 登录
	 *
	 * @param name
	 * @param pwd
	 */
	private void login(String name, String pwd) {
		// Stored user info is cleared before validation, so even input rejected for length leaves
		// it cleared. The name is trimmed only after the length check, and the password is never
		// trimmed.
		Utils.clearUpUserInfo(mActivity);// 清除用户信息
		if (!StringUtils.isBetweenTheSize(name, 30)) {
			Toast.makeText(mActivity, "用户名限定在30字内", Toast.LENGTH_LONG).show();
		} else if (!StringUtils.isBetweenTheSize(pwd, 30)) {
			Toast.makeText(mActivity, "密码限定在30字内", Toast.LENGTH_LONG).show();
		} else {
			LoginTask loginTask = new LoginTask(mActivity);
			loginTask.setListener(onTaskStatusListener);
			LoginRequestModel loginRequestModel = new LoginRequestModel();
			name = name.trim();
			loginRequestModel.initBaseParams(mActivity);
			loginRequestModel.setAccount(name);
			loginRequestModel.setPassword(pwd);
			loginTask.execute(loginRequestModel.toString());
		}

	}

	/**
	 * 判断用户名或密码是否为空，为空时给出提示
	 *
	 * @return
	 */
	private boolean isEmpty() {
		// Returns true when a field is blank, despite the variable name. The name is checked
		// first, so only one toast is shown even when both are empty.
		boolean isNotEmpty = false;
		String name = et_loginName.getText().toString();
		String pwd = et_loginPWD.getText().toString();
		if (StringUtils.isEmpty(name)) {
			AlertUtils.showToast(mActivity, getString(R.string.str_username_error));
			isNotEmpty = true;
		} else if (StringUtils.isEmpty(pwd)) {
			AlertUtils.showToast(mActivity, getString(R.string.str_pwd_error));
			isNotEmpty = true;
		}
		return isNotEmpty;
	}

	private void toToBindRelationShip() {
		// Binding needs the network. It sends the third-party account and app id but not the
		// token.
		if (!NetIOUtils.isNetworkAvailable(mActivity))
			AlertUtils.showToast(mActivity,
					getString(R.string.alert_dialog_net_fail));
		else {
			BindLoginThirdAppTask bindTask = new BindLoginThirdAppTask(
					mActivity);
			bindTask.setListener(bindListener);
			BindfLoginRequestModel_ThirdApp req = new BindfLoginRequestModel_ThirdApp();
			req.initBaseParams(mActivity);
			req.appAccount = third_app_account;
			req.appId = third_app_id;
			bindTask.execute(req.toString());
		}
	}

	private void showLocationDialog(
			GetLocationIdByLonAndLatRes locationAndLevelRes) {

		// The title depends on the stored user type; with no stored user, the address title is
		// used.
		UserInfoModel
				userInfo = StorageFactory
				.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		String title = "";

		if (userInfo != null
				&& ("TechAdmin".equalsIgnoreCase(userInfo
						.getUserType()) || "Technician"
						.equalsIgnoreCase(userInfo.getUserType()))) {
			title = "请选择您的服务区域";
		} else {
			title = "请选择您的归属区域";
		}

		final CorrectCRMAddressDialog areaDialog = new CorrectCRMAddressDialog(
				this, locationAndLevelRes);
		areaDialog
				.setOnMenuClickListener(new CorrectCRMAddressDialog.onButtonClickListener() {

					@Override
					public void onMenuClick(int index, PriceLocationList.Location location) {
						// Only index 0 submits the chosen location's id; other indexes are ignored
						// and leave the dialog to itself.
						switch (index) {
						case 0:
							loadCorrectCRMAddress("" + location.id);
							break;

						default:
							break;
						}
					}
				});

		areaDialog.show();
		areaDialog.setMenuTitle(title);
	}

	/**
	 * 根据保存的经纬度获取区域ID，取不到时使用默认区域
	 */
	private void loadGetLocationId() {
		// Expects "key_cur_location" as "longitude,latitude". For example, "120.1,30.2" splits
		// into two parts and sends a lookup. A single value such as "120.1", a third part, a null
		// value or a read exception all lead to the fallback location dialog.
		String locationAndLevel = "";
		boolean isGetLonAndLat = false;
		String logitude = "";
		String latitude = "";

		try {
			locationAndLevel = StorageFactory
					.getInstance().getSharedPreference(mActivity)
					.getString("key_cur_location");
		} catch (Exception ex) {
			ex.printStackTrace();
			locationAndLevel = null;
		}

		if (locationAndLevel != null) {
			String[] arrStr = locationAndLevel.split(",");

			if (2 == arrStr.length) {
				isGetLonAndLat = true;
				logitude = arrStr[0];
				latitude = arrStr[1];
			}
		}

		if (isGetLonAndLat) {

			GetLocationIdByLonAndLatTask getLocationIdTask = new GetLocationIdByLonAndLatTask(
					mActivity);
			getLocationIdTask.setListener(onGetLocationIdTaskStatusListener);
			GetLocationIdByLonAndLatReq getLocationIdRequestModel = new GetLocationIdByLonAndLatReq();
			getLocationIdRequestModel.initBaseParams(mActivity);
			getLocationIdRequestModel.longitude = logitude;
			getLocationIdRequestModel.latitude = latitude;
			getLocationIdTask.execute(getLocationIdRequestModel.toString());
		} else {
			GetLocationIdByLonAndLatRes provinceLocation = new GetLocationIdByLonAndLatRes();
			provinceLocation.locationId = 10000;
			provinceLocation.levelType = "2";
			showLocationDialog(provinceLocation);
		}
	}

	/**
	 * 纠正CRM地址
	 */
	private void loadCorrectCRMAddress(String locationId) {

		// Needs a stored "userinfo"; without one nothing is sent and no message is shown.
		UserInfoModel
				userInfo = StorageFactory
				.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);

		if (userInfo != null) {

			CorrectCRMAddressTask getLocationIdTask = new CorrectCRMAddressTask(
					mActivity);
			getLocationIdTask.setListener(onCorrectCRMAddressTaskStatusListener);
			CorrectCRMAddressReq requestModel = new CorrectCRMAddressReq();
			requestModel.initBaseParams(mActivity);

			// A third-party user id takes precedence and is cleared after one use, so a later
			// correction falls back to the stored user's id.
			if (!StringUtils.isEmpty(third_app_userid)) {
				requestModel.userId = third_app_userid;
				third_app_userid = "";
			} else {
				requestModel.userId = userInfo.getUserId();
			}
			requestModel.locationId = locationId;

			getLocationIdTask.execute(requestModel.toString());
		}

	}

	/**
	 * The dialog shows the server's marked words with only the third button visible; any click
	 * opens the reset-password dialog and closes this one.
	 */
	private void geTOModifyPWD(String content) {
		if(mCommonAlertDialog == null)
			mCommonAlertDialog = new CommonAlertDialog(this);
		mCommonAlertDialog.show();
		mCommonAlertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				showGetCodeDialog();
				mCommonAlertDialog.dismiss();

			}
		});
		mCommonAlertDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
		mCommonAlertDialog.setContent(content);
		}


	private void goToHome() {

        // "user_id" is read from preferences for the analytics profile; this class never writes
        // that key.
        String urserId = StorageFactory.getInstance().getSharedPreference(this)
                .getString("user_id");
        MobclickAgent.onProfileSignIn(urserId);
        // 进入主界面
        Intent intent = new Intent();
		android.util.Log.v("", "ldx:login");
        // Guests go to YouKeNewMainAct and everyone else to NewMainAct2. A non-empty "tendId"
        // extra is forwarded, and finish() keeps back from returning to login.
        if (!isYouKe) {
                intent.setClass(mActivity, NewMainAct2.class);
        } else {
            intent.setClass(mActivity, YouKeNewMainAct.class);
        }
        if(!StringUtils.isEmpty(getIntent().getStringExtra("tendId")))
            intent.putExtra("tendId",getIntent().getStringExtra("tendId"));
        MobclickAgent.onEvent(mActivity, "success_login_n");
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        finish();
    }

	// 获取数豆
	public void setavailableBeans(String id) {
		AvailableBeansReq availableBeansReq = new AvailableBeansReq();
		availableBeansReq.initBaseParams(mActivity);
		availableBeansReq.userId = id;
		AvailableBeansTask availableBeansTask = new AvailableBeansTask(mActivity);
		availableBeansTask.execute(availableBeansReq.toString());
	}

	/**
	 * 获取验证码
	 *
	 * @param userMobile
	 */
	private void loadGetResetPasswordCode(String userMobile) {

		ResetPasswordCodeTask getVerifyCodeTask = new ResetPasswordCodeTask(
				mActivity);
		getVerifyCodeTask.setListener(onGetCodeTaskStatusListener);
		GetResetPasswordCodeModel getCodeRequestModel = new GetResetPasswordCodeModel();
		getCodeRequestModel.initBaseParams(mActivity);
		getCodeRequestModel.userMobile = userMobile;

		getVerifyCodeTask.execute(getCodeRequestModel.toString());
	}

	/**
	 * 重置密码
	 *
	 * @param userMobile
	 * @param msgCode
	 * @param newPwd
	 */
	private void loadResetPassword(String userMobile, String msgCode,
			String newPwd) {

		ResetPasswordTask resetPasswordTask = new ResetPasswordTask(mActivity);
		resetPasswordTask.setListener(onResetPwdTaskStatusListener);
		ResetPasswordModel resetPwRequestModel = new ResetPasswordModel();
		resetPwRequestModel.initBaseParams(mActivity);
		resetPwRequestModel.userMobile = userMobile;
		resetPwRequestModel.newPassword = newPwd;
		// 保存新密码，重置成功后用于自动登录
		resetPSW = newPwd;
		et_loginPWD.setText(newPwd);
		resetPwRequestModel.msgCode = msgCode;
		resetPasswordTask.execute(resetPwRequestModel.toString());
	}

	/**
	 * Views and last-read values of the reset-password dialog; they are set the first time
	 * showGetCodeDialog builds it.
	 */
	private EditText et_phoneNum;
	private EditText et_code;
	private EditText et_new_pwd;
	private EditText et_new_pwd_again;
	private ImageView iv_delPhoneNum;
	private ImageView iv_delCode;
	private ImageView iv_delNewPwd;
	private ImageView iv_delNewPwd_again;

	private Button btn_getCode;
	private Button btn_cancel;
	private Button btn_ok;
	private String phoneNum;
	private String msgCode;
	private String newPwd;
	private String newPwd_again;
	private Dialog getCodeDia;

	private void showGetCodeDialog() {
		// The dialog is built once. show() runs before its window content is set, and later calls
		// only re-show it, keeping whatever was typed.
		if (getCodeDia == null) {
			getCodeDia = new Dialog(mActivity);
			getCodeDia.show();
			Window getCodeWindow = getCodeDia.getWindow();
			getCodeWindow
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getCodeWindow.setContentView(R.layout.get_reset_pwd_code);
			iv_delPhoneNum = (ImageView) getCodeWindow
					.findViewById(R.id.iv_delPhoneNum);
			iv_delCode = (ImageView) getCodeWindow.findViewById(R.id.iv_delCode);
			iv_delNewPwd = (ImageView) getCodeWindow
					.findViewById(R.id.iv_delNewPwd);
			iv_delNewPwd_again = (ImageView) getCodeWindow
					.findViewById(R.id.iv_delNewPwd_again);
			et_phoneNum = (EditText) getCodeWindow
					.findViewById(R.id.et_phoneNum);
			et_code = (EditText) getCodeWindow.findViewById(R.id.et_code);
			et_new_pwd = (EditText) getCodeWindow.findViewById(R.id.et_new_pwd);
			et_new_pwd_again = (EditText) getCodeWindow
					.findViewById(R.id.et_new_pwd_again);
			btn_getCode = (Button) getCodeWindow.findViewById(R.id.btn_getCode);
			btn_cancel = (Button) getCodeWindow.findViewById(R.id.btn_button1);
			btn_ok = (Button) getCodeWindow.findViewById(R.id.btn_button2);

			mLl_tip = getCodeWindow.findViewById(R.id.tv_pwd_tips_LinearLayout);
			mTv_tip = (TextView) getCodeWindow.findViewById(R.id.tv_pwd_tips);
			new MatchTextWatcher(
					LoginActivity.this, et_phoneNum,
					R.string.please_input_right_word);
			new MatchTextWatcher(
					LoginActivity.this, et_code,
					R.string.please_input_right_word);
			new MatchTextWatcher(
					LoginActivity.this, et_new_pwd,
					R.string.please_input_right_word);
			new MatchTextWatcher(
					LoginActivity.this, et_new_pwd_again,
					R.string.please_input_right_word);

			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.iv_delPhoneNum:
						et_phoneNum.setText("");
						break;
					case R.id.iv_delCode:
						et_code.setText("");
						break;
					case R.id.btn_getCode:
						NetStatUtil.onEvent("0760021401", "点击“获取验证码”按钮",
								null);
						// The phone is trimmed before the empty check, so a field of spaces counts
						// as empty.
						phoneNum = et_phoneNum.getText().toString().trim();
						if (StringUtils.isEmpty2(phoneNum)) {
							updateTips(getResources().getString(
									R.string.login_phonenum_is_null));
						} else {
							MobclickAgent.onEvent(mActivity,
									"getCode_forgetPassword_n");
							loadGetResetPasswordCode(phoneNum);
						}
						break;
					case R.id.btn_button1:
						NetStatUtil.onEvent("0760021402", "点击“取消”按钮", null);
						getCodeDia.cancel();
						break;
					case R.id.btn_button2:
						NetStatUtil.onEvent("0760021403", "点击“确定”按钮", null);
						phoneNum = et_phoneNum.getText().toString().trim();
						msgCode = et_code.getText().toString().trim();
						newPwd = et_new_pwd.getText().toString().trim();
						newPwd_again = et_new_pwd_again.getText().toString()
								.trim();
						// Checks run in order: phone, code and new password present, then a
						// 6-character code, then the password rule, then a match. For example,
						// code "12345" stops at the length tip even if the passwords differ. The
						// passwords are trimmed before comparison.
						if (StringUtils.isEmpty2(phoneNum)) {
							updateTips(getResources().getString(
									R.string.login_phonenum_is_null));
						} else if (StringUtils.isEmpty2(msgCode)) {
							updateTips(getResources().getString(
									R.string.login_verify_code_is_null));
						} else if (StringUtils.isEmpty2(newPwd)) {
							updateTips(getResources().getString(
									R.string.str_pwd_error));
						} else if (6 != msgCode.length()) {
							updateTips("验证码必须为6位");
						} else if (!PasswordUtils.lowerQuest(newPwd)) {
							updateTips(getResources().getString(R.string.password_required));
						} else if (!newPwd.equals(newPwd_again)) {
							updateTips("两次密码输入不一致，请重新输入");
						} else {
							loadResetPassword(phoneNum, msgCode, newPwd);
						}
						break;

					case R.id.iv_delNewPwd:
						et_new_pwd.setText("");
						break;
					case R.id.iv_delNewPwd_again:
						et_new_pwd_again.setText("");
						break;
					}

				}
			};
			iv_delPhoneNum.setOnClickListener(listener);
			iv_delCode.setOnClickListener(listener);
			iv_delNewPwd.setOnClickListener(listener);
			iv_delNewPwd_again.setOnClickListener(listener);
			btn_getCode.setOnClickListener(listener);
			btn_cancel.setOnClickListener(listener);
			btn_ok.setOnClickListener(listener);

			// Focusing the new-password field shows the rule tip only when its current text fails
			// PasswordUtils.lowerQuest.
			et_new_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					// 获得焦点时进行检验，不符合规则才提示
					if (b
							&& !PasswordUtils.lowerQuest(et_new_pwd.getText()
									.toString().trim())) {
						updateTips(getResources().getString(
								R.string.password_required));
					}
				}
			});
			// PasswordTextWatcher decides when to call showTip or hideTip; hiding passes "" so
			// updateTips hides the tip row.
			et_new_pwd.addTextChangedListener(new PasswordTextWatcher(
					new CheackCallBack() {
						@Override
						public void showTip() {
							updateTips(getResources().getString(
									R.string.password_required));
						}

						@Override
						public void hideTip() {
							updateTips("");
						}
					}));
			et_new_pwd_again.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					// 获得焦点时进行检验，不符合规则才提示
					if (b
							&& !PasswordUtils.lowerQuest(et_new_pwd_again.getText()
									.toString().trim())) {
						updateTips(getResources().getString(
								R.string.password_required));
					}
				}
			});
			et_new_pwd_again.addTextChangedListener(new PasswordTextWatcher(
					new CheackCallBack() {
						@Override
						public void showTip() {
							updateTips(getResources().getString(
									R.string.password_required));
						}

						@Override
						public void hideTip() {
							updateTips("");
						}
					}));
		} else {
			getCodeDia.show();
		}

	}

	private View mLl_tip;
	private TextView mTv_tip;

	/**
	 * An empty string hides the tip row (INVISIBLE keeps its space), and any text shows it.
	 * mLl_tip exists only after showGetCodeDialog has built the dialog.
	 */
	private void updateTips(String string) {
		if(string.length()>=1)
		mLl_tip.setVisibility(View.VISIBLE);
		else
			mLl_tip.setVisibility(View.INVISIBLE);
		mTv_tip.setText(string);
	}

	/**
	 * Disables the get-code button for the duration of the request so it cannot be sent twice.
	 */
	private OnTaskStatusListener<BaseResult> onGetCodeTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			btn_getCode.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult t) {
			dismissProgressDialog();
			btn_getCode.setEnabled(true);
		}
	};

	/**
	 * On success it logs in with the main screen's name field, not the dialog's phone, and
	 * resetPSW, then closes the dialog. On failure the dialog stays open and no message is shown.
	 */
	private OnTaskStatusListener<BaseResult> onResetPwdTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			btn_ok.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult t) {
			dismissProgressDialog();
			btn_ok.setEnabled(true);
			if (Utils.isOK(t)) {
				MobclickAgent.onEvent(mActivity, "success_forgetPassword_n");
				if (!TextUtils.isEmpty(et_loginName.getText().toString())) {
					login(et_loginName.getText().toString(), resetPSW);
				}

				if (getCodeDia != null)
					getCodeDia.cancel();
			}
		}
	};

	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		try {
			UpgradeUtils.checkNewVersion(mActivity, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录成功后存储的内容
	 */
	private void loginSuccessSaveData() {
		// Reads the form fields when called, so after a third-party login the stored phone and
		// password are whatever the form holds, possibly empty.
		String name = et_loginName.getText().toString();
		String pwd = et_loginPWD.getText().toString();
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveString("user_phone", name);
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveString("user_pwd", pwd);
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveDao("album_list", null);
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveBoolean("is_activity_reset", false);
	}

	/**
	 * 获取号码列表
	 */
	private void loadMsisdnData() {
		// Sends an empty owner.
		MsisdnRequestModel mqModel = new MsisdnRequestModel();
		mqModel.initBaseParams(mActivity);
		mqModel.owner = "";
		MsisdnListTask msisdnListTask = new MsisdnListTask(mActivity);
		msisdnListTask.execute(mqModel.toString());
	}

	private void loadCustomHomeMenuTask(String strLocationId,
			String strProvinceId, String strUserType) {
		// The reply goes to homeMenuListener, which continues the login to the home screen.
		CustomHomeMenuRequestModel chmqModel = new CustomHomeMenuRequestModel();
		chmqModel.initBaseParams(mActivity);
		chmqModel.locationId = strLocationId;
		chmqModel.provinceId = strProvinceId;
		chmqModel.userType = strUserType;
		CustomHomeMenuTask customHomeMenuTask = new CustomHomeMenuTask(
				mActivity);
		customHomeMenuTask.setListener(homeMenuListener);
		customHomeMenuTask.execute(chmqModel.toString());
	}

	private OnTaskStatusListener<CustomHomeMenuModel> homeMenuListener = new OnTaskStatusListener<CustomHomeMenuModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(CustomHomeMenuModel result) {
			dismissProgressDialog();

			// The mark is "success" on an OK reply, null when there is no reply at all, and the
			// user id on an error reply. The jump happens in every case.
			if (result != null && Utils.isOK(result)) {
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveString("get_custom_home_menu_mark", "success");
			} else if (result == null) {
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveString("get_custom_home_menu_mark", null);
			} else {
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveString("get_custom_home_menu_mark", userId);
			}

			loginSuccessJump();
		}
	};

	/**
	 * 登录成功后保存数据并进入主界面
	 */
	private void loginSuccessJump(){
		// Saving runs before goToHome, because goToHome finishes this activity.
		loginSuccessSaveData();
		goToHome();
	}
}
