/*
 * Loads a notice detail from Config.URL_NEWS_DETAIL through CommonAccessor.getResult, typed as
 * NoticeDetialRes, and forwards it to an optional listener. The task takes no constructor
 * argument, and its listener setter is named setOnTaskStatusListener. Both hooks skip the listener
 * when none is set.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NoticeDetialRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:获取服务详情
 */
public class NoticeDetailTask extends AsyncTaskEx<String, Void, NoticeDetialRes> {
    private OnTaskStatusListener<NoticeDetialRes> listener;

    public void setOnTaskStatusListener(OnTaskStatusListener<NoticeDetialRes> listener) {
        this.listener = listener;
    }

    @Override
    protected NoticeDetialRes doInBackground(String... params) {

        // Only params[0] is sent; running the task without arguments throws
        // ArrayIndexOutOfBoundsException.
        NoticeDetialRes result = CommonAccessor.getResult(Config.URL_NEWS_DETAIL, params[0], NoticeDetialRes.class);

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
    protected void onPostExecute(NoticeDetialRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

}
