/*
 * An inflated form takes an account and a password, checks them with a login request, and then
 * binds the trimmed account as the current user's mailbox. Pressing OK validates both fields, and
 * requestMailAvailble runs LoginTaskForZheJiang. On success, mail_available_listener calls
 * requestBandMail with the user's id and mobile number. band_listener then stores the entered
 * account and password in shared preferences and starts LoginActivity. Both tasks report back
 * through the hosting activity's progress dialog and toasts, so the context must be a
 * BaseFragmentActivity.
 */
package com.mellerex.njb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.LoginRequestModel;
import com.mellerex.njb.model.requestmodel.NJTBandMailReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LoginTaskForZheJiang;
import com.mellerex.njb.task.NJTBandMailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.utils.Log;

/**
 * @功能 邮箱绑定对话框
 */
public class BandMail_ZheJiang_Dialog extends LinearLayout implements
        View.OnClickListener
{
    EditText et_mail_name;
    EditText et_mail_pw;
    ImageView iv_mail_name;
    ImageView iv_mail_pw;
    Button id_bt_cancel;
    Button id_bt_ok;
    /**
     * This is the constructor's context after the cast. It supplies the progress dialog, strings,
     * toasts and the logged-in user info.
     */
    BaseFragmentActivity activity;

    LinearLayout mainView;
    /**
     * Only its d_band_mail dialog is used, and it is dismissed by the cancel button.
     */
    MainFrag frag;
    /**
     * This handles the credential check. While it runs, both buttons are disabled so that neither
     * a second check nor a cancel can be fired. They are re-enabled when the result arrives,
     * whatever the outcome.
     */
    private OnTaskStatusListener<UserInfoForZheJiang> mail_available_listener = new OnTaskStatusListener<UserInfoForZheJiang>()
    {
        @Override
        public void onPreExecute()
        {
            activity.showProgressDialog("", "");
            id_bt_cancel.setEnabled(false);
            id_bt_ok.setEnabled(false);
        }

        @Override
        public void onProgressUpdate(Void... values)
        {

        }

        @Override
        public void onPostExecute(UserInfoForZheJiang t)
        {
            activity.dismissProgressDialog();

            id_bt_cancel.setEnabled(true);
            id_bt_ok.setEnabled(true);

            // The server's responseDesc is shown when present. A null result or an empty
            // description falls back to the load_info_failed string.
            String msg = (t != null && !StringUtils.isEmpty(t.responseDesc)) ? t.responseDesc
                    : activity.getString(R.string.load_info_failed);
            Log.v("njt", "njt---->regist--mailIsAvailable?-->msg:" + msg);
            if (Utils.isOK(t))
            {
                UserInfoModel uModel = null;
                uModel = activity.getUserInfo();
                // Without a logged-in user there is no id or mobile number to bind to, so the flow
                // stops with a toast.
                if (uModel == null)
                {
                    AlertUtils.showToast(activity, "用户信息有误！");
                }
                else
                {
                    // The trimmed account text is sent as the mailbox to bind.
                    requestBandMail(uModel.getUserId(), uModel.getMobileNo(),
                            et_mail_name.getText().toString().trim());
                }
            }
            else
            {
                AlertUtils.showToast(activity, msg);
            }
        }
    };
    /**
     * This handles the bind request. It leaves the buttons alone, since the credential listener
     * has already re-enabled them.
     */
    OnTaskStatusListener<BaseResult> band_listener = new OnTaskStatusListener<BaseResult>()
    {

        @Override
        public void onPreExecute()
        {
            activity.showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values)
        {
        }

        @Override
        public void onPostExecute(BaseResult t)
        {
            activity.dismissProgressDialog();

            String msg = (t != null && !StringUtils.isEmpty(t.responseDesc)) ? t.responseDesc
                    : activity.getString(R.string.load_info_failed);
            Log.v("njt", "njt---->bandRegist---->msg:" + msg);
            if (Utils.isOK(t))
            {
                AlertUtils.showToast(activity, "绑定成功!");
                // On a successful bind, the trimmed account is saved under "user_phone" and the
                // password under "user_pwd" before LoginActivity is opened. The dialog itself is
                // not dismissed here.
                StorageFactory.getInstance().getSharedPreference(activity)
                        .saveString("user_phone",
                                et_mail_name.getText().toString().trim());
                StorageFactory.getInstance().getSharedPreference(activity)
                        .saveString("user_pwd",
                                et_mail_pw.getText().toString().trim());
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
            else
            {
                AlertUtils.showToast(activity, msg);
            }

        }

    };

    public BandMail_ZheJiang_Dialog(Context context, MainFrag fragment)
    {
        super(context);
        // If the context is not a BaseFragmentActivity, this cast throws ClassCastException.
        activity = (BaseFragmentActivity) context;
        this.frag = fragment;
        // Because inflate is given this as the root, it attaches the layout and returns this view.
        // That is why the cast to LinearLayout holds.
        mainView = (LinearLayout) (LayoutInflater.from(context).inflate(
                R.layout.njt_band_dialog, this));
        // initView must come first, because setListener dereferences the views it finds.
        initView();
        setListener();
    }

    private void setListener()
    {
        iv_mail_name.setOnClickListener(this);
        iv_mail_pw.setOnClickListener(this);
        id_bt_cancel.setOnClickListener(this);
        id_bt_ok.setOnClickListener(this);

    }

    private void initView()
    {
        et_mail_name = (EditText) mainView.findViewById(R.id.et_mail_name);
        et_mail_pw = (EditText) mainView.findViewById(R.id.et_mail_pw);
        iv_mail_name = (ImageView) mainView.findViewById(R.id.iv_mail_name);
        iv_mail_pw = (ImageView) mainView.findViewById(R.id.iv_mail_pw);
        id_bt_cancel = (Button) mainView.findViewById(R.id.id_bt_cancel);
        id_bt_ok = (Button) mainView.findViewById(R.id.id_bt_ok);

        et_mail_pw.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        // The watchers are constructed with the activity, a field and the please_input_right_word
        // message, and the instances are not kept.
        new MatchTextWatcher(activity, et_mail_name, R.string.please_input_right_word);
        new MatchTextWatcher(activity, et_mail_pw, R.string.please_input_right_word);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // The two icons clear their matching fields.
        case R.id.iv_mail_name:
            et_mail_name.setText("");
            break;
        case R.id.iv_mail_pw:
            et_mail_pw.setText("");
            break;
        // This requires frag.d_band_mail to have been set by the fragment that shows this view.
        case R.id.id_bt_cancel:
            frag.d_band_mail.dismiss();
            break;
        case R.id.id_bt_ok:
            // Both values are trimmed before the check, so a field holding only spaces, such as "
            // ", counts as empty.
            if (StringUtils.isEmpty(et_mail_pw.getText().toString().trim())
                    || StringUtils
                            .isEmpty(et_mail_name.getText().toString().trim()))
            {
                AlertUtils.showToast(activity, R.string.please_input_complete);
            }
            else
            {
                requestMailAvailble();
            }
            break;
        }
    }

    private void requestMailAvailble()
    {
        // When no network is available, a long toast is shown and no task is started.
        if (!NetIOUtils.isNetworkAvailable(activity))
        {
            Toast.makeText(activity, R.string.alert_dialog_net_fail,
                    Toast.LENGTH_LONG).show();
        }
        else
        {
            // The same trimmed account and password are passed to the task constructor and also
            // put into the request model. The model's toString output is what gets executed.
            LoginTaskForZheJiang loginTask = new LoginTaskForZheJiang(activity, et_mail_name.getText().toString().trim(),et_mail_pw.getText().toString().trim(),"YOUR_VERIFY_KEY");
            loginTask.setListener(mail_available_listener);
            LoginRequestModel loginRequestModel = new LoginRequestModel();
            loginRequestModel.initBaseParams(activity);
            loginRequestModel.setAccount(et_mail_name.getText().toString().trim());
            loginRequestModel.setPassword(et_mail_pw.getText().toString().trim());
            loginRequestModel.setVerify("YOUR_VERIFY_KEY");
            loginTask.execute(loginRequestModel.toString());
        }
    }

    /**
     * This sends the bind request with the given user id, mobile number and mailbox, or shows a
     * network toast when offline. It is reached only from a successful credential check.
     */
    private void requestBandMail(String userId, String mobileNo,
            String farmerMailBox)
    {
        if (!NetIOUtils.isNetworkAvailable(activity))
        {
            Toast.makeText(activity, R.string.alert_dialog_net_fail,
                    Toast.LENGTH_LONG).show();
        }
        else
        {
            NJTBandMailReq req = new NJTBandMailReq();
            // initBaseParams fills the common fields first, and the three bind fields are set
            // after it.
            req.initBaseParams(activity);
            req.userId = userId;
            req.mobileNo = mobileNo;
            req.farmerMailBox = farmerMailBox;

            NJTBandMailTask task = new NJTBandMailTask(activity);
            task.setListener(band_listener);
            // The task receives the request serialized through toString, and band_listener handles
            // its result.
            task.execute(req.toString());

        }
    }
}
