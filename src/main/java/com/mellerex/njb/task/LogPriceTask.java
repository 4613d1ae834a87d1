/*
 * Uploads a price report with attachments: the files given to setFilePaths are sent with the first
 * execute argument to the price-upload URL, and an OnTaskStatusListener2 is told of the start, the
 * background step and completion.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

public class LogPriceTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener2<BaseResult> listener = null;
	private ArrayList<String> filePaths;

	public LogPriceTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener2<BaseResult> l) {
		listener = l;
	}

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		if (listener != null) {
			// This listener callback runs inside doInBackground, before the upload request, rather
			// than in onPreExecute.
			listener.doInBackground();
		}
		BaseResult model = CommonAccessor.getResult(Config.URL_PRICE_UPLOAD, params[0], filePaths,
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
