/*
 * Writes the app user's tags: doInBackground sends params[0] to the user-tags update endpoint and
 * returns the BaseResult. It pairs with UserTagsTask, which reads tags from the get-tags endpoint,
 * and like it reports start and finish to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * the update tags task
 */
public class UpdateUserTagsTask extends AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity = null;
    private OnTaskStatusListener<BaseResult> listener = null;

    public UpdateUserTagsTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // The first string is the whole request payload; any further strings are not read.
        BaseResult result = CommonAccessor.getResult(Config.URL_UPDATE_APPUSER_TAGS, params[0], BaseResult.class);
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
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        // Without a listener the result is dropped, since nothing else here consumes it.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
