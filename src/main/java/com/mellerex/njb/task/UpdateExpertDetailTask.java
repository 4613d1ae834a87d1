/*
 * Submits edited expert profile data: doInBackground sends params[0] to the expert-details update
 * endpoint through CommonAccessor, logs the endpoint, payload and result, and returns the
 * BaseResult. A listener set before execution is told when the task starts, and at the end it gets
 * the result as is, null included.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class UpdateExpertDetailTask extends AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity = null;
    private OnTaskStatusListener<BaseResult> listener = null;

    public UpdateExpertDetailTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // The request is made before any logging, so the log lines record the outcome of this
        // call, not a pending one.
        BaseResult result = CommonAccessor.getResult(Config.URL_UPDATE_EXPERT_DETAILS, params[0], BaseResult.class);
        Log.e("MineExpertMsgAct", "修改-专家个人信息url=" + Config.URL_UPDATE_EXPERT_DETAILS);
        Log.e("MineExpertMsgAct", "修改-专家个人信息params[0]=" + params[0]);
        // String concatenation turns a null result into the text "null", so this line does not
        // throw when the request yields nothing.
        Log.e("MineExpertMsgAct", "修改-专家个人信息result=" + result);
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
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
