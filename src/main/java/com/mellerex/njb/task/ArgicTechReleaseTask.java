/*
 * Sends the caller's string to Config.URL_AGROSPREADSUBMIT and reports the start and the result to
 * an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgicTechResult;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

//农技推广数据上报
public class ArgicTechReleaseTask extends
		AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;
	
	public void setOnTaskStatusListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	/**
	 * The override narrows the return type to ArgicTechResult, which compiles only because that
	 * type is a subtype of BaseResult; the listener still receives it typed as BaseResult.
	 */
	@Override
	protected ArgicTechResult doInBackground(String... params) {
		ArgicTechResult model = CommonAccessor.getResult(
				Config.URL_AGROSPREADSUBMIT, params[0], ArgicTechResult.class);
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
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
