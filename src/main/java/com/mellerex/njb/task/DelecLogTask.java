/*
 * Posts one request string to the log-deletion URL in the background and passes the BaseResult to
 * an optional listener. The result may be null.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class DelecLogTask extends AsyncTaskEx<String, Void, BaseResult>
{

    /**
     * Optional. While it is null, the task runs with no callbacks.
     */
    private OnTaskStatusListener<BaseResult> listener = null;

    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        listener = l;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(listener != null)
            listener.onPreExecute();
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        // Only params[0] is used, and any extra arguments are ignored; with no arguments,
        // ArrayIndexOutOfBoundsException is thrown.
        BaseResult model = CommonAccessor.getResult(Config.URL_DELECT_LOG, params[0], BaseResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(BaseResult result)
    {
        super.onPostExecute(result);
        if(listener != null)
            listener.onPostExecute(result);
    }
}
