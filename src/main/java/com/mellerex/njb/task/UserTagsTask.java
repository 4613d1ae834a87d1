/*
 * Reads the app user's tags: doInBackground posts params[0] to the get-tags endpoint and returns a
 * UserTagsRes. UpdateUserTagsTask writes to the matching update endpoint. The listener, if set,
 * learns when the task starts and receives the result, null included.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserTagsRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * the get tags task
 */
public class UserTagsTask extends AsyncTaskEx<String, Void, UserTagsRes> {
    private Activity mActivity = null;
    private OnTaskStatusListener<UserTagsRes> listener = null;

    public UserTagsTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<UserTagsRes> l) {
        listener = l;
    }

    @Override
    protected UserTagsRes doInBackground(String... params) {
        // UserTagsRes.class tells CommonAccessor.getResult what type to return.
        UserTagsRes result = CommonAccessor.getResult(Config.URL_GET_APPUSER_TAGS, params[0],
                UserTagsRes.class);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }


    @Override
    protected void onPostExecute(UserTagsRes result) {
        super.onPostExecute(result);
        // Nothing is cached; results reach callers only through the listener.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
