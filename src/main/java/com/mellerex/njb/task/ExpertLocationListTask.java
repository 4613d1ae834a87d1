/*
 * Fetches expert region information by posting the first argument to the expert-location URL. The
 * ExpertLocationListResult is handed to an optional listener without being checked.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ExpertLocationListResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 专家区域信息Task
 */
public class ExpertLocationListTask extends AsyncTaskEx<String, Void, ExpertLocationListResult> {

    /**
     * Optional. When it is null, both callbacks are skipped.
     */
    private OnTaskStatusListener<ExpertLocationListResult> listener = null;

    public void setListener(OnTaskStatusListener<ExpertLocationListResult> l) {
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
    protected ExpertLocationListResult doInBackground(String... params) {
        // Only params[0] is sent; with an empty argument list, ArrayIndexOutOfBoundsException is
        // thrown before any request is made.
        ExpertLocationListResult modlResult = CommonAccessor.getResult(Config.URL_EXPERTLOCATION_LIST, params[0], ExpertLocationListResult.class);
        return modlResult;
    }

    @Override
    protected void onPostExecute(ExpertLocationListResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
