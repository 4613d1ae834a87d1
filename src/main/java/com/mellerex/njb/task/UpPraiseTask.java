/*
 * Sends a praise request off the UI thread: doInBackground posts the first string parameter to the
 * praise endpoint and returns the parsed BaseResult, while onPreExecute and onPostExecute pass the
 * start and the result to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class UpPraiseTask extends AsyncTaskEx<String, Void, BaseResult> {
    private OnTaskStatusListener<BaseResult> listener = null;

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Only params[0] is read, so execute needs at least one string; a call with none throws
        // ArrayIndexOutOfBoundsException.
        BaseResult model = CommonAccessor.getResult(Config.URL_PINGYOUPAIHANG_PRAISE, params[0], BaseResult.class);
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
