/*
 * Asks whether the user is a charged user, meaning whether someone has served them, via
 * Config.USER_FOR_FREE. doInBackground sends params[0] through CommonAccessor.getResult.
 * onPostExecute stores chargeUser as a string under "user_for_free" in shared preferences when the
 * reply is usable, then passes the result to the optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.IsChargeUserRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

/**
 * 是否为收费用户(是否服务过我)
 */

public class IsChargeUserTask extends AsyncTaskEx<String, Void, IsChargeUserRes> {

    private OnTaskStatusListener<IsChargeUserRes> listener = null;
    /**
     * Context for StorageFactory's shared preferences. It is package-private, unlike the listener.
     */
    Activity mActivity;

    public IsChargeUserTask(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setListener(OnTaskStatusListener<IsChargeUserRes> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    /**
     * Only the first string parameter is sent, and an empty argument list throws.
     */
    @Override
    protected IsChargeUserRes doInBackground(String... params) {
        IsChargeUserRes model = CommonAccessor.getResult(Config.USER_FOR_FREE, params[0], IsChargeUserRes.class);
        return model;
    }

    @Override
    protected void onPostExecute(IsChargeUserRes result) {
        super.onPostExecute(result);

        // The save comes before the listener, so the listener can already read the updated
        // "user_for_free". The value is chargeUser turned into a string by concatenation. Nothing
        // is saved when the result is null, when Utils.isOK rejects it, or when
        // StringUtils.isEmpty reports that string empty.
        if (result != null && Utils.isOK(result) && !StringUtils.isEmpty(result.chargeUser + "")) {
            // 存储到本地
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_for_free", result.chargeUser + "");
        }
        // The listener is called whether or not the value was stored.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
