/*
 * Runs a combined search by posting the first string parameter to Config.URL_GET_FARMER_CONDITION,
 * and parses the reply as a SearchAllProblemAndContentRes. The optional listener is notified
 * before the request and receives the parsed result afterwards, each time after the base class
 * hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.SearchAllProblemAndContentRes;
import com.mellerex.njb.net.CommonAccessor;

public class SearchAllProblemAndContentTask extends
        AsyncTaskEx<String, Void, SearchAllProblemAndContentRes> {

    /**
     * Optional; while it is null both callbacks are skipped and the search result is dropped.
     */
    private OnTaskStatusListener<SearchAllProblemAndContentRes> listener = null;

    public SearchAllProblemAndContentTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<SearchAllProblemAndContentRes> l) {
        this.listener = l;
    }

    @Override
    protected SearchAllProblemAndContentRes doInBackground(String... params) {
        // Only params[0] is sent, so execute must be given at least one string.
        SearchAllProblemAndContentRes model = CommonAccessor.getResult(
                Config.URL_GET_FARMER_CONDITION, params[0], SearchAllProblemAndContentRes.class);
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
    protected void onPostExecute(SearchAllProblemAndContentRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
