/*
 * Registers a free farmer: doInBackground sends params[0] to Config.URL_FREE_FARMER_REGISTER
 * through CommonAccessor.getResult and returns a BaseResult, which onPostExecute passes straight
 * to the optional listener. Unlike FreeFarmerLoginTask, nothing is stored on success. The
 * superclass hooks run before the listener, and an empty parameter array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class FreeFarmerRegisterTask extends AsyncTaskEx<String, Void, BaseResult> {

    private OnTaskStatusListener<BaseResult> listener = null;

    public FreeFarmerRegisterTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        BaseResult model = CommonAccessor.getResult(Config.URL_FREE_FARMER_REGISTER,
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
