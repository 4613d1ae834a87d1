/*
 * Uploads a production report by posting the first execute argument to the production-upload URL;
 * unlike the price upload, no file paths are attached and the listener has no background callback.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class LogProductionTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;

	public LogProductionTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// The BaseResult is returned as received and forwarded to the listener in onPostExecute.
		BaseResult model = CommonAccessor.getResult(Config.URL_PRODUCTION_UPLOAD, params[0],
				BaseResult.class);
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
		if (listener != null)
			listener.onPostExecute(result);
	}

}
