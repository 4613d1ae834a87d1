/*
 * Fetches the farming-entertainment entrance content by posting the first argument to its URL. The
 * EntranceEntertainmentRes, possibly null, is relayed to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.EntranceEntertainmentRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Description: 获取农事娱乐入口内容
 */
public class EntranceEntertainmentTask extends AsyncTaskEx<String, Void, EntranceEntertainmentRes>
{
    /**
     * Log tag for the request argument logged in doInBackground.
     */
    private static String TAG = "EntranceEntertainmentTask";
    private OnTaskStatusListener<EntranceEntertainmentRes> listener = null;

    public EntranceEntertainmentTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<EntranceEntertainmentRes> l) {
        listener = l;
    }

    @Override
    protected EntranceEntertainmentRes doInBackground(String... params) {
        // Logs the full request argument at info level before sending. With no arguments,
        // ArrayIndexOutOfBoundsException is thrown here, before any request.
        Log.i(TAG, params[0]);
        EntranceEntertainmentRes result = CommonAccessor.getResult(Config.URL_ENTRE_ENTERTAINMENT, params[0], EntranceEntertainmentRes.class);
        return result;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(listener != null)
            listener.onPreExecute();
    }

    @Override
    protected void onPostExecute(EntranceEntertainmentRes result)
    {
        super.onPostExecute(result);
        // The result is forwarded without checks; a null listener means no callback.
        if(listener != null) {
            listener.onPostExecute(result);
        }
    }
}
