/*
 * Fetches the weather settings: doInBackground posts params[0] to the get-config endpoint, and
 * onPostExecute saves an accepted response in shared preferences under "weather_config" before
 * calling the listener. WeatherSetConfigTask sends settings to the matching set-config endpoint.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WeatherGetConfigRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class WeatherGetConfigTask extends AsyncTaskEx<String, Void, WeatherGetConfigRes> {
    private OnTaskStatusListener<WeatherGetConfigRes> listener = null;
    Activity mActivity;

    public WeatherGetConfigTask(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setListener(OnTaskStatusListener<WeatherGetConfigRes> l) {
        listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected WeatherGetConfigRes doInBackground(String... params) {
        WeatherGetConfigRes model = CommonAccessor.getResult(Config.URL_WEATHER_GET_CONFIG, params[0], WeatherGetConfigRes.class);
        return model;
    }

    @Override
    protected void onPostExecute(WeatherGetConfigRes result) {
        super.onPostExecute(result);
        // The null check comes before Utils.isOK, so a missing response skips saving and leaves
        // the stored copy unchanged.
        if (result != null) {
            if (Utils.isOK(result)) {
                // Saving happens before the listener is called, so a listener that reads
                // "weather_config" sees the value just fetched.
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("weather_config", result);
            }
        }
        // The listener is called whether or not the response was saved.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
