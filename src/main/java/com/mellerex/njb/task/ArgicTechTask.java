/*
 * Requests Config.URL_AGROSPREADLIST with the caller's string and reports the start and the
 * ArgicTechResult to an optional listener set through setOnTaskStatusListener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgicTechResult;
import com.mellerex.njb.net.CommonAccessor;

//农技推广
public class ArgicTechTask extends
		AsyncTaskEx<String, Void, ArgicTechResult> {

	/**
	 * Null by default; both callbacks check it.
	 */
	private OnTaskStatusListener<ArgicTechResult> listener = null;
	
	public void setOnTaskStatusListener(OnTaskStatusListener<ArgicTechResult> l) {
		listener = l;
	}

	@Override
	protected ArgicTechResult doInBackground(String... params) {
		// Only params[0] is sent, so it must be present.
		ArgicTechResult model = CommonAccessor.getResult(
				Config.URL_AGROSPREADLIST, params[0], ArgicTechResult.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArgicTechResult result) {
		super.onPostExecute(result);
		// The result passes through unchecked.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
