/*
 * Sends weather settings: doInBackground posts params[0] to the set-config endpoint and returns a
 * WeatherSetConfigRes, and the hooks tell an optional listener about the start and the result.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WeatherSetConfigRes;
import com.mellerex.njb.net.CommonAccessor;

public class WeatherSetConfigTask extends AsyncTaskEx<String, Void, WeatherSetConfigRes> {
    private OnTaskStatusListener<WeatherSetConfigRes> listener = null;

    public void setListener(OnTaskStatusListener<WeatherSetConfigRes> l) {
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
    protected WeatherSetConfigRes doInBackground(String... params) {
        // Unlike WeatherGetConfigTask, nothing is cached, so the stored "weather_config" stays as
        // last fetched.
        WeatherSetConfigRes model = CommonAccessor.getResult(Config.URL_WEATHER_SET_CONFIG, params[0], WeatherSetConfigRes.class);
        return model;
    }

    @Override
    protected void onPostExecute(WeatherSetConfigRes result) {
        super.onPostExecute(result);
        // The result is passed on unchecked, null included.
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}
