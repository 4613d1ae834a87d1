/*
 * Deletes a farming-tips question or answer by posting the first argument to its deletion URL. The
 * BaseResult, possibly null, is forwarded to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 删除种田贴士提问或回答内容-任务
 */

public class DeleteProblemAndContentTask extends AsyncTaskEx<String, Void, BaseResult> {

    private OnTaskStatusListener<BaseResult> listener = null;

    public DeleteProblemAndContentTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // With no arguments, params[0] throws ArrayIndexOutOfBoundsException before any request is
        // made.
        BaseResult model = CommonAccessor.getResult(Config.URL_DELETE_FARMER_CONDITION, params[0], BaseResult.class);
        return model;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null)
            listener.onPreExecute();
    }


    @Override
    protected void onPostExecute(BaseResult result) {
        // The superclass hook runs first, and then the listener receives the unchecked result.
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
