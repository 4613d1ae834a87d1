/*
 * Loads the home-page carousel items from Config.URL_GET_BANNER_SERVICE as an
 * InformationIndexList, using the first string parameter as the request. The result is logged at
 * debug level and then passed to the optional listener. This class does not override onPreExecute,
 * so it never notifies the listener before the request.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.InformationIndexList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 获取首页轮播
 */
public class InformationIndexListTask extends AsyncTaskEx<String, Void, InformationIndexList> {


    private OnTaskStatusListener<InformationIndexList> listener = null;

    public InformationIndexListTask(Activity act) {

    }

    /**
     * Only onPostExecute reaches this listener from this class.
     */
    public void setListener(OnTaskStatusListener<InformationIndexList> l) {
        this.listener = l;
    }

    /**
     * Requires at least one parameter, because only params[0] is sent.
     */
    @Override
    protected InformationIndexList doInBackground(String... params) {
        InformationIndexList model = CommonAccessor.getResult(Config.URL_GET_BANNER_SERVICE, params[0], InformationIndexList.class);
        return model;
    }

    @Override
    protected void onPostExecute(InformationIndexList result) {
        super.onPostExecute(result);
        Log.d("mytest", "==noticeList==" + result);
        // The result is logged before the null check on the listener, so it is logged even when no
        // listener is set.
        if(null!=listener){
            listener.onPostExecute(result);
        }
    }
}
