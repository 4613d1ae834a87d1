/*
 * Requests the steps for obtaining contact details by sending one string to
 * URL_GET_NEW_CONTACT_STEP and parsing a NewContactModel. A listener set before execution hears
 * onPreExecute first and then onPostExecute with that model.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 获取联系方式的步骤
 */
public class NewContactTask extends AsyncTaskEx<String, Void, NewContactModel> {
	private OnTaskStatusListener<NewContactModel> listener = null;

	public NewContactTask(Activity act) {
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<NewContactModel> l) {
		this.listener = l;
	}

	@Override
	protected NewContactModel doInBackground(String... params) {
		// Only params[0] is read; execute must supply it.
		NewContactModel model = CommonAccessor
				.getResult(Config.URL_GET_NEW_CONTACT_STEP, params[0], NewContactModel.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(NewContactModel result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}
}
