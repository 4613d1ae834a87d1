/*
 * Sends the caller's string to Config.URL_ASK_ANSWER_INVITE and hands the resulting BaseResult,
 * unchecked, to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 提交回答问题
 *
 */
public class AddAnswerTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is sent, so at least one string must be passed; further strings are
		// ignored.
		BaseResult model = CommonAccessor.getResult(
				Config.URL_ASK_ANSWER_INVITE, params[0], BaseResult.class);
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
		// With no listener set, the result is dropped.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
