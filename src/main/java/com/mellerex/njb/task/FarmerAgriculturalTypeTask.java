/*
 * Fetches agricultural type data: doInBackground sends params[0] to
 * Config.URL_GET_AGRICULTURAL_TYPE through CommonAccessor.getResult and parses the reply as
 * FarmerAgriculturalTypeRes. Unlike the guidance tasks, the superclass hook runs first and the
 * optional listener second, in both onPreExecute and onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.FarmerAgriculturalTypeRes;
import com.mellerex.njb.net.CommonAccessor;

public class FarmerAgriculturalTypeTask extends AsyncTaskEx<String, Void, FarmerAgriculturalTypeRes> {

    private Activity mActivity = null;
    private OnTaskStatusListener<FarmerAgriculturalTypeRes> listener = null;

    public FarmerAgriculturalTypeTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<FarmerAgriculturalTypeRes> l) {
        listener = l;
    }

    @Override
    protected FarmerAgriculturalTypeRes doInBackground(String... params) {

        FarmerAgriculturalTypeRes result = CommonAccessor.getResult(Config.URL_GET_AGRICULTURAL_TYPE, params[0],
                FarmerAgriculturalTypeRes.class);
        // The URL, the parameter and the parsed result are written to the error log under the
        // ChoosePlantOrAnimalAct tag once the request has returned. Because the result is joined
        // by string concatenation, a null result prints as "null".
        Log.e("ChoosePlantOrAnimalAct", "请求种养殖种类url====" + Config.URL_GET_AGRICULTURAL_TYPE);
        Log.e("ChoosePlantOrAnimalAct", "请求种养殖种类params[0]====" + params[0]);
        Log.e("ChoosePlantOrAnimalAct", "请求种养殖种类result====" + result);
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
    protected void onPostExecute(FarmerAgriculturalTypeRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
