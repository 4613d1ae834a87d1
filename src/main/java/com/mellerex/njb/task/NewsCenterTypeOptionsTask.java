/*
 * Gets the news center category options used as query filters, choosing between two endpoints by
 * the isMqt flag given to the constructor. The flag is fixed for the task's life, so a different
 * endpoint needs a new task. A set listener hears onPreExecute, then onPostExecute with the parsed
 * options.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsAndNoticeTypeOptionsRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 获取新闻中心资讯类别查询条件
 */
public class NewsCenterTypeOptionsTask extends AsyncTaskEx<String, Void, NewsAndNoticeTypeOptionsRes> {

	/**
	 * Set only in the constructor; true selects URL_GET_NEWSCENTER_TYPE_OPTIONS_MQT, false selects
	 * URL_GET_NEWSCENTER_TYPE_OPTIONS.
	 */
	private boolean isMqt = false;
	private OnTaskStatusListener<NewsAndNoticeTypeOptionsRes> listener = null;

	public NewsCenterTypeOptionsTask(Activity act, boolean isMqt) {
		this.isMqt = isMqt;
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<NewsAndNoticeTypeOptionsRes> l) {
		this.listener = l;
	}

	@Override
	protected NewsAndNoticeTypeOptionsRes doInBackground(String... params) {
		NewsAndNoticeTypeOptionsRes model = null;
		// Both branches send the same params[0] and parse the same type; only the URL differs.
		if (isMqt) {
			model = CommonAccessor.getResult(Config.URL_GET_NEWSCENTER_TYPE_OPTIONS_MQT, params[0],
					NewsAndNoticeTypeOptionsRes.class);
		} else {
			model = CommonAccessor.getResult(Config.URL_GET_NEWSCENTER_TYPE_OPTIONS, params[0],
					NewsAndNoticeTypeOptionsRes.class);
		}
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(NewsAndNoticeTypeOptionsRes result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}
