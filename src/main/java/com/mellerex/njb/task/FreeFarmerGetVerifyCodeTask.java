/*
 * Requests a verification code: doInBackground sends params[0] to
 * Config.URL_FREE_FARMER_GET_VERIFY_CODE through CommonAccessor.getResult and returns the
 * BaseResult. The result goes to the listener unchanged, with no success check or storage here, so
 * any status check is left to the listener. Both callbacks run after the superclass hook and are
 * skipped when no listener is set.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class FreeFarmerGetVerifyCodeTask extends AsyncTaskEx<String, Void, BaseResult> {

    private OnTaskStatusListener<BaseResult> listener = null;

    public FreeFarmerGetVerifyCodeTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        BaseResult model = CommonAccessor.getResult(Config.URL_FREE_FARMER_GET_VERIFY_CODE,
                        params[0],
                        BaseResult.class);
        return model;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (listener != null)
        {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(BaseResult result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
    }
}
