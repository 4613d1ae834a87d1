/*
 * Fetches village information: the first string argument is sent to Config.URL_VILLAGE_INFO
 * through CommonAccessor.getResult, and the reply is read as a SelectVillageResult. An optional
 * OnTaskStatusListener is told when the task starts and is then given the result, which may be
 * null.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.SelectVillageResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 村庄信息获取请求
 */
public class SelectVillageTask extends AsyncTaskEx<String, Void, SelectVillageResult> {
	/**
	 * This stays null until setListener is called. Every hook checks it, so the task also runs
	 * with no listener.
	 */
	private OnTaskStatusListener<SelectVillageResult> listener = null;

	public void setListener(OnTaskStatusListener<SelectVillageResult> listener) {
		this.listener = listener;
	}
	
	public SelectVillageTask(Activity act) {
	}

	@Override
	protected SelectVillageResult doInBackground(String... params) {
		SelectVillageResult model = CommonAccessor.getResult(Config.URL_VILLAGE_INFO, params[0], SelectVillageResult.class);
		return model;
	}

	/* 
	 * 请求执行的前一刻调用listener的onPreExecute()方法
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(SelectVillageResult result) {
		
		super.onPostExecute(result);
			/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
		if (listener != null) {
			listener.onPostExecute(result);
		}

	}
}
