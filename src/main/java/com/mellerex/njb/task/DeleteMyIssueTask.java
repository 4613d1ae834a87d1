/*
 * Posts a question-deletion request in the background and forwards the BaseResult to a listener,
 * which may be null, at start and finish.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 删除我的提问内容任务
 */
public class DeleteMyIssueTask extends AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity;
    private OnTaskStatusListener<BaseResult> listener = null;

    public DeleteMyIssueTask(Activity act) {
        this.mActivity = act;
    }

    /**
     * This setter takes the raw OnTaskStatusListener type, so the assignment to the typed field is
     * unchecked. Its name differs from the setListener used by sibling tasks.
     */
    public void setOnTaskStatusListener(OnTaskStatusListener listener) {
        this.listener = listener;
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

    @Override
    protected BaseResult doInBackground(String... strings) {
        // Only strings[0] is posted. The reply is returned without checks and reaches the listener
        // even when it is null.
        BaseResult model = CommonAccessor.getResult(Config.URL_DELETE_QUESTION, strings[0], BaseResult.class);
        return model;
    }
}
