/*
 * Sends a production delete request and returns a BaseResult. The first string parameter is posted
 * to Config.URL_PRODUCTION_DELETE through CommonAccessor. The optional listener is notified before
 * the request and receives the result afterwards, each time after the base class hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class ProductionDelTask extends AsyncTaskEx<String, Void, BaseResult> {

    /**
     * Optional; while it is null both callbacks are skipped and the result is ignored.
     */
    private OnTaskStatusListener<BaseResult> listener = null;

    public ProductionDelTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Only params[0] is used, so execute must get at least one string.
        BaseResult model = CommonAccessor.getResult(
                Config.URL_PRODUCTION_DELETE, params[0], BaseResult.class);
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
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
