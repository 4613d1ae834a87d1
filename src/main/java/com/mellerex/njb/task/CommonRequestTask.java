/*
 * Sends a request to whatever URL the caller passes and returns a BaseResult. params[0] is the URL
 * and params[1] the request string. For the modify-user-info URL the stored file paths are sent as
 * well. The listener is notified before and after the request, as in the other tasks.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

/**
 * 通用的网络请求的Task
 * 
 */
public class CommonRequestTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;
	private ArrayList<String> filePaths;

	public CommonRequestTask(Activity act) {

	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setOnTaskStatusListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model;
		// Calling equals on the constant means a null URL takes the plain branch rather than
		// throwing here. setFilePaths must run before execute for the user-info case, otherwise
		// filePaths is null.
		if (Config.URL_MODIFY_USERINFO.equals(params[0])) {
			model = CommonAccessor.getResult(params[0], params[1], filePaths,
					BaseResult.class);
		} else {
			model = CommonAccessor.getResult(params[0], params[1],
					BaseResult.class);
		}
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
