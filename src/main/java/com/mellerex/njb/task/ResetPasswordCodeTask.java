/*
 * Requests a password-reset code from Config.URL_GET_RESET_PASSWORD_CODE using the first string
 * parameter. After the listener has seen the BaseResult, it always shows exactly one toast
 * describing the outcome, using the Activity given to the constructor.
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

public class ResetPasswordCodeTask extends
        AsyncTaskEx<String, Void, BaseResult> {
    /**
     * Context for the toasts in onPostExecute.
     */
    private Activity mActivity = null;
    private OnTaskStatusListener<BaseResult> listener = null;

    public ResetPasswordCodeTask(Activity act) {
        this.mActivity = act;
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        this.listener = l;
    }


    @Override
    protected BaseResult doInBackground(String... params) {
        // Only params[0] is sent, so execute must be given at least one string.
        BaseResult model = CommonAccessor.getResult(
                Config.URL_GET_RESET_PASSWORD_CODE, params[0], BaseResult.class);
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
        // Three cases. If Utils.isOK accepts the result, the success string is shown. Otherwise,
        // if the result is non-null and StringUtils.isEmpty2 does not flag responseDesc, the
        // server's own text is shown. A null result, or one with an empty description, falls
        // through to the generic failure string.
        if (result != null && Utils.isOK(result)) {
            AlertUtils.showToast(mActivity, R.string.str_get_reset_Pwd_code_success);
        } else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
            AlertUtils.showToast(mActivity, result.responseDesc);
        } else {
            AlertUtils.showToast(mActivity, R.string.str_get_reset_Pwd_code_fail);
        }
    }
}
