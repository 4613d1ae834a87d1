/*
 * Fetches a sell-price detail as a PriceDetailRes. The background step posts the first string
 * parameter to Config.URL_SELL_PRICE_DETAIL through CommonAccessor. The pre- and post-execute
 * hooks then forward to the optional listener, each after the base class has run.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceDetailRes;
import com.mellerex.njb.net.CommonAccessor;

public class PriceDetailTask extends AsyncTaskEx<String, Void, PriceDetailRes> {

    /**
     * Optional; while it is null both callbacks are skipped and the fetched result is dropped.
     */
    private OnTaskStatusListener<PriceDetailRes> listener = null;

    public PriceDetailTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<PriceDetailRes> l) {
        this.listener = l;
    }

    @Override
    protected PriceDetailRes doInBackground(String... params) {
        // Only params[0] is sent, so execute must be given at least one string; whatever getResult
        // returns goes straight to onPostExecute.
        PriceDetailRes model = CommonAccessor.getResult(
                Config.URL_SELL_PRICE_DETAIL, params[0], PriceDetailRes.class);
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
    protected void onPostExecute(PriceDetailRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
