/*
 * Stores two SDK settings, the batch report URL and a log flag, in one private SharedPreferences
 * file behind a process-wide singleton. Each getter rereads the file, so a value written by a
 * setter is seen at once. Setters write with commit(), which blocks until the write is done.
 */
package com.mellerex.yun.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPreference {
    public static final String SP_NAME = "com.mellerex.yun.preference.sdkpreference";// shares file name
    private static final String TAG = SdkPreference.class.getSimpleName();

    private SharedPreferences spf = null;

    private static final String BASE_URL = "base_url";
    private static final String SHOW_LOG = "show_log";

    private Context context;
    /**
     * Created on the first getInstance call and kept for the process; the Context given then is
     * used for every later read and write.
     */
    private static SdkPreference instance;

    private SdkPreference() {}

    /**
     * construction
     * 
     * @param con Context
     */
    private SdkPreference(Context con) {
        this.context = con;
    }

    /**
     * get instance
     * 
     * @param receivedContext Context
     * @return SdkPreference
     */
    public synchronized static SdkPreference getInstance(Context receivedContext) {
        // Later calls ignore their Context argument; synchronized so two first callers cannot
        // build two instances.
        if(instance == null) {
            instance = new SdkPreference(receivedContext);
        }
        return instance;
    }

    /**
     * get batch stat url.
     * 
     * @return string
     */
    public String getBatchStatUrl() {
        spf = context.getSharedPreferences(SdkPreference.SP_NAME, Context.MODE_PRIVATE);
        // Falls back to the built-in default URL when no URL has been stored.
        String url = spf.getString(BASE_URL, "http://daq.stats.example:8970/statisGether/androidGzipGether.html");
        return url;
    }

    /**
     * show yun log or not.
     * 
     * @return boolean
     */
    public boolean isShowLog() {
        spf = context.getSharedPreferences(SdkPreference.SP_NAME, Context.MODE_PRIVATE);
        // Defaults to true when the flag was never set.
        boolean showLog = spf.getBoolean(SHOW_LOG, true);
        return showLog;
    }

    /**
     * set BatchStat url.
     * 
     * @param batchStatUrl String
     */
    public void setBatchStatUrl(String batchStatUrl) {

        spf = context.getSharedPreferences(SdkPreference.SP_NAME, Context.MODE_PRIVATE);
        spf.edit().putString(BASE_URL, batchStatUrl).commit();
    }

    /**
     * show yun log or not.
     * 
     * @param isDebug boolean
     */
    public void setShowLog(boolean isDebug) {
        spf = context.getSharedPreferences(SdkPreference.SP_NAME, Context.MODE_PRIVATE);
        spf.edit().putBoolean(SHOW_LOG, isDebug).commit();
    }

}
