/*
 * Sends params[0] to Config.URL_TRAIN_EXTRA_READING_DURING and parses the reply as BaseResult.
 * Unlike the other tasks, it calls the listener before super in both onPreExecute and
 * onPostExecute. The listener gets the result unchecked.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class TrainLessonReadingDuringTask extends
		AsyncTaskEx<String, String[], BaseResult> {
	/**
	 * Null until setListener is called; both callbacks are skipped while it is null.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> taskListener) {
		listener = taskListener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is sent; no arguments throws ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(
				Config.URL_TRAIN_EXTRA_READING_DURING, params[0],
				BaseResult.class);
		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}
}
