/*
 * Requests the expert list from URL_TECHICAIAN_EXPERT_LIST with the string in params[0] and parses
 * the reply into MyAskSelectResult. The task extends CallbackTask rather than AsyncTaskEx. Its own
 * listener is attached through setOnTaskStatusListener and is told when the task starts and when
 * it finishes.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MyAskSelectResult;
import com.mellerex.njb.net.CommonAccessor;

public class MyAskSelectTask extends CallbackTask<MyAskSelectResult> {

	private OnTaskStatusListener<MyAskSelectResult> listener;

	public void setOnTaskStatusListener(OnTaskStatusListener<MyAskSelectResult> l) {
		listener = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected MyAskSelectResult doInBackground(String... params) {
		// A call with no arguments throws before the request is made.
		MyAskSelectResult modle = CommonAccessor.getResult(Config.URL_TECHICAIAN_EXPERT_LIST, params[0], MyAskSelectResult.class);
		return modle;
	}

	@Override
	protected void onPostExecute(MyAskSelectResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
