/*
 * Submits a question to URL_MY_ASK_UPS, sending the request string together with the files in
 * filePaths. The reply is returned as a MyAskUpBaseResult. OnTaskStatusListener2 is notified on
 * start, inside doInBackground before the upload, and with the result.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MyAskUpBaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

/**
 * 我要提问
 * 
 */
public class MyAskUpTask extends AsyncTaskEx<String, Void, MyAskUpBaseResult> {

	private OnTaskStatusListener2<MyAskUpBaseResult> listener = null;
	/**
	 * Set through setFilePaths before execute. If it is never set, it is passed on as null.
	 */
	private ArrayList<String> filePaths;

	public void setListener(OnTaskStatusListener2<MyAskUpBaseResult> l) {
		this.listener = l;
	}

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected MyAskUpBaseResult doInBackground(String... params) {
		// Called from doInBackground before the upload, so this callback does not run where
		// onPreExecute runs.
		if (listener != null) {
			listener.doInBackground();
		}
		// The filePaths overload of getResult uploads the files alongside params[0].
		MyAskUpBaseResult model = CommonAccessor.getResult(Config.URL_MY_ASK_UPS, params[0], filePaths, MyAskUpBaseResult.class);
		return model;
	}

	@Override
	protected void onPostExecute(MyAskUpBaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
	
}
