/*
 * Sends a request to Config.URL_CHECK_PHONE_REGISTER: doInBackground forwards params[0] through
 * CommonAccessor.getResult and returns the reply parsed as FreeFarmerValPhoneRes. Both
 * onPreExecute and onPostExecute call the superclass first and then the optional listener, which
 * gets the result unchanged. Nothing is stored or checked here.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.FreeFarmerValPhoneRes;
import com.mellerex.njb.net.CommonAccessor;

public class FreeFarmerSendPhoneTask extends AsyncTaskEx<String, Void, FreeFarmerValPhoneRes> {

    private OnTaskStatusListener<FreeFarmerValPhoneRes> listener = null;

    public FreeFarmerSendPhoneTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<FreeFarmerValPhoneRes> l)
    {
        this.listener = l;
    }

    @Override
    protected FreeFarmerValPhoneRes doInBackground(String... params)
    {
        // Only params[0] is forwarded; an empty array throws ArrayIndexOutOfBoundsException.
        FreeFarmerValPhoneRes model = CommonAccessor.getResult(Config.URL_CHECK_PHONE_REGISTER,
                        params[0],
                        FreeFarmerValPhoneRes.class);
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
    protected void onPostExecute(FreeFarmerValPhoneRes result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
    }
}
