/*
 * Queries the news center list from URL_GET_NEWS_CENTER with one request string and returns the
 * NewsListModel as parsed. Unlike NewsListTask, item content is not decoded here. A set listener
 * hears onPreExecute, then onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 新闻中心列表查询
 */
public class NewsCenterListTask extends AsyncTaskEx<String, Void, NewsListModel> {

	private OnTaskStatusListener<NewsListModel> listener = null;

	public NewsCenterListTask(Activity act) {
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<NewsListModel> l) {
		this.listener = l;
	}

	@Override
	protected NewsListModel doInBackground(String... params) {
		// Only params[0] is read; execute must supply it.
		NewsListModel model = CommonAccessor.getResult(Config.URL_GET_NEWS_CENTER, params[0], NewsListModel.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(NewsListModel result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}
}
