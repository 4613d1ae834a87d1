/*
 * Uploads a trace log by posting the first execute argument to the trace-log URL; there is no
 * listener, and nothing in this class reads the BaseResult it returns.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class LocationTask extends AsyncTaskEx<String, Void, BaseResult> {

	public LocationTask() {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(Config.URL_TRACELOGUPLOAD, params[0],
				BaseResult.class);
		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
	}

}
