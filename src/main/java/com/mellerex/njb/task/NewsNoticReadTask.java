/*
 * Marks a single news message as read by sending one request string to URL_NEWS_NOTIC_READ and
 * passing the BaseResult on. A set listener hears onPreExecute, then onPostExecute.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 资讯消息阅读
 */
public class NewsNoticReadTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is read; execute must supply it.
		BaseResult model = CommonAccessor.getResult(Config.URL_NEWS_NOTIC_READ, params[0], BaseResult.class);
		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
