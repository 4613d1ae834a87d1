/*
 * Fetches a news item's detail by sending one request string to URL_NEWS_DETAIL and parsing
 * NewsOrNoticeDetailRes. NewsDetailTask parses the same type from
 * URL_GET_NEWSCENTER_QUERY_NOTICE_DETAIL instead. A set listener hears onPreExecute, then
 * onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsOrNoticeDetailRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 获取资讯详情
 */
public class NewNoticeDetailTask extends AsyncTaskEx<String, Void, NewsOrNoticeDetailRes> {

	private OnTaskStatusListener<NewsOrNoticeDetailRes> listener = null;

	public NewNoticeDetailTask(Activity act) {
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<NewsOrNoticeDetailRes> l) {
		this.listener = l;
	}

	@Override
	protected NewsOrNoticeDetailRes doInBackground(String... params) {
		// Only params[0] is read; execute must supply it.
		NewsOrNoticeDetailRes model = CommonAccessor.getResult(Config.URL_NEWS_DETAIL, params[0],
				NewsOrNoticeDetailRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(NewsOrNoticeDetailRes result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}
}
