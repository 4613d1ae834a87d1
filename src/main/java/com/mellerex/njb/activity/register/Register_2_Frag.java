/*
 * Second registration step: collects the SMS code and a password typed twice, checks them locally,
 * then sends the phone number and code to the server. On success it writes the code and password
 * into the shared RegisteryItem and asks RegisterActivity to move on. A countdown starts when the
 * fragment is created: a Timer posts a tick every second to a Handler, which updates the get-code
 * button and, once the count goes below zero, stops the timer so a new code may be requested. Text
 * watchers keep the next button enabled only while all three fields hold text. Password watchers
 * show or clear one shared tip line.
 */
package com.mellerex.njb.activity.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FreeFarmerValCodeReq;
import com.mellerex.njb.model.FreeFarmerValCodeRes;
import com.mellerex.njb.model.RegisteryItem;
import com.mellerex.njb.model.requestmodel.FreeFarmerGetVerifyCodeReq;
import com.mellerex.njb.task.FreeFarmerGetVerifyCodeTask;
import com.mellerex.njb.task.FreeFarmerSendCodeTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.CheackCallBack;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PasswordTextWatcher;
import com.mellerex.njb.util.PasswordUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.TextUtils;

/**
 * 注册第二步：填写验证码与密码
 */
public class Register_2_Frag extends BaseFrament {

    private RegisterActivity mActivity;

    private EditText et_code;
    private EditText et_pwd;
    private EditText et_new_pwd_again;

    private Button bt_next;

    private ImageView iv_delete1;
    private ImageView iv_delete2;
    private ImageView iv_delete3;

    private String newPwd, newPwd_again;
    private String msgCode;

    private Button btn_getCode;

    private View mLl_tip;
    private TextView mTv_tip;

    /**
     * Replaced on every start and set to null on stop, so at most one countdown is scheduled
     * through this field.
     */
    private Timer timer;
    /**
     * Countdown length in ticks; with one tick per second, a full countdown shows 60 down to 0
     * before the button offers a new code.
     */
    private final int SUMTIMES = 60;

    /**
     * Tick period in milliseconds, passed to Timer.schedule as the repeat interval.
     */
    private final int REMIND_SECOND_GETWEEN = 1000;

    /**
     * Holds the live countdown value; created in onCreate, so onCreateView and the click handler
     * can read nowTimes without a null check.
     */
    private RemindTask remindTask;

    /**
     * Set true after the server accepts the code. The next onCreateView enables the next button
     * from it and then clears it, so the flag applies to one view creation only.
     */
    private boolean isFinish;

    /**
     * Shared with RegisterActivity: telnum is read from it, and code and password are written into
     * it once verification succeeds.
     */
    private RegisteryItem item;

    /**
     * The item is kept in a field rather than in fragment arguments, and the same object is later
     * filled in by onSendCodeTaskStatusListener.
     */
    public static BaseFrament newInstance(RegisteryItem item) {
        Register_2_Frag fragment = new Register_2_Frag();
        fragment.item = item;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the host is RegisterActivity, because switchFragment is called on it
        // after a successful verification.
        mActivity = (RegisterActivity)getActivity();
        super.onCreate(savedInstanceState);
        // The countdown begins as soon as the fragment is created, so the get-code button is
        // locked for the first 60 seconds.
        startCountTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_2_frag, container, false);

        et_code = (EditText) view.findViewById(R.id.input_code);
        et_pwd = (EditText) view.findViewById(R.id.input_password);
        et_new_pwd_again = (EditText) view.findViewById(R.id.input_password_certain);
        bt_next = (Button) view.findViewById(R.id.btn_next);
        bt_next.setOnClickListener(onclicklistener);

        iv_delete1 = (ImageView) view.findViewById(R.id.bt_delete1);
        iv_delete2 = (ImageView) view.findViewById(R.id.bt_delete2);
        iv_delete3 = (ImageView) view.findViewById(R.id.bt_delete3);
        iv_delete1.setOnClickListener(onclicklistener);
        iv_delete2.setOnClickListener(onclicklistener);
        iv_delete3.setOnClickListener(onclicklistener);

        tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        btn_getCode = (Button) view.findViewById(R.id.btn_getcode);
        btn_getCode.setOnClickListener(onclicklistener);

        mLl_tip = view.findViewById(R.id.tv_pwd_tips_LinearLayout);
        mTv_tip = (TextView) view.findViewById(R.id.tv_pwd_tips);
        initAction();

        if (item != null) {
            tv_tel.setText(item.telnum);
        }

        new MatchTextWatcher(mActivity, et_code, R.string.please_input_right_word);
        new MatchTextWatcher(mActivity, et_pwd, R.string.please_input_right_word);
        new MatchTextWatcher(mActivity, et_new_pwd_again, R.string.please_input_right_word);
        // Restores the button label from the running countdown when the view is rebuilt; a
        // negative count means the countdown has already finished.
        if (remindTask.nowTimes < 0) {
            btn_getCode.setText("重新获取");
        } else {
            btn_getCode.setText(remindTask.nowTimes + "s后可重试");
        }

        // Without text in the fields the watchers have not run yet, so the button starts disabled
        // unless the previous verification succeeded.
        bt_next.setEnabled(isFinish);
        isFinish = false;

        return view;
    }

    private View.OnClickListener onclicklistener = new View.OnClickListener() {
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.bt_delete1:
                    et_code.setText("");
                    break;
                case R.id.bt_delete2:
                    et_pwd.setText("");
                    break;
                case R.id.bt_delete3:
                    et_new_pwd_again.setText("");
                    break;

                case R.id.btn_next:
                    // Checks run in a fixed order and only the first failing one is shown: empty
                    // code, empty password, code length not 6, password rule, mismatch. For
                    // example, code "12345" with a valid password shows the 6-digit message.
                    msgCode = et_code.getText().toString().trim();

                    newPwd = et_pwd.getText().toString().trim();
                    newPwd_again = et_new_pwd_again.getText().toString().trim();
                    if (StringUtils.isEmpty(msgCode)) {
                        updateTips(getResources().getString(R.string.login_verify_code_is_null));
                    } else if (StringUtils.isEmpty(newPwd)) {
                        updateTips(getResources().getString(R.string.str_pwd_error));
                    } else if (6 != msgCode.length()) {
                        updateTips("验证码必须为6位");
                    } else if (!PasswordUtils.lowerQuest(newPwd)) {
                        updateTips(getResources().getString(R.string.password_required));
                    } else if (!newPwd.equals(newPwd_again)) {
                        updateTips("两次密码输入不一致，请重新输入");
                    }

                    else if (TextUtils.isEmpty(et_code.getText().toString())) {
                        updateTips("请输入验证码");
                    }
                    else{
                        NetStatUtil.onEvent("0760021303", "点击“下一步”按钮（免费注册界面）", null);
                    	// With no item there is no phone number, so nothing is sent.
                    	if(item!=null){
                            sendRegisterCode(item.telnum, msgCode);	
                    	}
                    }
                    break;

                case R.id.btn_getcode:
                    // Requests are ignored while the countdown is still running, i.e. while
                    // nowTimes is 0 or more.
                    if (remindTask.nowTimes < 0) {
                        loadGetRegisterCode(item.telnum);
                    }
                    break;
            }
        }
    };

    private void initAction() {
        // One watcher instance per field, but each checks all three fields, so typing in any of
        // them re-evaluates the next button.
        et_code.addTextChangedListener(new AlertTextWatcher());
        et_pwd.addTextChangedListener(new AlertTextWatcher());
        et_new_pwd_again.addTextChangedListener(new AlertTextWatcher());

        // On gaining focus, an empty or nonconforming password immediately shows the requirement
        // tip.
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !PasswordUtils.lowerQuest(et_pwd.getText().toString().trim())) {
                    updateTips(getResources().getString(R.string.password_required));
                }
            }
        });

        // hideTip clears the shared tip line, which also removes any message set by the
        // next-button checks.
        et_pwd.addTextChangedListener(new PasswordTextWatcher(new CheackCallBack() {

            @Override
            public void showTip() {
                updateTips(getResources().getString(R.string.password_required));
            }

            @Override
            public void hideTip() {
                updateTips("");
            }
        }));

        et_new_pwd_again.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !PasswordUtils.lowerQuest(et_new_pwd_again.getText().toString().trim())) {
                    updateTips(getResources().getString(R.string.password_required));
                }
            }
        });

        et_new_pwd_again.addTextChangedListener(new PasswordTextWatcher(new CheackCallBack() {

            @Override
            public void showTip() {
                updateTips(getResources().getString(R.string.password_required));
            }

            @Override
            public void hideTip() {
                updateTips("");
            }
        }));
    }

    /**
     * An empty string hides the tip row with INVISIBLE, so the row keeps its layout space and the
     * fields below do not shift.
     */
    private void updateTips(String s) {
        if (s.length() >= 1) {
            mLl_tip.setVisibility(View.VISIBLE);
        } else {
            mLl_tip.setVisibility(View.INVISIBLE);
        }
        mTv_tip.setText(s);
    }

    /**
     * Enables the next button only when code, password and confirmation are all non-empty after
     * trimming; content rules are checked on click.
     */
    class AlertTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            String et_codeStr = et_code.getText().toString().trim();
            String et_pwdStr = et_pwd.getText().toString().trim();
            String et_pwd_againStr = et_new_pwd_again.getText().toString().trim();
            if (StringUtils.isEmpty(et_codeStr) || StringUtils.isEmpty(et_pwdStr) || StringUtils.isEmpty(et_pwd_againStr)) {
                bt_next.setEnabled(false);
            } else {
                bt_next.setEnabled(true);
            }

        }
    }

    private TextView tv_tel;

    /**
     * 获取验证码
     */
    private void loadGetRegisterCode(String userMobile) {
        // Without a network a toast is shown and no task is created, so the countdown keeps its
        // current state.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
        } else {

            FreeFarmerGetVerifyCodeTask getVerifyCodeTask = new FreeFarmerGetVerifyCodeTask(getActivity());
            getVerifyCodeTask.setListener(onGetCodeTaskStatusListener);

            FreeFarmerGetVerifyCodeReq getCodeRequestModel = new FreeFarmerGetVerifyCodeReq();
            getCodeRequestModel.initBaseParams(getActivity());
            getCodeRequestModel.mobileNo = userMobile;

            // The request model is serialized with toString and handed to the task as its single
            // argument.
            getVerifyCodeTask.execute(getCodeRequestModel.toString());
        }
    }

    private OnTaskStatusListener<BaseResult> onGetCodeTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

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
            // On success the countdown is restarted from 60. stopCountTimer runs first so the old
            // timer and its queued ticks cannot also decrement the new count.
            if (result != null && Utils.isOK(result)) {
                AlertUtils.showToast(mActivity, R.string.str_get_reset_Pwd_code_success);
                
                stopCountTimer();
                startCountTimer();
            } else {
                // A server-supplied description is preferred; the generic failure string is used
                // when the result is null or the description is empty.
                if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, R.string.str_get_reset_Pwd_code_fail);
                }
            }
        }
    };

    /**
     * Ticks arrive here from the Timer thread as message 100, so all reads and writes of nowTimes
     * and all button updates happen on this handler's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 100:
                    // The label shows the current value before decrementing. From 60 this gives 61
                    // labelled ticks, 60 down to 0, and then one more tick that finds -1 and stops
                    // the timer.
                    if (remindTask.nowTimes >= 0) {
                        // The label is only touched while the fragment is visible, but the count
                        // keeps decreasing either way.
                        if (isVisible()) {
                            btn_getCode.setText(remindTask.nowTimes + "s后可重试");
                        }
                        remindTask.nowTimes--;
                    } else {
                        if (isVisible()) {
                            btn_getCode.setText("重新获取");
                        }
                        stopCountTimer();
                    }

                    break;
            }
        }
    };

    /**
     * Runs on the Timer's background thread and only posts a message, leaving the countdown logic
     * to the handler.
     */
    class RemindTask extends TimerTask {

        int nowTimes = 0;

        RemindTask(int times) {
            nowTimes = times;
        }

        @Override
        public void run() {
            handler.sendEmptyMessage(100);
        }

    }

    private void stopCountTimer() {
        // Drops tick messages already queued, so a stale tick cannot change the next countdown or
        // touch the button after destroy.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Sends the phone number and the typed code for server-side verification; the passwords stay
     * local and are stored only after success.
     */
    private void sendRegisterCode(String userMobile, String code) {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
        } else {

            FreeFarmerSendCodeTask sendVerifyCodeTask = new FreeFarmerSendCodeTask(getActivity());
            sendVerifyCodeTask.setListener(onSendCodeTaskStatusListener);

            FreeFarmerValCodeReq sendCodeRequestModel = new FreeFarmerValCodeReq();
            sendCodeRequestModel.initBaseParams(getActivity());
            sendCodeRequestModel.mobileNo = userMobile;
            sendCodeRequestModel.code = code;

            sendVerifyCodeTask.execute(sendCodeRequestModel.toString());
        }
    }

    private OnTaskStatusListener<FreeFarmerValCodeRes> onSendCodeTaskStatusListener = new OnTaskStatusListener<FreeFarmerValCodeRes>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
            // Disabled while the request is in flight to prevent a second submission;
            // onPostExecute re-enables it in every branch.
            bt_next.setEnabled(false);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(FreeFarmerValCodeRes result) {
            dismissProgressDialog();
            if (Utils.isOK(result)) {
                // Only status 1 with an item advances the flow. Status 0 shows a failure toast,
                // and any other status in an OK result shows nothing.
                if (result.statusCode == 1 && null != item) {
                    item.code = msgCode;
                    item.password = newPwd;
                    mActivity.switchFragment(true);
                    // Set after switching, so if this fragment's view is created again the next
                    // button starts enabled.
                    isFinish = true;
                }else if(result.statusCode == 0){
                	AlertUtils.showToast(mActivity, "校验失败");
                }
            } else {
                if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, "获取校验信息失败，请重试");
                }
            }
            bt_next.setEnabled(true);
        }
    };

    /**
     * Creates a fresh Timer and task each call, with no delay before the first tick. Callers that
     * restart the countdown stop the previous one first.
     */
    public void startCountTimer() {
        timer = new Timer();
        remindTask = new RemindTask(SUMTIMES);
        timer.schedule(remindTask, 0, REMIND_SECOND_GETWEEN);
    }

    @Override
    public void onDestroy() {
        // Stopping here cancels the timer thread and pending ticks, so no handler message runs
        // against a destroyed fragment.
        stopCountTimer();
        super.onDestroy();
    }

}
