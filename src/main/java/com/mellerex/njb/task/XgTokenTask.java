/*
 * Uploads a token: doInBackground posts params[0] to the token upload endpoint and returns the
 * BaseResult, with start and result forwarded to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * The progress type is String, not Void as in the other tasks, though nothing here publishes
 * progress.
 */
public class XgTokenTask extends AsyncTaskEx<String, String, BaseResult> {
    private OnTaskStatusListener<BaseResult> listener = null;

    /**
     * The setter is named setOnTaskStatusListener, unlike setListener in most of the other tasks,
     * so callers must use this name.
     */
    public void setOnTaskStatusListener(OnTaskStatusListener<BaseResult> l) {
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
        BaseResult mold = CommonAccessor.getResult(Config.URL_XGTOKEN_UP, params[0], BaseResult.class);
        return mold;
    }

    @Override
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
