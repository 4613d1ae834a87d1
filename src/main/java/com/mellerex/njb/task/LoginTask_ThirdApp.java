/*
 * Sends the request string to URL_LOGIN_THIRD_APP through CommonAccessor and maps the reply onto
 * UserInfoModel. The optional listener is notified before the request and again with the result.
 * Only then, if Utils.isOK accepts the result, are the session keys written.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class LoginTask_ThirdApp extends AsyncTaskEx<String, Void, UserInfoModel> {

    private static String TAG = "LoginTask_wugu";
    private Activity mActivity = null;
    private OnTaskStatusListener<UserInfoModel> listener = null;

    public LoginTask_ThirdApp(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<UserInfoModel> l) {
        this.listener = l;
    }

    @Override
    protected UserInfoModel doInBackground(String... params) {
        Log.i(TAG, "third app login request");
        // Only params[0] is used. Any further arguments are ignored.
        UserInfoModel result = CommonAccessor
                .getResult(Config.URL_LOGIN_THIRD_APP, params[0], UserInfoModel.class);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(UserInfoModel result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }

        // 把返回值保存到本地
        if (Utils.isOK(result)) {
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("token", result.getToken());
            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("userinfo", result);
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pic", result.getPictureURL());
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_id", result.getUserId());
            StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("auto_login_flag", true);
        }
    }
}
