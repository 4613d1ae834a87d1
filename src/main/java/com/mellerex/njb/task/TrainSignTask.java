/*
 * Uploads params[0] together with the files set through setFilePaths to Config.URL_TRAIN_SIGN and
 * parses the reply as BaseResult. An optional listener is called before super at start and at
 * finish, and it gets the result unchecked.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

public class TrainSignTask extends AsyncTaskEx<String, String[], BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;
	/**
	 * Null unless setFilePaths is called before execute, and it is passed to CommonAccessor as is.
	 */
	private ArrayList<String> filePaths;

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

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
		// filePaths is read here in the background step, so it must be set before execute.
		BaseResult model = CommonAccessor.getResult(Config.URL_TRAIN_SIGN,
				params[0], filePaths, BaseResult.class);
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
