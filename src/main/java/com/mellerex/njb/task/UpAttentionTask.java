/*
 * Sends params[0] to Config.URL_PINGYOUPAIHANG_ATTENTION in the background and parses the reply as
 * BaseResult. An optional listener is told at start and then gets the result unchecked.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class UpAttentionTask extends AsyncTaskEx<String, Void, BaseResult> {
	/**
	 * Both callbacks are skipped while this is null.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> taskListener) {
		listener = taskListener;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only the first argument is used; calling execute with none throws
		// ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(Config.URL_PINGYOUPAIHANG_ATTENTION, params[0], BaseResult.class);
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
