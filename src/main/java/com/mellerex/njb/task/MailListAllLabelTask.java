/*
 * Requests URL_MAIL_LIST_GET_BOOK_GROUP_LIST with the request string in params[0] and parses the
 * reply into MailListAllLabelRes. The optional listener must be set before execute, because
 * onPreExecute and onPostExecute only read the field. No result is stored locally.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MailListAllLabelRes;
import com.mellerex.njb.net.CommonAccessor;

public class MailListAllLabelTask extends AsyncTaskEx<String, Void, MailListAllLabelRes> {

    private OnTaskStatusListener<MailListAllLabelRes> listener = null;

    /**
     * The Activity is not stored, so the task keeps no reference to it.
     */
    public MailListAllLabelTask(Activity act) {
    }

    public void setListener(OnTaskStatusListener<MailListAllLabelRes> l) {
        this.listener = l;
    }

    @Override
    protected MailListAllLabelRes doInBackground(final String... params) {
        // CommonAccessor.getResult does both the request and the parsing. A missing params[0]
        // throws before any request is made.
        MailListAllLabelRes model = CommonAccessor.getResult(Config.URL_MAIL_LIST_GET_BOOK_GROUP_LIST, params[0],
                MailListAllLabelRes.class);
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
    protected void onPostExecute(MailListAllLabelRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
