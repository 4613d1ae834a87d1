/*
 * Posts one request string to Config.URL_NEWS_NOTIC_READ through CommonAccessor.getResult and
 * passes the BaseResult to an optional listener. Both lifecycle hooks forward to the listener only
 * if one was set, and the result reaches it unchanged, null included.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 服务公告-添加阅读记录
 * 
 *
 */
public class NoticeAddreadLogTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;
	
	public NoticeAddreadLogTask(Activity act){
	}
	
	public void setListener(OnTaskStatusListener<BaseResult> l){
		this.listener = l;
	}
	
	@Override
	protected BaseResult doInBackground(String... params) {
		// params[0] must be present; an empty argument list throws here.
		BaseResult model = CommonAccessor.getResult(Config.URL_NEWS_NOTIC_READ, params[0], BaseResult.class);
		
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
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}
