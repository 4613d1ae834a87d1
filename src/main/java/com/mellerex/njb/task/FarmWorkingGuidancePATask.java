/*
 * Loads a guidance list from Config.URL_GUIDANCE_DEAL_LIST and returns the same GuidanceFTList
 * type that FarmWorkingGuidanceFTTask reads from its reading-list URL. Apart from their names, the
 * two classes differ only in that constant. doInBackground forwards just params[0] to
 * CommonAccessor.getResult. A listener set with setListener is told before the request and gets
 * the result after it, ahead of the superclass hooks, and is skipped when null.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GuidanceFTList;
import com.mellerex.njb.net.CommonAccessor;

public class FarmWorkingGuidancePATask extends AsyncTaskEx<String, Void, GuidanceFTList> {

    private OnTaskStatusListener<GuidanceFTList> listener = null;

    public FarmWorkingGuidancePATask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<GuidanceFTList> l)
    {
        this.listener = l;
    }

    @Override
    protected GuidanceFTList doInBackground(String... params)
    {
        GuidanceFTList model = CommonAccessor.getResult(Config.URL_GUIDANCE_DEAL_LIST,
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
