/*
 * Requests an expert's personal details with the first argument and relays the ExpertDetailRes to
 * an optional listener. The request argument, the URL and the reply are each logged.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ExpertDetailRes;
import com.mellerex.njb.net.CommonAccessor;

public class ExpertDetailTask extends AsyncTaskEx<String, Void, ExpertDetailRes>
{
    private Activity mActivity = null;

    public ExpertDetailTask(Activity act)
    {
        mActivity = act;
    }

    private OnTaskStatusListener<ExpertDetailRes> listener = null;

    public void setListener(OnTaskStatusListener<ExpertDetailRes> l)
    {
        listener = l;
    }


    @Override
    protected ExpertDetailRes doInBackground(String... params)
    {
        // The request runs before the logging, so all three logs happen after the call returns.
        ExpertDetailRes result = CommonAccessor.getResult(Config.URL_GET_EXPERT_DETAILS, params[0], ExpertDetailRes.class);
        Log.i("MineExpertMsgAct", "查看-专家个人信息params[0]==" + params[0]);
        Log.i("MineExpertMsgAct", "查看-专家个人信息URL==" + Config.URL_GET_EXPERT_DETAILS);
        // String concatenation prints null for a missing result instead of throwing.
        Log.i("MineExpertMsgAct", "查看-专家个人信息result==" + result);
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
    protected void onPostExecute(ExpertDetailRes result)
    {
        super.onPostExecute(result);
        // The result is passed on unchecked, so a null or failed reply reaches the listener as it
        // is.
        if(listener != null)
            listener.onPostExecute(result);
    }
}
