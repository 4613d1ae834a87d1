/*
 * Fetches a LessonListRes from Config.URL_TRAIN_LIST using params[0] in the background. An
 * optional listener is called before super at start and at finish, and it gets the result without
 * any status check.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LessonListRes;
import com.mellerex.njb.net.CommonAccessor;

public class TrainListTask extends AsyncTaskEx<String, String[], LessonListRes> {
	/**
	 * Set through setListener; both callbacks are skipped while it is null.
	 */
	private OnTaskStatusListener<LessonListRes> listener = null;

	public void setListener(OnTaskStatusListener<LessonListRes> taskListener) {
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
	protected LessonListRes doInBackground(String... params) {
		// Only the first argument is used.
		LessonListRes model = CommonAccessor.getResult(Config.URL_TRAIN_LIST,
				params[0], LessonListRes.class);
		return model;
	}

	@Override
	protected void onPostExecute(LessonListRes result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}
}
