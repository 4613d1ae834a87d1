/*
 * Fetches the list of farmers who added this user for service. doInBackground sends params[0] to
 * Config.URL_GET_SERVICE_FARMER_LIST through CommonAccessor.getResult and returns a
 * GetServiceFarmerListModel. The optional listener is notified before the call and receives the
 * parsed model afterwards.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetServiceFarmerListModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 获取加我服务的农户列表
 */

public class GetServiceFarmerListTask extends AsyncTaskEx<String, Void, GetServiceFarmerListModel> {

    private OnTaskStatusListener<GetServiceFarmerListModel> listener = null;

    public GetServiceFarmerListTask(Activity act) {

    }

    /**
     * Must be set before execute for the listener to see the pre-execute notification.
     */
    public void setListener(OnTaskStatusListener<GetServiceFarmerListModel> l) {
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
     * Only the first string parameter is sent, so execute needs at least one.
     */
    @Override
    protected GetServiceFarmerListModel doInBackground(String... params) {
        GetServiceFarmerListModel model = CommonAccessor.getResult(Config.URL_GET_SERVICE_FARMER_LIST, params[0],
                GetServiceFarmerListModel.class);
        return model;
    }

    @Override
    protected void onPostExecute(GetServiceFarmerListModel result) {
        super.onPostExecute(result);
        // The result is forwarded unchanged, with no success check here.
        if (listener != null) {
            listener.onPostExecute(result);
        }

    }
}
