/*
 * Sends the caller's string to Config.URL_LOG_ADD_SIMBLE_USER and reports the start and the
 * BaseResult to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

//日志管理新增用户数据统计简单版
public class AddSimbleFarmerUserTask extends AsyncTaskEx<String, Void, BaseResult> {

	public AddSimbleFarmerUserTask(Activity act) {
	}

	private OnTaskStatusListener<BaseResult> listener = null;

	/**
	 * Replaces the previous listener; passing null silences both callbacks.
	 */
	public void setListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// params[0] must exist; only it is sent.
		BaseResult model = CommonAccessor.getResult(
				Config.URL_LOG_ADD_SIMBLE_USER, params[0], BaseResult.class);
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
		// Failed results are not filtered here, so the listener must check them.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
