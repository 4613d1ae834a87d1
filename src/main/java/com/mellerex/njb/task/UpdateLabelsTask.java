/*
 * Updates labels on the server: doInBackground hands params[0] and BaseResult.class to
 * CommonAccessor.getResult for the label update endpoint and returns its answer. The two UI-side
 * hooks forward the start and the result to the listener when one is set.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class UpdateLabelsTask extends AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity = null;
    private OnTaskStatusListener<BaseResult> listener = null;

    public UpdateLabelsTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Extra strings passed to execute are ignored; the payload must come first.
        BaseResult result = CommonAccessor.getResult(Config.URL_UPDATE_LABELS, params[0], BaseResult.class);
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
        // The result is forwarded without checks, so judging success is left to the listener.
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
