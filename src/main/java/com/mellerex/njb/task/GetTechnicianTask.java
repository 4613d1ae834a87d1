/*
 * Requests the technician tree from Config.URL_GET_TECHUSER_TREE and caches a successful reply.
 * doInBackground sends params[0] through CommonAccessor.getResult. onPostExecute first passes the
 * TechUserTreeJson to the optional listener, then saves it in shared preferences under
 * "technician_area" using the Activity given at construction.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.TechUserTreeJson;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

/**
 * 获取技术人员的信息
 */

public class GetTechnicianTask extends AsyncTaskEx<String, Void, TechUserTreeJson> {

    private OnTaskStatusListener<TechUserTreeJson> listener = null;
    /**
     * Context for StorageFactory's shared preferences. It is used only when a result passes the
     * check in onPostExecute.
     */
    private Activity mActivity = null;

    public GetTechnicianTask(Activity act) {
        this.mActivity = act;
    }

    public void setListener(OnTaskStatusListener<TechUserTreeJson> l) {
        this.listener = l;
    }

    /**
     * Only the first string parameter is sent, and an empty argument list throws.
     */
    @Override
    protected TechUserTreeJson doInBackground(String... params) {
        TechUserTreeJson model = CommonAccessor.getResult(Config.URL_GET_TECHUSER_TREE, params[0],
                TechUserTreeJson.class);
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
    protected void onPostExecute(TechUserTreeJson result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }

        // The save runs after the listener, so a listener reading "technician_area" still sees the
        // previously cached tree. Null or non-OK replies leave the cache untouched.
        if (null != result && Utils.isOK(result)) {
            // 存储到本地
            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("technician_area", result);
        }
    }
}
