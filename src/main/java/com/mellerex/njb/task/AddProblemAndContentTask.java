/*
 * Sends the caller's string to Config.URL_SUBMIT_FARMER_CONDITION and reports the start and the
 * AddProblemAndContentRes result to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AddProblemAndContentRes;
import com.mellerex.njb.net.CommonAccessor;

//农场角色提交自己农活相关问题
public class AddProblemAndContentTask extends
		AsyncTaskEx<String, Void, AddProblemAndContentRes> {

	public AddProblemAndContentTask(Activity act) {
	}

	/**
	 * Null by default; both callbacks skip it until setListener is called.
	 */
	private OnTaskStatusListener<AddProblemAndContentRes> listener = null;

	public void setListener(OnTaskStatusListener<AddProblemAndContentRes> l) {
		listener = l;
	}

	@Override
	protected AddProblemAndContentRes doInBackground(String... params) {
		// One request string is required; extras are ignored.
		AddProblemAndContentRes model = CommonAccessor.getResult(
				Config.URL_SUBMIT_FARMER_CONDITION, params[0],
				AddProblemAndContentRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AddProblemAndContentRes result) {
		super.onPostExecute(result);
		// The response reaches the listener unchecked.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
