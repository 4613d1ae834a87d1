/*
 * Fetches a CallList from Config.URL_TELEPHONE_REPORT using params[0] in the background. An
 * optional listener is told at start and gets the list unchecked. The Context passed to the
 * constructor is not kept.
 */
package com.mellerex.njb.task;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CallList;
import com.mellerex.njb.net.CommonAccessor;

public class TelephoneMessageTask extends AsyncTaskEx<String, Void, CallList> {

	/**
	 * Set through setListener before execute; a null value skips both callbacks.
	 */
	private OnTaskStatusListener<CallList> listener = null;

	public TelephoneMessageTask(Context mContext) {
	}

	public void setListener(OnTaskStatusListener<CallList> taskListener) {
		listener = taskListener;
	}

	@Override
	protected CallList doInBackground(String... params) {
		// Only the first argument is sent.
		CallList model = CommonAccessor.getResult(Config.URL_TELEPHONE_REPORT, params[0], CallList.class);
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
	protected void onPostExecute(CallList result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
