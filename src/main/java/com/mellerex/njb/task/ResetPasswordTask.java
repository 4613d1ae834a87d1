/*
 * Submits a password reset to Config.URL_RESET_PASSWORD with the first string parameter. After the
 * listener has seen the BaseResult, it always shows exactly one toast on the Activity given to the
 * constructor. The toast follows the same success, server-message and fallback-failure order as
 * ResetPasswordCodeTask.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

public class ResetPasswordTask extends
        AsyncTaskEx<String, Void, BaseResult> {
    /**
     * Context for the toasts shown in onPostExecute.
     */
    private Activity mActivity = null;
    private OnTaskStatusListener<BaseResult> listener = null;

    public ResetPasswordTask(Activity act) {
        this.mActivity = act;
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Only params[0] is sent, so execute needs at least one string.
        BaseResult model = CommonAccessor.getResult(Config.URL_RESET_PASSWORD, params[0], BaseResult.class);
        return model;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
        // Null is checked before Utils.isOK and before reading responseDesc. For example, a non-OK
        // reply with a non-empty responseDesc shows that text, while a null reply shows the
        // generic failure string.
        if (result != null && Utils.isOK(result)) {
            AlertUtils.showToast(mActivity, R.string.str_reset_Pwd_success);
        } else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
            AlertUtils.showToast(mActivity, result.responseDesc);
        } else {
            AlertUtils.showToast(mActivity, R.string.str_reset_Pwd_fail);
        }
    }
}
