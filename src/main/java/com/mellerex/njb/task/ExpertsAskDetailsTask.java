/*
 * Fetches the details of one question and its answers by posting the first argument. The
 * ExpertsAskDetailsResult, possibly null, is passed to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ExpertsAskDetailsResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 提问与回答详情-任务
 */

public class ExpertsAskDetailsTask extends CallbackTask<ExpertsAskDetailsResult> {
    /**
     * This field has no initializer and is null until setListener is called, so the callbacks are
     * skipped until then.
     */
    private OnTaskStatusListener<ExpertsAskDetailsResult> listener;



    public void setListener(OnTaskStatusListener<ExpertsAskDetailsResult> l) {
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
    protected ExpertsAskDetailsResult doInBackground(String... params) {
        // Only params[0] is used; an empty argument list throws ArrayIndexOutOfBoundsException
        // before any request is made.
        ExpertsAskDetailsResult result = CommonAccessor.getResult(Config.URL_EXPERTS_ASK_DETAILS,
                params[0], ExpertsAskDetailsResult.class);
        return result;
    }

    @Override
    protected void onPostExecute(ExpertsAskDetailsResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
