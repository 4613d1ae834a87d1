/*
 * Sends a request to Config.URL_VALIDATE_CODE: doInBackground forwards params[0] via
 * CommonAccessor.getResult and returns the reply parsed as FreeFarmerValCodeRes. onPreExecute and
 * onPostExecute call the superclass first and then the optional listener, which gets that result
 * as it is. The task keeps no state besides the listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.FreeFarmerValCodeRes;
import com.mellerex.njb.net.CommonAccessor;

public class FreeFarmerSendCodeTask extends AsyncTaskEx<String, Void, FreeFarmerValCodeRes> {

    private OnTaskStatusListener<FreeFarmerValCodeRes> listener = null;

    public FreeFarmerSendCodeTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<FreeFarmerValCodeRes> l)
    {
        this.listener = l;
    }

    @Override
    protected FreeFarmerValCodeRes doInBackground(String... params)
    {
        // Only params[0] is forwarded; an empty array throws ArrayIndexOutOfBoundsException.
        FreeFarmerValCodeRes model = CommonAccessor.getResult(Config.URL_VALIDATE_CODE,
                        params[0],
                        FreeFarmerValCodeRes.class);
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
    protected void onPostExecute(FreeFarmerValCodeRes result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
    }
}
