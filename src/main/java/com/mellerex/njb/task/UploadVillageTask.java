/*
 * Uploads village data: doInBackground posts params[0] to the village upload endpoint and returns
 * an UploadVillageRes rather than a plain BaseResult. The listener is typed to match, so it
 * receives that response type directly.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UploadVillageRes;
import com.mellerex.njb.net.CommonAccessor;

public class UploadVillageTask extends AsyncTaskEx<String, Void, UploadVillageRes> {
    private OnTaskStatusListener<UploadVillageRes> listener = null;

    public UploadVillageTask(Activity act) {
    }

    public void setListener(OnTaskStatusListener<UploadVillageRes> l) {
        listener = l;
    }

    @Override
    protected UploadVillageRes doInBackground(String... params) {
        // CommonAccessor.getResult is given UploadVillageRes.class, which fixes the type this
        // method hands back.
        UploadVillageRes model = CommonAccessor.getResult(Config.URL_UPLOAD_VILLAGE, params[0], UploadVillageRes.class);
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
    protected void onPostExecute(UploadVillageRes result) {
        super.onPostExecute(result);
        // The listener gets the result unchanged, including null.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
