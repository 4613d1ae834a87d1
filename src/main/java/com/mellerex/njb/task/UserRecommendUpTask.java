/*
 * Submits a user recommendation: doInBackground posts params[0] to the recommend-up endpoint and
 * returns a UserRecommendAddResult. A listener, when present, is called as the task starts and
 * again with the response.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserRecommendAddResult;
import com.mellerex.njb.net.CommonAccessor;

public class UserRecommendUpTask extends AsyncTaskEx<String, Void, UserRecommendAddResult> {
    private OnTaskStatusListener<UserRecommendAddResult> listener = null;

    public void setListener(OnTaskStatusListener<UserRecommendAddResult> l) {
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
    protected UserRecommendAddResult doInBackground(String... params) {
        // Only the first string is sent; an empty argument list throws
        // ArrayIndexOutOfBoundsException.
        UserRecommendAddResult model = CommonAccessor.getResult(Config.URL_USER_RECOMMEND_UP, params[0], UserRecommendAddResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(UserRecommendAddResult result) {
        super.onPostExecute(result);
        // No success check happens here; the listener sees failures too.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
