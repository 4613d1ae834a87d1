/*
 * Fetches the expert category list as an AskExpertResult. The listener, if set, hears onPreExecute
 * before the fetch and receives the result in onPostExecute. doInBackground needs at least one
 * parameter because it reads params[0] as the request string.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AskExpertResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 问题 分类 任务
 *
 */
public class AskExpertTask extends AsyncTaskEx<String, Void, AskExpertResult>{
	private OnTaskStatusListener<AskExpertResult> listener; 
	
	public void setListener(OnTaskStatusListener<AskExpertResult> l) {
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
	protected AskExpertResult doInBackground(String... params) {
		AskExpertResult mResult = CommonAccessor.getResult(Config.URL_EXPERT_CATALOG_LIST, params[0], AskExpertResult.class);
		return mResult;
	}
	
	@Override
	protected void onPostExecute(AskExpertResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
