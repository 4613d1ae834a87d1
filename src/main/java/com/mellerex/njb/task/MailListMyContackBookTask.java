/*
 * Requests URL_GET_MY_CONTACK_BOOK with the string in params[0] and parses the reply into
 * MailListMyContackBookRes. The optional listener hears when the task starts and receives the
 * result. Nothing is written to local storage.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.net.CommonAccessor;

public class MailListMyContackBookTask extends AsyncTaskEx<String, Void, MailListMyContackBookRes> {

    private OnTaskStatusListener<MailListMyContackBookRes> listener = null;

    /**
     * The Activity parameter is ignored, and the task holds no reference to it.
     */
    public MailListMyContackBookTask(Activity act) {
    }

    public void setListener(OnTaskStatusListener<MailListMyContackBookRes> l) {
        this.listener = l;
    }

    @Override
    protected MailListMyContackBookRes doInBackground(final String... params) {
        // The reply type is the same one MailListAddContactTask returns, so one listener type can
        // handle both tasks.
        MailListMyContackBookRes model = CommonAccessor.getResult(Config.URL_GET_MY_CONTACK_BOOK, params[0],
                MailListMyContackBookRes.class);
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
    protected void onPostExecute(MailListMyContackBookRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
