/*
 * Fetches recommended knowledge entries as an ArgKnowledgeModel2. The first string parameter is
 * posted to Config.URL_QUERY_RECOMAND_KNOWLEDGE through CommonAccessor. The optional listener is
 * told before the request and handed the result afterwards, each time after the base class hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.net.CommonAccessor;

public class QueryRecomandKnowledgeTask extends
        AsyncTaskEx<String, Void, ArgKnowledgeModel2> {
    /**
     * Optional; while it is null the pre- and post-execute callbacks are skipped and the result is
     * dropped.
     */
    private OnTaskStatusListener<ArgKnowledgeModel2> listener = null;

    public QueryRecomandKnowledgeTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<ArgKnowledgeModel2> l) {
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
    protected ArgKnowledgeModel2 doInBackground(String... params) {
        // Only params[0] is sent, so execute must be given at least one string.
        ArgKnowledgeModel2 model = CommonAccessor.getResult(
                Config.URL_QUERY_RECOMAND_KNOWLEDGE, params[0],
                ArgKnowledgeModel2.class);
        return model;
    }

    @Override
    protected void onPostExecute(ArgKnowledgeModel2 result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);

        }

    }

}
