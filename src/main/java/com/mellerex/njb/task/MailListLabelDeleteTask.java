/*
 * Sends the request string to URL_MAIL_LIST_DELETE_BOOK_GROUP and returns the reply as a
 * BaseResult. The task forwards its start and its result to the optional listener. It stores
 * nothing locally.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class MailListLabelDeleteTask extends AsyncTaskEx<String, Void, BaseResult> {

    private OnTaskStatusListener<BaseResult> listener = null;

    /**
     * The Activity is not retained, so it can be released even while the task is running.
     */
    public MailListLabelDeleteTask(Activity act) {
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(final String... params) {
        // params[0] is the full request body, and any extra arguments are ignored.
        BaseResult model = CommonAccessor.getResult(Config.URL_MAIL_LIST_DELETE_BOOK_GROUP, params[0],
                BaseResult.class);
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
