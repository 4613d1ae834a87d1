/*
 * Loads the user's gold-bean exchange records in the background from the first argument and passes
 * the ExchangeRecordList to an optional listener. Both the request and the reply are logged.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ExchangeRecordList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 用户金豆兑换记录任务
 */
public class ExchangeRecordTask extends AsyncTaskEx<String, Void, ExchangeRecordList>
{
    private OnTaskStatusListener<ExchangeRecordList> listener = null;

    public ExchangeRecordTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<ExchangeRecordList> l)
    {
        listener = l;
    }


    @Override
    protected ExchangeRecordList doInBackground(String... params)
    {
        // Logs at error level. Executing with no arguments throws ArrayIndexOutOfBoundsException
        // here.
        Log.e("金豆兑换记录请求参数:",params[0]);
        ExchangeRecordList model = CommonAccessor.getResult(Config.URL_EXCHANGERECORD, params[0], ExchangeRecordList.class);
        // model + "" turns a null result into the text "null", so this log cannot throw.
        Log.e("金豆兑换记录接口返回数据:",model + "");
        return model;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(listener != null)
            listener.onPreExecute();
    }

    @Override
    protected void onPostExecute(ExchangeRecordList result)
    {
        super.onPostExecute(result);
        // The listener gets the result as returned, including null.
        if(listener != null) {
            listener.onPostExecute(result);
        }

    }
}
