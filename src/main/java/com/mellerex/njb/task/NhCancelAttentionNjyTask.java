/*
 * Removes a follow by sending one request string to URL_NH_CANCEL_ATTENTION_NJY, a separate
 * endpoint from NhCancelAttentionTask's URL_NH_CANCEL_ATTENTION. The BaseResult goes to an
 * optional listener, which hears onPreExecute first and then onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 取消关注
 */
public class NhCancelAttentionNjyTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;

	public NhCancelAttentionNjyTask(Activity act) {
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
		BaseResult model = CommonAccessor.getResult(Config.URL_NH_CANCEL_ATTENTION_NJY, params[0], BaseResult.class);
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
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
