/*
 * Sends a CRM address correction as params[0] to the correct-address URL and returns the server's
 * BaseResult without inspecting it. The optional listener is notified in onPreExecute once the
 * superclass hook has run. It then gets the result, unchanged, in onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 修正CRM地址的Task
 * 
 */
public class CorrectCRMAddressTask extends
		AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public CorrectCRMAddressTask(Activity act) {

	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(
				Config.URL_CORRECT_CRM_ADDRESS, params[0],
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
