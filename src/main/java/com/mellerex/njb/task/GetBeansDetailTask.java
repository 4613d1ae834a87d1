/*
 * Fetches bean detail data from Config.URL_GET_BEANSDETAIL: doInBackground logs params[0], sends
 * it through CommonAccessor.getResult, logs the parsed GetBeansDetailModel and returns it. The
 * optional listener is called after the superclass hook in both onPreExecute and onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetBeansDetailModel;
import com.mellerex.njb.net.CommonAccessor;

public class GetBeansDetailTask extends AsyncTaskEx<String, Void, GetBeansDetailModel> {
    private OnTaskStatusListener<GetBeansDetailModel> listener = null;

    public GetBeansDetailTask(Activity act) {

    }

    public void setListener(OnTaskStatusListener<GetBeansDetailModel> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected GetBeansDetailModel doInBackground(String... params) {
        // The parameter and the result are logged at error level. Joining them to "" turns a null
        // into the text "null" before it reaches Log.e.
        Log.e("金豆明细请求参数为:", "" + params[0]);
        GetBeansDetailModel model = CommonAccessor.getResult(Config.URL_GET_BEANSDETAIL,
                params[0], GetBeansDetailModel.class);
        Log.e("金豆明细返回的数据为:", "" + model);
        return model;
    }

    @Override
    protected void onPostExecute(GetBeansDetailModel result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
