/*
 * Posts a log upload whose body is the first execute argument, together with the files given to
 * setFilePaths, to the same log-upload URL as the stored-callback variant; the BaseResult reaches
 * a plain OnTaskStatusListener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

public class LogUploadTask2 extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;
	private ArrayList<String> filePaths;

	public LogUploadTask2(Activity act) {
	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Unlike the stored-callback variant, getResult is called whatever the body contains, with
		// no empty check first.
		BaseResult model = CommonAccessor.getResult(Config.URL_LOG_UPLOAD, params[0], filePaths,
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
