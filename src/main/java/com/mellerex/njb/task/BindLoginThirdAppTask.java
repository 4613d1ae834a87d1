/*
 * Binds the login to a third-party app account by sending params[0] to the bind URL, after logging
 * that parameter at info level. The BaseResult reply goes unchanged to the listener in
 * onPostExecute. The listener was already notified in onPreExecute, after the superclass hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 无锯无缝绑定登陆的Task
 * 
 */
public class BindLoginThirdAppTask extends
		AsyncTaskEx<String, Void, BaseResult> {
	
	private static String TAG = "BindLoginWuguTask";

	private OnTaskStatusListener<BaseResult> listener = null;

	public BindLoginThirdAppTask(Activity act) {

	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		Log.i(TAG, params[0]);
		BaseResult model = CommonAccessor.getResult(
				Config.URL_WUGU_BIND, params[0],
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
