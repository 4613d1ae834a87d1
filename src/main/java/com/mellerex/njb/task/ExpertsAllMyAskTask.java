/*
 * Fetches all of the user's questions or answers by posting the first argument to one list URL.
 * The ExpertsAskAnswerResult is relayed to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 我的全部提问或回答-任务
 */

public class ExpertsAllMyAskTask extends AsyncTaskEx<String, Void, ExpertsAskAnswerResult> {
    /**
     * This field has no initializer, so it is null until setListener is called, and the null
     * checks cover that case.
     */
    private OnTaskStatusListener<ExpertsAskAnswerResult> listener;

    public void setListener(OnTaskStatusListener<ExpertsAskAnswerResult> l) {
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
    protected ExpertsAskAnswerResult doInBackground(String... params) {
        // Only params[0] is posted, and the reply is returned unchecked.
        ExpertsAskAnswerResult model = CommonAccessor.getResult(Config.URL_MY_ASK_ANSWERS_LIST,
                params[0], ExpertsAskAnswerResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(ExpertsAskAnswerResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
