/*
 * Sends a guidance-detail edit: doInBackground passes Config.URL_GUIDANCE_EDIT and the first
 * string parameter to CommonAccessor.getResult and returns the parsed BaseResult. The optional
 * listener from setListener is told in onPreExecute and gets the result in onPostExecute. Each
 * time it is called before the superclass hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class FarmWorkingGuidanceDetailEditTask extends
                AsyncTaskEx<String, Void, BaseResult> {

    /**
     * Null until setListener is called; both callbacks check it, so the task also runs with no
     * listener.
     */
    private OnTaskStatusListener<BaseResult> listener = null;

    public FarmWorkingGuidanceDetailEditTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        // Only params[0] is sent. Further strings are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        BaseResult model = CommonAccessor
                .getResult(Config.URL_GUIDANCE_EDIT, params[0], BaseResult.class);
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
    protected void onPostExecute(BaseResult result)
    {
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
}
