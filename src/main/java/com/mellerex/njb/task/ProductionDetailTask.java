/*
 * Fetches a production detail as a ProductionDetailRes. The background step posts the first string
 * parameter to Config.URL_SELL_PRODUCE_DETAIL through CommonAccessor. The optional listener is
 * notified before the request and handed the parsed result afterwards, each time after the base
 * class hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ProductionDetailRes;
import com.mellerex.njb.net.CommonAccessor;

public class ProductionDetailTask extends
        AsyncTaskEx<String, Void, ProductionDetailRes> {

    /**
     * Optional; while it is null the pre- and post-execute callbacks are skipped.
     */
    private OnTaskStatusListener<ProductionDetailRes> listener = null;

    public ProductionDetailTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<ProductionDetailRes> l) {
        this.listener = l;
    }

    @Override
    protected ProductionDetailRes doInBackground(String... params) {
        // Only params[0] is sent; an empty parameter list throws ArrayIndexOutOfBoundsException.
        ProductionDetailRes model = CommonAccessor.getResult(
                Config.URL_SELL_PRODUCE_DETAIL, params[0],
                ProductionDetailRes.class);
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
    protected void onPostExecute(ProductionDetailRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
