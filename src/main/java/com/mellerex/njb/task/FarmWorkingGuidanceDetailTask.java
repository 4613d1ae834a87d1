/*
 * Fetches one guidance detail: doInBackground sends the first string parameter to
 * Config.URL_GUIDANCE_DETAIL through CommonAccessor.getResult, which maps the reply to
 * GuidanceDetail. An optional listener is told in onPreExecute before the request and gets that
 * result in onPostExecute. It is called ahead of each superclass hook and skipped while null.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GuidanceDetail;
import com.mellerex.njb.net.CommonAccessor;

public class FarmWorkingGuidanceDetailTask extends AsyncTaskEx<String, Void, GuidanceDetail>
{

    private OnTaskStatusListener<GuidanceDetail> listener = null;

    public FarmWorkingGuidanceDetailTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<GuidanceDetail> l)
    {
        this.listener = l;
    }

    @Override
    protected GuidanceDetail doInBackground(String... params)
    {
        // Any strings after params[0] are dropped, and calling with none throws
        // ArrayIndexOutOfBoundsException.
        GuidanceDetail model = CommonAccessor.getResult(Config.URL_GUIDANCE_DETAIL,
                        params[0],
                        GuidanceDetail.class);
        return model;
    }

    @Override
    protected void onPreExecute()
    {
        if (listener != null)
        {
            listener.onPreExecute();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(GuidanceDetail result)
    {
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
}
