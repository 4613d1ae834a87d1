/*
 * Binds a mail address by passing one request string to URL_NJT_BAND_MAIL and giving the
 * BaseResult to an optional listener. When a listener was set, it hears onPreExecute at the start
 * and then onPostExecute with whatever getResult returned.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 绑定邮箱
 */
public class NJTBandMailTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public NJTBandMailTask(Activity act) {
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Reads only params[0], so calling execute with no arguments fails here.
		BaseResult model = CommonAccessor.getResult(Config.URL_NJT_BAND_MAIL, params[0], BaseResult.class);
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
