/*
 * Looks up a user by mobile number. The first string parameter is posted to
 * Config.URL_SEARCH_USER_BY_MOBILE and the reply is parsed as a SearchUserByMobileRes. The
 * optional listener is told before the request and handed the result afterwards, each time after
 * the base class hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.SearchUserByMobileRes;
import com.mellerex.njb.net.CommonAccessor;

public class SearchUserByMobileTask extends AsyncTaskEx<String, Void, SearchUserByMobileRes> {

    /**
     * Optional; while it is null both callbacks are skipped.
     */
    private OnTaskStatusListener<SearchUserByMobileRes> listener = null;

    public SearchUserByMobileTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<SearchUserByMobileRes> l) {
        this.listener = l;
    }

    @Override
    protected SearchUserByMobileRes doInBackground(String... params) {
        // Only params[0] is used; an empty parameter list throws ArrayIndexOutOfBoundsException.
        SearchUserByMobileRes model = CommonAccessor.getResult(
                Config.URL_SEARCH_USER_BY_MOBILE, params[0], SearchUserByMobileRes.class);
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
    protected void onPostExecute(SearchUserByMobileRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
