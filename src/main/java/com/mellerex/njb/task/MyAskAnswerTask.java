/*
 * Uploads an answer to URL_ASK_ANSWER, sending the request string together with the files at
 * filePaths. The reply is returned as a BaseResult. OnTaskStatusListener2 gets a call before the
 * upload from inside doInBackground, as well as the usual start and result calls.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

/**
 * 我要提问-问题解答
 * 
 */
public class MyAskAnswerTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener2<BaseResult> listener = null;
	/**
	 * Must be set through setFilePaths before execute. It is passed to CommonAccessor as it
	 * stands, so it can be null if never set.
	 */
	private ArrayList<String> filePaths;

	public void setListener(OnTaskStatusListener2<BaseResult> l) {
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
	protected BaseResult doInBackground(String... params) {
		// This listener hook is called from doInBackground before the upload starts. It therefore
		// runs wherever AsyncTaskEx runs background work, not in the onPreExecute context.
		if (listener != null) {
			listener.doInBackground();
		}
		// The four-argument getResult overload is used here so the files are sent along with
		// params[0].
		BaseResult model = CommonAccessor.getResult(Config.URL_ASK_ANSWER, params[0], filePaths, BaseResult.class);
		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
	
}
