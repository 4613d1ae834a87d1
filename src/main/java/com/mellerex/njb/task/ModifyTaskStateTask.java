/*
 * Sends the request string to URL_MODIFY_TASK_STATE and returns the reply as a BaseResult.
 * onPostExecute first passes the result to the optional listener. Then, if the result is accepted,
 * it caches the result in shared preferences under task_modify_state.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class ModifyTaskStateTask extends AsyncTaskEx<String, Void, BaseResult> {

	/**
	 * Kept so that onPostExecute can reach the shared preferences.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<BaseResult> listener = null;

	public ModifyTaskStateTask(Activity act) {
		mActivity = act;
	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(final String... params) {
		BaseResult model = CommonAccessor.getResult(Config.URL_MODIFY_TASK_STATE, params[0],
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

		// Null is checked before Utils.isOK is called. A rejected or missing reply leaves the
		// earlier cached value in place.
		if (result != null && Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("task_modify_state", result);
		}
	}
}
