/*
 * Fetches weather data from the URL_WEAHTER endpoint: doInBackground posts params[0] and returns a
 * WeatherModel. onPostExecute calls the listener first, then logs the result and saves it in
 * shared preferences under "weather" when it is non-null and Utils.isOK accepts it.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WeatherModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class WeatherTask extends AsyncTaskEx<String, Void, WeatherModel> {
    private Activity mActivity = null;
    private OnTaskStatusListener<WeatherModel> listener = null;

    public WeatherTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<WeatherModel> l) {
        listener = l;
    }

    @Override
    protected WeatherModel doInBackground(String... params) {
        WeatherModel model = CommonAccessor.getResult(Config.URL_WEAHTER, params[0], WeatherModel.class);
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
    protected void onPostExecute(WeatherModel result) {
        super.onPostExecute(result);
        // The listener runs before saving, so reading "weather" from storage inside its callback
        // returns the previously saved copy.
        if (listener != null) {
            listener.onPostExecute(result);
        }
        // A null result is logged as an empty string instead of calling toString on null.
        Log.v("ldx", "ldx:w:" + (result != null ? result.toString() : ""));
        if (result != null) {
            if (Utils.isOK(result)) {
                // WeatherTask2 saves a WeatherModel2 under this same "weather" key, so whichever
                // task saves last overwrites the other.
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather", result);
            }
        }
    }
}
