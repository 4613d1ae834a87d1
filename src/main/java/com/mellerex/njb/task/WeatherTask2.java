/*
 * Fetches weather data from the URL_WEATHER endpoint as a WeatherModel2. In onPostExecute it logs,
 * then saves an accepted result under the shared "weather" key, and only then calls the listener.
 * The order differs from WeatherTask, where the listener runs before saving.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class WeatherTask2 extends AsyncTaskEx<String, Void, WeatherModel2> {
    private Activity mActivity = null;
    private OnTaskStatusListener<WeatherModel2> listener = null;

    public WeatherTask2(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<WeatherModel2> l) {
        listener = l;
    }

    @Override
    protected WeatherModel2 doInBackground(String... params) {
        // This uses URL_WEATHER, a different constant from the URL_WEAHTER one used by
        // WeatherTask.
        WeatherModel2 model = CommonAccessor.getResult(Config.URL_WEATHER, params[0], WeatherModel2.class);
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
    protected void onPostExecute(WeatherModel2 result) {
        super.onPostExecute(result);
        Log.v("ldx", "ldx:w:" + (result != null ? result.toString() : ""));
        if (result != null) {
            // The null check guards Utils.isOK; rejected or missing responses keep the earlier
            // saved weather.
            if (Utils.isOK(result)) {
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather", result);
            }
        }
        // Since saving already happened, the listener can read the new "weather" entry from
        // storage.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
