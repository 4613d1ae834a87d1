/*
 * Loads the home data of the supply and demand market by sending the first string argument to
 * Config.URL_SUPPLY_DEMAND_BROWSE. The reply is read as a plain BaseResult. The base class hooks
 * run first, and then the optional listener is told of the start and given the result.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 供求集市首页
 *
 */
public class SupplyDemandBrowseTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}
	
	public SupplyDemandBrowseTask(Activity act) {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener != null)
		{
			listener.onPreExecute();
		}
	}
	
	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is used, so the whole request must be packed into that one string.
		BaseResult model = CommonAccessor.getResult(Config.URL_SUPPLY_DEMAND_BROWSE, params[0], BaseResult.class);

		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
