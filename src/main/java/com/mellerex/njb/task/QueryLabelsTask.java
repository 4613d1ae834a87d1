/*
 * Posts the first string parameter to Config.URL_QUERY_LABELS and parses the reply as a
 * QueryLabelsRes. The optional listener is notified before the request and receives the labels
 * afterwards, each time after the base class hook.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.QueryLabelsRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 查询标签
 */
public class QueryLabelsTask extends AsyncTaskEx<String, Void, QueryLabelsRes> {

    /**
     * Optional; while it is null both callbacks are skipped.
     */
    private OnTaskStatusListener<QueryLabelsRes> listener = null;


    public void setListener(OnTaskStatusListener<QueryLabelsRes> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected QueryLabelsRes doInBackground(String... params) {

        // Only params[0] is used; an empty parameter list throws ArrayIndexOutOfBoundsException.
        QueryLabelsRes result = CommonAccessor.getResult(
                Config.URL_QUERY_LABELS, params[0], QueryLabelsRes.class);


        return result;
    }

    @Override
    protected void onPostExecute(QueryLabelsRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);

        }

    }
}
