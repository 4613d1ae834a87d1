/*
 * Loads price history as a PriceHistoryDetail by posting the first string parameter to
 * Config.URL_PRICE_HISTORY_DATA_ through CommonAccessor. Unlike its sibling tasks, it notifies the
 * listener before calling the base class, in both onPreExecute and onPostExecute.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceHistoryDetail;
import com.mellerex.njb.net.CommonAccessor;

public class PriceHistoryTask extends AsyncTaskEx<String, String[], PriceHistoryDetail> {


    private OnTaskStatusListener<PriceHistoryDetail> listener = null;

    public void setListener(OnTaskStatusListener<PriceHistoryDetail> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {

        // The listener runs first, so its work comes before the base class's pre-execute step.
        if (listener != null) {
            listener.onPreExecute();
        }
        super.onPreExecute();
    }




    @Override
    protected PriceHistoryDetail doInBackground(String... params) {


        // Only params[0] is used; an empty parameter list throws ArrayIndexOutOfBoundsException
        // here.
        PriceHistoryDetail model = CommonAccessor.getResult(
                Config.URL_PRICE_HISTORY_DATA_, params[0], PriceHistoryDetail.class);


        return model;


    }

    @Override
    protected void onPostExecute(PriceHistoryDetail result) {
        if (listener != null) {
            listener.onPostExecute(result);

        }
        super.onPostExecute(result);
    }

}
