/*
 * Looks up location information for a longitude and latitude. doInBackground sends the first
 * string parameter to Config.URL_GET_LOCATION_ID_BY_LONANDLAT through CommonAccessor.getResult and
 * returns the parsed GetLocationIdByLonAndLatRes. The optional listener is notified before the
 * request and receives the result afterwards.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Description 通过经纬度找定位信息
 */

public class GetLocationIdByLonAndLatTask extends AsyncTaskEx<String, Void, GetLocationIdByLonAndLatRes> {

    private OnTaskStatusListener<GetLocationIdByLonAndLatRes> listener = null;

    public GetLocationIdByLonAndLatTask(Activity act) {
    }

    /**
     * Call this before execute, or the listener misses the onPreExecute notification.
     */
    public void setListener(OnTaskStatusListener<GetLocationIdByLonAndLatRes> l) {
        this.listener = l;
    }

    /**
     * Only the first parameter is used, and an empty argument list throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected GetLocationIdByLonAndLatRes doInBackground(String... params) {
        GetLocationIdByLonAndLatRes model = CommonAccessor.getResult(Config.URL_GET_LOCATION_ID_BY_LONANDLAT, params[0],
                GetLocationIdByLonAndLatRes.class);
        return model;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(GetLocationIdByLonAndLatRes result) {
        super.onPostExecute(result);
        // The result reaches the listener unchanged, so the listener must cope with a null or
        // failed reply itself.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
