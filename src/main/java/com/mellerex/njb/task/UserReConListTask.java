/*
 * Posts params[0] to the endpoint named URL_USER_CONTACT_UP_LIST and returns the BaseResult. The
 * listener, if set, is notified before the request and given the result afterwards.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class UserReConListTask extends AsyncTaskEx<String, Void, BaseResult> {
    private OnTaskStatusListener<BaseResult> listener = null;

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Only params[0] is sent; execute must be called with at least one string.
        BaseResult model = CommonAccessor.getResult(Config.URL_USER_CONTACT_UP_LIST, params[0], BaseResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        // Nothing is stored here; the listener is the only consumer of the result.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
