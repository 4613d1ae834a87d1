/*
 * Registration screen for a phone-number account. The user enters phone, verification code,
 * password twice and real name, and a region id must be known before the request is sent. That id
 * comes from a saved preference, or is chosen in the area dialog, while a background login by
 * saved coordinates may store one for later. The get-code button starts a 60-step countdown: a
 * Timer posts a message every second and the main-thread Handler updates the button. A successful
 * registration clears stored credentials and leads to the login screen.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FreeFarmerGetVerifyCodeReq;
import com.mellerex.njb.model.requestmodel.FreeFarmerLoginReq;
import com.mellerex.njb.model.requestmodel.FreeFarmerRegisterReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.FreeFarmerGetVerifyCodeTask;
import com.mellerex.njb.task.FreeFarmerLoginTask;
import com.mellerex.njb.task.FreeFarmerRegisterTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.SelectAreaDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.TextUtils;

/*
 * 注册activity
 */
public class RegistrationActivity extends BaseTBFragmentAct {
    private LinearLayout ll_verifyCode;
    private ImageView iv_delPhoneNum, iv_delCode, iv_delNewPwd, iv_delNewPwd_again, iv_name;
    private EditText et_phoneNum, et_new_pwd, et_name, et_new_pwd_again, et_code;
    private Button btn_getCode, btn_cancel, btn_register;
    private RelativeLayout rl_comfrim_pw;
    /**
     * Working copies of the form values and the region id. The click handler fills the first five
     * on each press; `locationId` is set in `init` from preferences or by the area dialog.
     */
    private String phoneNum, msgCode, newPwd, newPwd_again, realName, locationId;
    /**
     * Read from the launching intent; when true, the login intent gets an extra flag so the login
     * screen can tell it follows a third-app registration.
     */
    private boolean thirdAppRegist;

    /**
     * Period in milliseconds between countdown ticks, passed to `Timer.schedule`.
     */
    private final int REMIND_SECOND_GETWEEN = 1000;// 发送消息的间隔
    /**
     * Starting value of the countdown shown on the get-code button.
     */
    private final int SUMTIMES = 60;// 发送消息的次数

    @Override
    public int getContentView() {
        return R.layout.registration_activity;
    }

    /**
     * Binds the title bar and form views, then attaches the shared click listener to the title and
     * back arrow.
     */
    @Override
    public void findViews() {
        tv_title.setText(R.string.str_register);
        tv_title.setOnClickListener(clickListenr);
        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(clickListenr);
        findViewById(R.id.id_bt_right).setVisibility(View.GONE);
        ll_verifyCode = (LinearLayout) findViewById(R.id.ll_verifyCode);
        iv_delPhoneNum = (ImageView) findViewById(R.id.iv_delPhoneNum);
        iv_delCode = (ImageView) findViewById(R.id.iv_delCode);
        iv_delNewPwd = (ImageView) findViewById(R.id.iv_delNewPwd);
        iv_delNewPwd_again = (ImageView) findViewById(R.id.iv_delNewPwd_again);
        iv_name = (ImageView) findViewById(R.id.iv_name);
        et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
        et_code = (EditText) findViewById(R.id.et_code);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_pwd_again = (EditText) findViewById(R.id.et_new_pwd_again);
        et_name = (EditText) findViewById(R.id.et_name);
        btn_getCode = (Button) findViewById(R.id.btn_getCode);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_register = (Button) findViewById(R.id.btn_register);
        rl_comfrim_pw = (RelativeLayout) findViewById(R.id.rl_comfrim_pw);

        // Phone, code and both password fields get a `MatchTextWatcher` with the same message
        // resource; the name field does not.
        new MatchTextWatcher(this, et_phoneNum, R.string.please_input_right_word);
        new MatchTextWatcher(this, et_code, R.string.please_input_right_word);
        new MatchTextWatcher(this, et_new_pwd, R.string.please_input_right_word);
        new MatchTextWatcher(this, et_new_pwd_again, R.string.please_input_right_word);
    }

    /**
     * Every clear icon and button goes through the single `clickListenr`, which dispatches on view
     * id.
     */
    @Override
    public void setListener() {
        iv_delPhoneNum.setOnClickListener(clickListenr);
        iv_delCode.setOnClickListener(clickListenr);
        iv_delNewPwd.setOnClickListener(clickListenr);
        iv_delNewPwd_again.setOnClickListener(clickListenr);
        iv_name.setOnClickListener(clickListenr);
        btn_getCode.setOnClickListener(clickListenr);
        btn_cancel.setOnClickListener(clickListenr);
        btn_register.setOnClickListener(clickListenr);
    }

    /**
     * Restores the region id and, when none is saved, tries to obtain one by a background login
     * using the last saved location.
     */
    @Override
    public void init() {
        thirdAppRegist = getIntent().getBooleanExtra("thirdAppRegist", false);
        // A previously stored region id is used directly, so no lookup by coordinates is made in
        // that case.
        String savedId = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getString("free_framer_locationid");
        if (!StringUtils.isEmpty2(savedId)) {
            locationId = savedId;
        } else if (!StringUtils.isEmpty2(StorageFactory.getInstance().getSharedPreference(mActivity)
                .getString("key_cur_location"))) {
            // The value is read a second time inside try/catch; any exception leaves `location`
            // null and skips the lookup.
            String location = null;
            try {
                location = StorageFactory.getInstance().getSharedPreference(mActivity)
                        .getString("key_cur_location");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (location != null) {
                // The saved location is expected as "longitude,latitude"; for example "116.4,39.9"
                // splits into two parts and is sent as longitude 116.4, latitude 39.9. Any other
                // part count skips the request.
                String[] arrStr = location.split(",");
                if (2 == arrStr.length) {
                    loadFreeFarmerLogin(arrStr[0], arrStr[1]);
                }
            }
        }
        // The verification-code row starts out hidden in the layout only as far as this watcher
        // implies: it is made visible when the trimmed number reaches 3 or 11 characters and is
        // never hidden again here.
        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 输入号码后显示验证码输入栏
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = et_phoneNum.getText().toString().trim();
                if (phone.length() == 3) {
                    ll_verifyCode.setVisibility(View.VISIBLE);
                    rl_comfrim_pw.setBackgroundResource(R.drawable.item_setting_mind_normal);
                } else if (phone.length() == 11) {
                    ll_verifyCode.setVisibility(View.VISIBLE);
                    rl_comfrim_pw.setBackgroundResource(R.drawable.item_setting_mind_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One listener for all clickable views; the title, back arrow and cancel button all route to
     * `onBackPressed`, so they share its confirmation logic.
     */
    private View.OnClickListener clickListenr = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 返回
                case R.id.id_img_title_back:
                case R.id.tv_title:
                    onBackPressed();
                    break;
                case R.id.iv_name:
                    et_name.setText("");
                    break;
                // 取消
                case R.id.btn_cancel:
                    onBackPressed();
                    break;
                case R.id.iv_delPhoneNum:
                    et_phoneNum.setText("");
                    break;
                case R.id.iv_delCode:
                    et_code.setText("");
                    break;
                // Validates the phone number before requesting a code; an empty number and a
                // malformed one get separate toasts and no request is sent.
                case R.id.btn_getCode:
                    phoneNum = et_phoneNum.getText().toString().trim();
                    if (StringUtils.isEmpty2(phoneNum)) {
                        AlertUtils.showToast(mActivity, R.string.login_phonenum_is_null);
                        return;
                    } else if (!Utils.isPhoneNum(mActivity, phoneNum)) {
                        AlertUtils.showToast(mActivity, "请输入正确的手机号码，支持电信、移动、联通等");
                        return;
                    }
                    loadGetRegisterCode(phoneNum);
                    break;
                case R.id.btn_register:
                    // Reads all five fields fresh on each press, so edits after a failed check are
                    // picked up.
                    phoneNum = et_phoneNum.getText().toString().trim();
                    msgCode = et_code.getText().toString().trim();
                    newPwd = et_new_pwd.getText().toString().trim();
                    newPwd_again = et_new_pwd_again.getText().toString().trim();
                    realName = et_name.getText().toString().trim();

                    // Checks run in a fixed order and stop at the first failure, so only one toast
                    // is shown. The first two code checks apply only when `isCTMobile` is true,
                    // while the last check requires a non-empty code for every number, measured on
                    // the untrimmed text.
                    if (StringUtils.isEmpty2(phoneNum)) {
                        AlertUtils.showToast(mActivity, R.string.login_phonenum_is_null);
                        return;
                    } else if (Utils.isCTMobile(RegistrationActivity.this, phoneNum) && StringUtils.isEmpty2(msgCode)) {
                        AlertUtils.showToast(mActivity, R.string.login_verify_code_is_null);
                        return;
                    } else if (StringUtils.isEmpty2(newPwd)) {
                        AlertUtils.showToast(mActivity, R.string.str_pwd_error);
                        return;
                    } else if (Utils.isCTMobile(RegistrationActivity.this, phoneNum) && 6 != msgCode.length()) {
                        AlertUtils.showToast(mActivity, "验证码必须为6位");
                        return;
                    } else if (!StringUtils.isBetweenTheSize(newPwd, 20)) {
                        AlertUtils.showToast(mActivity, "密码请限定20字内");
                        return;
                    } else if (!Utils.isPhoneNum(mActivity, phoneNum)) {
                        AlertUtils.showToast(mActivity, "请输入正确的手机号码，支持电信、移动、联通等");
                        return;
                    } else if (!newPwd.equals(newPwd_again)) {
                        AlertUtils.showToast(mActivity, "两次密码输入不一致，请重新输入");
                        return;
                    } else if (TextUtils.isEmpty(realName)) {
                        AlertUtils.showToast(mActivity, "请输入姓名");
                        return;
                    } else if (TextUtils.isEmpty(et_code.getText().toString())) {
                        AlertUtils.showToast(mActivity, "请输入验证码");
                        return;
                    }
                    // Without a region id the request is not sent; the user is asked to choose an
                    // area and must press register again afterwards.
                    if (StringUtils.isEmpty2(locationId)) {
                        CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
                        // Menu index 1 opens the area picker; any other index just closes the
                        // prompt.
                        alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                            @Override
                            public void onMenuClick(int index) {
                                switch (index) {
                                    case 1:
                                        showLocationDialog();
                                        break;
                                }
                            }
                        });
                        alertDialog.show();
                        alertDialog.setContent("请选择归属区域再完成注册");
                        return;
                    }
                    // All checks passed and a region id is present; the trimmed values are sent.
                    loadRegister(phoneNum, msgCode, newPwd, locationId, realName);
                    break;
                case R.id.iv_delNewPwd:
                    et_new_pwd.setText("");
                    break;
                case R.id.iv_delNewPwd_again:
                    et_new_pwd_again.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    // 地区弹出框
    private void showLocationDialog() {
        // Lets the user pick a region; only button index 0 is acted on.
        SelectAreaDialog areaDialog = new SelectAreaDialog(mActivity);
        areaDialog.setOnMenuClickListener(new SelectAreaDialog.onButtonClickListener() {
            @Override
            public void onMenuClick(int index, PriceLocationList.Location location) {
                switch (index) {
                    case 0:
                        // The chosen id is kept in the field for the next register press and saved
                        // so `init` restores it on later visits.
                        locationId = location.id + "";
                        StorageFactory.getInstance().getSharedPreference(mActivity)
                                .saveString("free_framer_locationid", locationId);
                        AlertUtils.showToast(mActivity, "区域设置成功，现在可以注册了");
                        break;
                }
            }
        });
        areaDialog.show();
    }

    // 自由农民登录
    private void loadFreeFarmerLogin(String longitude, String latitude) {
        // Sends the coordinates as longitude and latitude with the base parameters; the result
        // only updates preferences, not the `locationId` field, so a region found this way is
        // picked up the next time `init` runs.
        FreeFarmerLoginTask loginTask = new FreeFarmerLoginTask(mActivity);
        loginTask.setListener(onFreeFarmerLoginTaskStatusListener);
        FreeFarmerLoginReq requestModel = new FreeFarmerLoginReq();
        requestModel.initBaseParams(mActivity);
        requestModel.longitude = longitude;
        requestModel.latitude = latitude;
        loginTask.execute(requestModel.toString());
    }

    // 获取验证码
    private void loadGetRegisterCode(String userMobile) {
        // Requests an SMS code for the given number; the listener disables the button and starts
        // the countdown.
        FreeFarmerGetVerifyCodeTask getVerifyCodeTask = new FreeFarmerGetVerifyCodeTask(mActivity);
        getVerifyCodeTask.setListener(onGetCodeTaskStatusListener);
        FreeFarmerGetVerifyCodeReq getCodeRequestModel = new FreeFarmerGetVerifyCodeReq();
        getCodeRequestModel.initBaseParams(mActivity);
        getCodeRequestModel.mobileNo = userMobile;
        getVerifyCodeTask.execute(getCodeRequestModel.toString());
    }

    // 注册
    private void loadRegister(String userMobile, String msgCode, String newPwd, String locationId, String realName) {
        // Builds the registration request from the validated values; the code is sent as
        // `identifyCode`.
        FreeFarmerRegisterTask registerTask = new FreeFarmerRegisterTask(mActivity);
        registerTask.setListener(onRegisterTaskStatusListener);
        FreeFarmerRegisterReq requestModel = new FreeFarmerRegisterReq();
        requestModel.initBaseParams(mActivity);
        requestModel.mobileNo = userMobile;
        requestModel.password = newPwd;
        requestModel.realName = realName;
        requestModel.locationId = locationId;
        requestModel.identifyCode = msgCode;
        registerTask.execute(requestModel.toString());
    }

    // 自由农民登录返回
    private OnTaskStatusListener<UserInfoModel> onFreeFarmerLoginTaskStatusListener = new OnTaskStatusListener<UserInfoModel>() {

        // The background login runs without any progress dialog or UI change.
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(UserInfoModel result) {
            // On success the returned region id and user id are stored; on failure nothing is
            // written.
            if (Utils.isOK(result)) {
                StorageFactory.getInstance().getSharedPreference(mActivity)
                        .saveString("free_framer_locationid", result.getLocationId() + "");
                StorageFactory.getInstance().getSharedPreference(mActivity)
                        .saveString("free_framer_userid", result.getUserId());
            }
        }
    };

    // 获取验证码返回
    private OnTaskStatusListener<BaseResult> onGetCodeTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

        // Shows a progress dialog and disables the get-code button so a second request cannot
        // start while one is pending.
        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
            btn_getCode.setEnabled(false);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            // The countdown starts after any response, whether or not the code request succeeded,
            // and the button stays disabled until it ends.
            timer = new Timer();
            remindTask = new RemindTask(SUMTIMES);
            // First tick at once, then every 1000 ms. With 60 steps the button shows "60s" down to
            // "0s" over 61 ticks, and the 62nd tick, about 61 seconds later, re-enables it.
            timer.schedule(remindTask, 0, REMIND_SECOND_GETWEEN);
        }
    };

    /**
     * Shared between the timer thread, which only posts messages, and the Handler, which reads and
     * decrements `nowTimes` on the main thread.
     */
    private RemindTask remindTask;
    private Timer timer;
    /**
     * Created as a field, so it is bound to the thread that builds the activity and runs
     * `handleMessage` there, where touching the button is allowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Message 100 is the only one sent, by `RemindTask.run`.
            if (msg.what == 100) {
                // Values 60 through 0 are displayed and then decremented; once the count reaches
                // -1 the button is restored and the timer stopped, so no further ticks arrive.
                if (remindTask.nowTimes >= 0) {
                    btn_getCode.setText(remindTask.nowTimes + "s后可重试");
                    remindTask.nowTimes--;
                } else {
                    btn_getCode.setEnabled(true);
                    btn_getCode.setText("重新获取");
                    timer.cancel();
                }
            }
        }
    };

    /**
     * Runs on the Timer's background thread; it changes no views itself and only posts message 100
     * to the Handler.
     */
    class RemindTask extends TimerTask {
        int nowTimes;

        RemindTask(int times) {
            nowTimes = times;
        }

        @Override
        public void run() {
            // Skips posting once the activity is finishing; `onDestroy` also cancels the timer.
            if (!isFinishing()) {
                handler.sendEmptyMessage(100);
            }
        }
    }

    // 注册返回
    private OnTaskStatusListener<BaseResult> onRegisterTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

        // Disables the register button so repeated taps cannot send duplicate requests while one
        // is running.
        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
            btn_register.setEnabled(false);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            // Re-enabled on every outcome so the user can retry after a failure.
            btn_register.setEnabled(true);
            if (Utils.isOK(result)) {
                MobclickAgent.onEvent(mActivity, "success_register_n");
                // After a successful registration the saved login data, phone, password and album
                // list are cleared, so the login screen does not reuse the previous account.
                Utils.clearUpUserInfo(mActivity);
                StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_phone", null);
                StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", null);
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("album_list", null);
                StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);
                // When launched with `registedToLogin`, the user goes straight to login with the
                // new number; otherwise a dialog that cannot be cancelled is shown and login
                // follows its menu index 1.
                if (getIntent().getBooleanExtra("registedToLogin", false)) {
                    goToLoginPage(et_phoneNum.getText().toString());
                } else {
                    CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
                    alertDialog.setCancelable(false);
                    alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                        @Override
                        public void onMenuClick(int index) {
                            switch (index) {
                                case 1:
                                    goToLoginPage(et_phoneNum.getText().toString());
                                    break;
                            }
                        }
                    });
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    alertDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
                    alertDialog.setContent("恭喜您，注册成功！赶紧登录体验吧");
                }
            } else {
                // Shows the server's description when there is one, otherwise a generic failure
                // message, including when the result is null.
                if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, "注册失败，请重试");
                }
            }
        }
    };

    /**
     * Opens the login screen with the given login name prefilled, adding the third-app success
     * flag when this screen was opened that way.
     */
    private void goToLoginPage(String loginName) {
        Intent intent = new Intent();
        intent.putExtra("loginName", loginName);
        if (thirdAppRegist) {
            intent.putExtra("isThirdAppRegistSuccess", true);
        }
        intent.setClass(mActivity, LoginActivity.class);
        // With `FLAG_ACTIVITY_CLEAR_TOP`, if a login screen is already in the task, the activities
        // above it, including this one, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * When opened with `registedToLogin`, back asks for confirmation and menu index 1 goes to
     * login with an empty name instead of simply closing; otherwise normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("registedToLogin", false)) {
            CommonAlertDialog alertDialog = new CommonAlertDialog(this);
            alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                @Override
                public void onMenuClick(int index) {
                    if (index == 1) {
                        goToLoginPage("");
                    }
                }
            });
            alertDialog.show();
            alertDialog.setMenuTitle(getString(R.string.alert_tips_title));
            alertDialog.setContent("退出注册？");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts resumes of this instance so the entry event is reported once, not on every return to
     * the screen.
     */
    int YouMengTiems = 0;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The counter goes from 0 to 1 on the first resume; later resumes make it 2, 3 and so on,
        // so the event condition holds only once per instance.
        YouMengTiems++;
        if (YouMengTiems == 1) {
            MobclickAgent.onEvent(mActivity, "enter_register_n");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is only created after a code request, so it may be null; cancelling it stops
        // ticks that would otherwise keep posting after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
