/*
 * Fetches the user recommendation list: doInBackground posts params[0] to the recommend-list
 * endpoint and returns a UserRecommendListResult. The optional listener hears about the start and
 * receives that typed result when the task ends.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserRecommendListResult;
import com.mellerex.njb.net.CommonAccessor;

public class UserRecommendListTask extends AsyncTaskEx<String, Void, UserRecommendListResult> {
    private OnTaskStatusListener<UserRecommendListResult> listener = null;

    public void setListener(OnTaskStatusListener<UserRecommendListResult> l) {
        listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected UserRecommendListResult doInBackground(String... params) {
        // The result class passed to CommonAccessor.getResult decides the type returned and
        // forwarded.
        UserRecommendListResult mResult = CommonAccessor.getResult(Config.URL_USER_RECOMMEND_GET_LIST, params[0], UserRecommendListResult.class);
        return mResult;
    }

    @Override
    protected void onPostExecute(UserRecommendListResult result) {
        super.onPostExecute(result);
        // A null result is passed on as is, so the listener must handle it.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
