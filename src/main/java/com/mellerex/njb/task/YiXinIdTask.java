/*
 * Requests an id: doInBackground posts params[0] to the get-id endpoint and returns a YiXinModel.
 * When Utils.isOK accepts the response, onPostExecute stores its request id on the application
 * instance before notifying the listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.Utils;

public class YiXinIdTask extends AsyncTaskEx<String, Void, YiXinModel> {
    private OnTaskStatusListener<YiXinModel> listener = null;

    public void setOnTaskStatusListener(OnTaskStatusListener<YiXinModel> l) {
        listener = l;
    }

    @Override
    protected YiXinModel doInBackground(String... params) {
        YiXinModel model = CommonAccessor.getResult(Config.URL_YIXIN_GETYIXINID, params[0], YiXinModel.class);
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
    protected void onPostExecute(YiXinModel result) {
        super.onPostExecute(result);
        // Unlike the weather tasks, there is no null check before Utils.isOK here.
        if (Utils.isOK(result)) {
            // The id goes into MyApplication's yxRequestId field, where other code can read it
            // after this task.
            MyApplication.getInstance().yxRequestId = result.getRequestId();
        }
        // The listener runs after the id is stored, so it can read yxRequestId right away.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
