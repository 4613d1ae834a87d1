/*
 * Records a news center read log by sending one request string to URL_GET_NEWSCENTER_ADD_READLOG
 * and passing the BaseResult reply on. A listener set before execution hears onPreExecute first
 * and then onPostExecute with that reply.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 新闻中心 增加阅读记录
 */
public class NewsAddreadLogTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;

	public NewsAddreadLogTask(Activity act) {
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is read; execute must supply it.
		BaseResult model = CommonAccessor.getResult(Config.URL_GET_NEWSCENTER_ADD_READLOG, params[0], BaseResult.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}
}
