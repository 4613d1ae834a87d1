/*
 * Sends the caller's string to Config.URL_FARM_APPLAUD and reports the start and the BaseResult to
 * an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

//点赞功能
public class ApplaudUploadTask extends AsyncTaskEx<String, Void, BaseResult> {

	public ApplaudUploadTask(Activity act) {
	}

	/**
	 * Null by default; the callbacks skip it until setListener is called.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// params[0] must exist; extra strings are ignored.
		BaseResult model = CommonAccessor.getResult(
				Config.URL_FARM_APPLAUD, params[0], BaseResult.class);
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
		// The result is passed on without any check.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
