/*
 * Fetches the notice type options from Config.URL_GET_NOTICE_TYPE_OPTIONS through
 * CommonAccessor.getResult, typed as NewsAndNoticeTypeOptionsRes, and forwards them to an optional
 * listener. The listener field starts null, so tasks run without setListener simply skip the
 * callbacks. The result, null included, is handed over unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsAndNoticeTypeOptionsRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:公告取得分类
 */
public class NoticeTypeOptionsTask extends AsyncTaskEx<String, Void, NewsAndNoticeTypeOptionsRes> {
    private OnTaskStatusListener<NewsAndNoticeTypeOptionsRes> listener;

    public NoticeTypeOptionsTask(Activity act) {
    }

    public void setListener(OnTaskStatusListener<NewsAndNoticeTypeOptionsRes> l) {
        this.listener = l;
    }

    @Override
    protected NewsAndNoticeTypeOptionsRes doInBackground(String... params) {
        // params[0] is the whole request; execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        NewsAndNoticeTypeOptionsRes result = CommonAccessor.getResult(Config.URL_GET_NOTICE_TYPE_OPTIONS, params[0], NewsAndNoticeTypeOptionsRes.class);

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
    protected void onPostExecute(NewsAndNoticeTypeOptionsRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
