/*
 * Fetches the technicians this user serves from Config.URL_GET_SERVICE_TEC_LIST. The first string
 * parameter is sent through CommonAccessor.getResult and parsed into a GetServiceTecListModel.
 * That model is handed to the optional listener in onPostExecute after it was notified in
 * onPreExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetServiceTecListModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 获取我服务技术人员信息
 */

public class GetServiceTecListTask extends AsyncTaskEx<String, Void, GetServiceTecListModel> {

    private OnTaskStatusListener<GetServiceTecListModel> listener = null;

    public GetServiceTecListTask(Activity act) {
    }

    /**
     * Set before execute, or the onPreExecute notification is missed.
     */
    public void setListener(OnTaskStatusListener<GetServiceTecListModel> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    /**
     * params[0] must exist, or ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    protected GetServiceTecListModel doInBackground(String... params) {
        GetServiceTecListModel model = CommonAccessor.getResult(Config.URL_GET_SERVICE_TEC_LIST, params[0],
                GetServiceTecListModel.class);
        return model;
    }

    @Override
    protected void onPostExecute(GetServiceTecListModel result) {
        super.onPostExecute(result);
        // No success check is made, so the listener gets null or failed replies as they are.
        if (listener != null) {
            listener.onPostExecute(result);
        }

    }
}
