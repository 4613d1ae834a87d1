/*
 * Loads a guidance list from Config.URL_GUIDANCE_READING_LIST: doInBackground passes the first
 * string parameter to CommonAccessor.getResult and returns it as GuidanceFTList.
 * FarmWorkingGuidancePATask returns the same type from another URL constant, so one listener typed
 * for GuidanceFTList fits either task. The listener is optional and is called before each
 * superclass hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GuidanceFTList;
import com.mellerex.njb.net.CommonAccessor;

public class FarmWorkingGuidanceFTTask extends AsyncTaskEx<String, Void, GuidanceFTList> {

    private OnTaskStatusListener<GuidanceFTList> listener = null;

    public FarmWorkingGuidanceFTTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<GuidanceFTList> l)
    {
        this.listener = l;
    }

    @Override
    protected GuidanceFTList doInBackground(String... params)
    {
        // Only params[0] is passed on; an empty array throws ArrayIndexOutOfBoundsException.
        GuidanceFTList model = CommonAccessor.getResult(Config.URL_GUIDANCE_READING_LIST,
                        params[0],
                        GuidanceFTList.class);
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
    protected void onPostExecute(GuidanceFTList result)
    {
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
}
