/*
 * Requests a notice list from Config.URL_NEWS_LIST through CommonAccessor.getResult and passes the
 * NewsListModel to an optional listener. Each hook forwards to the listener only when it is
 * non-null, and the result is handed over unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 服务公告-列表
 * 
 *
 */
public class NoticeListTask extends AsyncTaskEx<String, Void, NewsListModel> {
	private OnTaskStatusListener<NewsListModel> listener = null;
	
	public NoticeListTask(Activity act){
	}
	
	public void setListener(OnTaskStatusListener<NewsListModel> l){
		this.listener = l;
	}
	
	@Override
	protected NewsListModel doInBackground(String... params) {
		// Only the first string parameter is sent; an empty argument list throws here.
		NewsListModel model = CommonAccessor.getResult(Config.URL_NEWS_LIST, params[0], NewsListModel.class);
		
		return model;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener != null){
			listener.onPreExecute();
		}
	}
	
	@Override
	protected void onPostExecute(NewsListModel result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}
