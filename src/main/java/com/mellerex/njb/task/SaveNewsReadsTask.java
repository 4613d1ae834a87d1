/*
 * Posts the first string parameter to Config.URL_SAVE_READ_RECORD and returns the server's
 * BaseResult. The optional listener is notified before the request and receives the result
 * afterwards, each time after the base class hook.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

//保存是否已读新闻
public class SaveNewsReadsTask extends AsyncTaskEx<String, Void, BaseResult> {

    /**
     * Optional; while it is null the result is not passed on.
     */
    private OnTaskStatusListener<BaseResult> listener = null;

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        this.listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Only params[0] is used; an empty parameter list throws ArrayIndexOutOfBoundsException.
        BaseResult model = CommonAccessor.getResult(
                Config.URL_SAVE_READ_RECORD, params[0], BaseResult.class);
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
