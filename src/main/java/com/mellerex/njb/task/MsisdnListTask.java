/*
 * Fetches the phone number segment list from URL_GET_MSISDN as a MsisdnList. The optional listener
 * gets the result first. An accepted result is then cached together with the time it was saved.
 * The Activity is kept only to reach shared preferences.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MsisdnList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.Utils;

/**
 * 获取手机号码段
 * 
 */
public class MsisdnListTask extends AsyncTaskEx<String, Void, MsisdnList> {

    private Activity mActivity = null;
    private OnTaskStatusListener<MsisdnList> listener = null;

    public MsisdnListTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<MsisdnList> l) {
        this.listener = l;
    }

    @Override
    protected MsisdnList doInBackground(String... params) {
        // Only params[0] is sent as the request body.
        MsisdnList model = CommonAccessor.getResult(Config.URL_GET_MSISDN, params[0], MsisdnList.class);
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
    protected void onPostExecute(MsisdnList result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }

        // This debug log runs for every result, including null.
        Log.d("mytest", "====" + result);

        // 把返回值和保存时间保存到本地
        if (result != null && Utils.isOK(result)) {
            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("msisdn_list", result);

            StorageFactory.getInstance().getSharedPreference(mActivity)
                    .saveString("msisdn_list_save_time", DateUtils.getDate());
        }
    }
}
