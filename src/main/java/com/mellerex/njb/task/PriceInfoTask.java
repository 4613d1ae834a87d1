/*
 * Fetches product price information as a PriceInfoRes. The background step posts the first string
 * parameter to Config.URL_PRICE_PRODUCT through CommonAccessor. The listener, when set, is told
 * before the request and handed the result afterwards, each time after the base class hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceInfoRes;
import com.mellerex.njb.net.CommonAccessor;

public class PriceInfoTask extends AsyncTaskEx<String, Void, PriceInfoRes> {

    /**
     * Optional; while it is null both callbacks are skipped.
     */
    private OnTaskStatusListener<PriceInfoRes> listener = null;

    public PriceInfoTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<PriceInfoRes> l) {
        this.listener = l;
    }

    @Override
    protected PriceInfoRes doInBackground(String... params) {
        // Only params[0] is sent, so execute needs at least one string.
        PriceInfoRes model = CommonAccessor.getResult(
                Config.URL_PRICE_PRODUCT, params[0], PriceInfoRes.class);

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
    protected void onPostExecute(PriceInfoRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
