/*
 * Loads the farmer list from Config.URL_GET_FARMERLIST and caches a good reply: doInBackground
 * sends params[0] through CommonAccessor.getResult. onPostExecute then stores the FarmerList under
 * the key "farmer_list" in the shared preference store for the constructor's Activity. After that
 * it hands the result to the optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class FarmerListTask extends AsyncTaskEx<String, Void, FarmerList> {

    /**
     * Used only in onPostExecute to open the shared preference store for caching.
     */
    private Activity mActivity = null;
    private OnTaskStatusListener<FarmerList> listener = null;

    public FarmerListTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<FarmerList> l) {
        listener = l;
    }

    @Override
    protected FarmerList doInBackground(String... params) {
        FarmerList model = CommonAccessor.getResult(Config.URL_GET_FARMERLIST, params[0], FarmerList.class);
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
    protected void onPostExecute(FarmerList result) {
        super.onPostExecute(result);
        // The cache is written only when the result is non-null and Utils.isOK accepts it, so a
        // failed reply leaves any saved list as it was. The save call comes before the listener
        // call.
        if (result != null && Utils.isOK(result)) {
            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("farmer_list", result);
        }
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
