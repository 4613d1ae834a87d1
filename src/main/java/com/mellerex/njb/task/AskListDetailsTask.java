/*
 * Loads consultation details as an AskListDetailsResult from the list-details URL, passing the
 * caller's params[0] string. A listener set through setsetListener is told when the task starts
 * and gets the result when it ends. With no listener the task still runs but reports nothing.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.AskListDetailsResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 咨询详情任务
 *
 */
public class AskListDetailsTask extends AsyncTaskEx<String, Void, AskListDetailsResult>{
	private OnTaskStatusListener<AskListDetailsResult> listener;
	public void setsetListener(OnTaskStatusListener<AskListDetailsResult> l) {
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
	protected AskListDetailsResult doInBackground(String... params) {
		AskListDetailsResult result = CommonAccessor.getResult(Config.URL_ASK_LIST_DETAILS, params[0],
				AskListDetailsResult.class);
		return result;
	}
	@Override
	protected void onPostExecute(AskListDetailsResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
