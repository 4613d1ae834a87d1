/*
 * Publishes a task together with attached files. The request body does not come from execute's
 * parameters. It is a PublishTaskRequestModel stored earlier in shared-preference storage under
 * "my_task_callback", whose toString form is posted to Config.URL_PUBLISH_TASK with filePaths. A
 * successful BaseResult is then saved under "publish_task". The two-stage listener also gets a
 * doInBackground callback.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.requestmodel.PublishTaskRequestModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

public class PublishTaskTask extends AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity = null;
    private OnTaskStatusListener2<BaseResult> listener = null;
    /**
     * Handed unchanged to the upload call; it stays null unless setFilePaths is called before the
     * task runs.
     */
    private ArrayList<String> filePaths;

    public PublishTaskTask(Activity act) {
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
        // Fires inside the background step, before the stored request is read.
        if (listener != null) {
            listener.doInBackground();
        }
        PublishTaskRequestModel requestModel = StorageFactory.getInstance()
                .getSharedPreference(mActivity).getDao("my_task_callback", PublishTaskRequestModel.class);
        BaseResult model = null;
        // If nothing is stored under the key, no request is sent and null reaches onPostExecute;
        // the listener is still called there and nothing is saved.
        if (requestModel != null) {
            model = CommonAccessor.getResult(Config.URL_PUBLISH_TASK, requestModel.toString(), filePaths, BaseResult.class);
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
        // The null check keeps Utils.isOK from seeing null; only a successful response overwrites
        // the "publish_task" entry.
        if (result != null && Utils.isOK(result)) {
            StorageFactory.getInstance().getSharedPreference(mActivity)
                    .saveDao("publish_task", result);
        }
    }
}
