/*
 * Fetches a Jiangsu news list from Config.URL_JIANGSU_NEWS_LIST by sending the first string
 * parameter through CommonAccessor.getResult. The resulting JiangSuNewsList is passed to the
 * optional listener, which is also notified before the request.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.JiangSuNewsList;
import com.mellerex.njb.net.CommonAccessor;

public class JiangSuNewsListTask extends AsyncTaskEx<String, Void, JiangSuNewsList> {

	private OnTaskStatusListener<JiangSuNewsList> listener = null;

	public JiangSuNewsListTask(Activity act) {
		
	}

	/**
	 * Set before execute, or the listener misses onPreExecute.
	 */
	public void setListener(OnTaskStatusListener<JiangSuNewsList> l) {
		this.listener = l;
	}

	/**
	 * Only params[0] is read, so execute with no arguments throws.
	 */
	@Override
	protected JiangSuNewsList doInBackground(String... params) {
		JiangSuNewsList model = CommonAccessor.getResult(
				Config.URL_JIANGSU_NEWS_LIST, params[0], JiangSuNewsList.class);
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
	protected void onPostExecute(JiangSuNewsList result) {
		super.onPostExecute(result);
		// The list is forwarded unchanged, with no success check or caching.
		if (listener != null) {
			listener.onPostExecute(result);
		}

	}
}
