/*
 * Confirms a pending follow request by sending params[0] to the confirm-attention URL and returns
 * the server's BaseResult. When a listener is present, it is called after each superclass hook:
 * first in onPreExecute before the request, then in onPostExecute with the result.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 确认关注请求的Task
 * 
 */
public class ConfirmAttentionRequestTask extends
		AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public ConfirmAttentionRequestTask(Activity act) {

	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(
				Config.URL_Confirm_ATTENTION_REQUESR, params[0],
				BaseResult.class);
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
