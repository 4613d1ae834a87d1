/*
 * Takes the weather response, stores it on the activity as cachedWeather and has
 * JXNewMainAct.showWeatherOf draw it. On success it also saves the fetch's time slot and clock
 * time in CacheManager prefs under last_weather_pot and last_weather_update_time. Any unsuccessful
 * result, including a null one, redraws cachedWeather if it is set, so a bad fetch never clears
 * good weather.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.view.View;

import com.mellerex.njb.R;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.WeatherModel;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.ResponseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the weather response and records when it was fetched; on failure falls back to the last
 * good weather.
 */
final class JXNewMainActWeatherCallback implements RequestCallback {
    final JXNewMainAct activity;

    JXNewMainActWeatherCallback(JXNewMainAct activity) {
        this.activity = activity;
    }

    /**
     * A transport failure does nothing; only an unsuccessful result passed to onSuccess triggers
     * the cached-weather fallback.
     */
    @Override
    public void onFailure() {
        // 不处理
    }

    @Override
    public void onSuccess(Object responseObj) {
        WeatherModel weatherModel = (WeatherModel)responseObj;
        // A null response takes the else branch, where it gets the generic error text when no
        // weather is cached.
        if(weatherModel != null && ResponseUtil.isSuccess(weatherModel)){

            Date curDate =  new Date(System.currentTimeMillis());
            String today = new SimpleDateFormat("yyyyMMdd").format(curDate);
            // All three formats read the same curDate, so day, slot and minute describe one
            // instant; "HH" gives 00 to 23, so parseInt yields 0 to 23.
            String curHour = new SimpleDateFormat("HH").format(curDate);
            String curMinute = new SimpleDateFormat("HH:mm").format(curDate);
            //记录最近天气更新时间段
            CacheManager.init();
            // Key is date plus time slot, for example "20240305-" followed by the slot for hour
            // 14, so later fetches can tell whether this slot was already fetched.
            CacheManager.getPrefs(activity.context).put("last_weather_pot",today+"-"+JXNewMainAct.hourToSlot(Integer.parseInt(curHour)));
            //记录最近天气更新时间
            CacheManager.init();
            CacheManager.getPrefs(activity.context).put("last_weather_update_time",curMinute);

            // Stored before drawing, so a later failed fetch can redraw this model.
            activity.cachedWeather = weatherModel;
            JXNewMainAct.showWeatherOf(activity, activity.cachedWeather);

        }else{
            // A failed fetch keeps showing the cached weather; a toast appears only when nothing
            // is cached.
            if(activity.cachedWeather != null){
                JXNewMainAct.showWeatherOf(activity, activity.cachedWeather);
            }else{
                activity.weatherLayout.setVisibility(View.INVISIBLE);
                if(weatherModel != null) {
                    // The server's own message is preferred over the generic text.
                    MessageUtils.showToast(activity.context, weatherModel.responseDesc);
                }else{
                    MessageUtils.showToast(activity.context, activity.getString(R.string.weather_update_error));
                }
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
