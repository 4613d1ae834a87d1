/*
 * Saves plant and animal details through the farmer-details update endpoint: doInBackground posts
 * params[0], logs the endpoint, payload and outcome, and returns the BaseResult. The listener,
 * when set, hears when the task begins and receives the raw result, possibly null, when it ends.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class UpdatePlantAnimalMsgTask extends AsyncTaskEx<String, Void, BaseResult> {
    private Activity mActivity = null;
    private OnTaskStatusListener<BaseResult> listener = null;

    public UpdatePlantAnimalMsgTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<BaseResult> l) {
        listener = l;
    }

    @Override
    protected BaseResult doInBackground(String... params) {
        // Only the first parameter is sent; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        BaseResult result = CommonAccessor.getResult(Config.URL_UPDATE_FARMER_DETAILS, params[0], BaseResult.class);
        Log.e("MineFarmerDetailAct", "更新种养URL====" + Config.URL_UPDATE_FARMER_DETAILS);
        Log.e("MineFarmerDetailAct", "更新种养params[0]====" + params[0]);
        // A null result is logged as the text "null" rather than causing an exception, because
        // string concatenation handles null.
        Log.e("MineFarmerDetailAct", "更新种养result====" + result);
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
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
