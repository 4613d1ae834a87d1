/*
 * Uploads a reminder with attached files. The request body is not taken from execute's parameters.
 * It is a string stored earlier in shared-preference storage under "remind_callback", posted to
 * Config.URL_REMIND_UPLOAD together with filePaths. The two-stage listener also gets a
 * doInBackground callback; unlike PublishTaskTask, nothing is saved after the upload.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;

public class RemindUploadTask extends
        AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity = null;
    private OnTaskStatusListener2<BaseResult> listener = null;
    /**
     * Handed unchanged to the upload call; it stays null unless setFilePaths is called before the
     * task runs.
     */
    private ArrayList<String> filePaths;

    public RemindUploadTask(Activity act) {
        this.mActivity = act;
    }

    public void setListener(OnTaskStatusListener2<BaseResult> l) {
        this.listener = l;
    }

    public void setFilePaths(ArrayList<String> filePaths) {
        this.filePaths = filePaths;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Fires inside the background step, before the stored string is read.
        if (listener != null) {
            listener.doInBackground();
        }
        BaseResult model = null;
        String requestModel = StorageFactory.getInstance()
                .getSharedPreference(mActivity).getString("remind_callback");
        // When the stored string is empty by StringUtils.isEmpty, no request is sent and null goes
        // to the listener's onPostExecute. Calling toString on a String returns the same text.
        if (!StringUtils.isEmpty(requestModel)) {
            model = CommonAccessor.getResult(Config.URL_REMIND_UPLOAD, requestModel.toString(), filePaths, BaseResult.class);
        }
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
    protected void onPostExecute(BaseResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
