/*
 * Fetches the honor list from Config.URL_HONOR_LIST. The first string parameter is sent via
 * CommonAccessor.getResult and parsed into HonorRes. The optional listener is notified before the
 * call and gets the result afterwards.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.HonorRes;
import com.mellerex.njb.net.CommonAccessor;

public class HonorListTask extends AsyncTaskEx<String, Void, HonorRes> {

    private OnTaskStatusListener<HonorRes> listener = null;

    public HonorListTask(Activity act) {

    }

    /**
     * Set before execute, or the start notification is missed.
     */
    public void setListener(OnTaskStatusListener<HonorRes> l) {
        this.listener = l;
    }

    /**
     * Only params[0] is read, and calling execute with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected HonorRes doInBackground(String... params) {
        HonorRes model = CommonAccessor.getResult(Config.URL_HONOR_LIST, params[0], HonorRes.class);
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
    protected void onPostExecute(HonorRes result) {
        super.onPostExecute(result);
        // The result is passed on unchanged, so failed or null replies are the listener's to
        // handle.
        if (listener != null){
            listener.onPostExecute(result);
        }
    }

}
