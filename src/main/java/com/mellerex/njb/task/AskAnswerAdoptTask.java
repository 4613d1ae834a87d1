/*
 * Sends one answer-adopt request and reports its progress to an optional listener. onPreExecute
 * notifies the listener before the request, doInBackground posts params[0] through CommonAccessor
 * to the adopt URL, and onPostExecute hands the returned BaseResult to the listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 问答问题采纳请求
 *
 */
public class AskAnswerAdoptTask extends AsyncTaskEx<String, Void, BaseResult>{
	/**
	 * Stays null until setListener runs; each hook then skips notification.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;
	
	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}
	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(Config.URL_ASK_ANSWER_ADOPT, params[0], BaseResult.class);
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
