/*
 * Asks the server to clear the unread message count by sending params[0] to the clear-unread URL,
 * and returns the BaseResult. Nothing is changed locally. Any follow-up is up to the listener,
 * which receives the result in onPostExecute after the superclass hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 清空未读信息的Task
 * 
 */
public class ClearUnreadCountTask extends
		AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public ClearUnreadCountTask(Activity act) {

	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(
				Config.URL_CLEAR_UNREAD_COUNT, params[0],
				BaseResult.class);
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
