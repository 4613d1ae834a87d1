/*
 * Fetches either the user's questions or the user's answers into ExpertsAskAnswerResult, choosing
 * the URL from a type flag. setType must be called before execution, because doInBackground reads
 * the flag.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 我的提问回答-任务
 */

public class ExpertsAskAnswerTask extends CallbackTask<ExpertsAskAnswerResult> {
    private OnTaskStatusListener<ExpertsAskAnswerResult> listener;

    /**
     * The default of 0 selects the questions URL. Any other value, such as 1 or -1, selects the
     * answers URL.
     */
    private int type = 0;

    public void setListener(OnTaskStatusListener<ExpertsAskAnswerResult> l) {
        listener = l;
    }

    public void setType(int obt) {
        type = obt;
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
        ExpertsAskAnswerResult molde;
        // The flag is read at run time, so a later setType does not change a task that has already
        // started.
        if (type == 0) {
            molde = CommonAccessor.getResult(Config.URL_MY_QUESTIONS,
                    params[0], ExpertsAskAnswerResult.class);
        } else {
            molde = CommonAccessor.getResult(Config.URL_MY_ANSWERSS,
                    params[0], ExpertsAskAnswerResult.class);
        }

        return molde;
    }

    @Override
    protected void onPostExecute(ExpertsAskAnswerResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            // Both result kinds reach the same listener, so the caller must know which type it
            // asked for.
            listener.onPostExecute(result);
        }
    }
}
