/*
 * Fetches a single reminder item, parsed as a ServiceFeedbackDetailItem, by posting the first
 * string parameter to Config.URL_GET_REMIND_ITEM through CommonAccessor. The optional listener is
 * notified before the request and receives the item afterwards, each time after the base class
 * hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServiceFeedbackDetailItem;
import com.mellerex.njb.net.CommonAccessor;

public class RemindDetailTask extends
        AsyncTaskEx<String, Void, ServiceFeedbackDetailItem> {

    /**
     * Optional; while it is null both callbacks are skipped and the fetched item is dropped.
     */
    private OnTaskStatusListener<ServiceFeedbackDetailItem> listener = null;

    public RemindDetailTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<ServiceFeedbackDetailItem> l) {
        this.listener = l;
    }

    @Override
    protected ServiceFeedbackDetailItem doInBackground(String... params) {
        // Only params[0] is sent, so execute needs at least one string.
        ServiceFeedbackDetailItem model = CommonAccessor.getResult(
                Config.URL_GET_REMIND_ITEM, params[0],
                ServiceFeedbackDetailItem.class);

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
    protected void onPostExecute(ServiceFeedbackDetailItem result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
