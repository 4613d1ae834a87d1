/*
 * Fetches a focus farmer list from Config.URL_GET_FOCUS_FARMER_LIST: doInBackground sends
 * params[0] through CommonAccessor.getResult and returns it as GetFocusFarmerListModel. The result
 * reaches the optional listener unchanged, after the superclass hook. Unlike FarmerListTask,
 * nothing is cached.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetFocusFarmerListModel;
import com.mellerex.njb.net.CommonAccessor;

public class GetFocusFarmerListTask extends AsyncTaskEx<String, Void, GetFocusFarmerListModel> {
    private OnTaskStatusListener<GetFocusFarmerListModel> listener = null;

    public GetFocusFarmerListTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<GetFocusFarmerListModel> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected GetFocusFarmerListModel doInBackground(String... params) {

        // Only params[0] is forwarded; an empty array throws ArrayIndexOutOfBoundsException.
        GetFocusFarmerListModel model = CommonAccessor.getResult(Config.URL_GET_FOCUS_FARMER_LIST,
                params[0], GetFocusFarmerListModel.class);
        return model;
    }

    @Override
    protected void onPostExecute(GetFocusFarmerListModel result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
