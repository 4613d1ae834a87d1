/*
 * Requests Config.URL_ADD_ATTENTION_REQUESR_LIST with one request string and relays the
 * AddAttentionRequestListRes to an optional listener; nothing is stored.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AddAttentionRequestListRes;
import com.mellerex.njb.net.CommonAccessor;

public class AddAttentionRequestListTask extends AsyncTaskEx<String, Void, AddAttentionRequestListRes> {

	public AddAttentionRequestListTask(Activity act) {
	}

	private OnTaskStatusListener<AddAttentionRequestListRes> listener = null;

	/**
	 * Replaces any earlier listener; set it before the task starts, or onPreExecute finds none.
	 */
	public void setListener(OnTaskStatusListener<AddAttentionRequestListRes> l) {
		listener = l;
	}

	@Override
	protected AddAttentionRequestListRes doInBackground(String... params) {
		// params[0] is required; any further strings are ignored.
		AddAttentionRequestListRes model = CommonAccessor.getResult(Config.URL_ADD_ATTENTION_REQUESR_LIST,
				params[0], AddAttentionRequestListRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AddAttentionRequestListRes result) {
		super.onPostExecute(result);
		// The result goes to the listener as returned, without checks.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
