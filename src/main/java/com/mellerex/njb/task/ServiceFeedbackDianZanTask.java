/*
 * Sends a like for a service feedback item: the first string argument goes to
 * Config.URL_SERVICEFEEDBACK_ZAN and the reply is read as a BaseResult. On both start and finish,
 * the listener is notified before the base class hook.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.activity.servicefeedback.ServiceFeedbackDetailActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 点赞：
 *
 */
public class ServiceFeedbackDianZanTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}
	
	public ServiceFeedbackDianZanTask(ServiceFeedbackDetailActivity serviceFeedbackDetailActivity) {
	}

	@Override
	protected void onPreExecute() {
		if(listener != null)
		{
			listener.onPreExecute();
		}
		super.onPreExecute();
	}
	
	@Override
	protected BaseResult doInBackground(String... params) {
		// The reply is not checked here, so a null result is passed straight to the listener.
		BaseResult model = CommonAccessor.getResult(Config.URL_SERVICEFEEDBACK_ZAN, params[0], BaseResult.class);

		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		
		
		super.onPostExecute(result);
	}
}
