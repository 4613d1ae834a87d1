/*
 * Fetches one farmer's details from Config.URL_GETFARMER_DETAIL: doInBackground logs params[0],
 * passes it to CommonAccessor.getResult, logs the parsed FarmerDetailRes and returns it. The
 * optional listener is notified before the superclass hook in both onPreExecute and onPostExecute
 * and is skipped when null.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.net.CommonAccessor;

public class GetFarmerDetailTask extends AsyncTaskEx<String, Void, FarmerDetailRes> {
    
    private OnTaskStatusListener<FarmerDetailRes> listener = null;
    
    public GetFarmerDetailTask(Activity act) {
        
    }
    
    public void setListener(OnTaskStatusListener<FarmerDetailRes> l) {
        this.listener = l;
    }
    
    @Override
    protected FarmerDetailRes doInBackground(String... params) {
        // Both log lines use the error level and string concatenation, so a null result is logged
        // as the text "null".
        Log.e("获取农户信息这里请求参数是:", "" + params[0]);
        FarmerDetailRes mold = CommonAccessor.getResult(Config.URL_GETFARMER_DETAIL,
                params[0], FarmerDetailRes.class);
        Log.e("获取农户信息这里到底有没有值： ", "getfarmerdetail:" + mold);
        return mold;
    }
    
    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onPreExecute();
        }
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(FarmerDetailRes result) {
        if (listener != null) {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
    
}
