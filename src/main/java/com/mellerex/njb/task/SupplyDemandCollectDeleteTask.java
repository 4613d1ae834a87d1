/*
 * Deletes a broker's collected supply and demand entry by sending the first string argument to
 * Config.URL_SUPPLY_COLLECT_DELETE and reading a BaseResult. The base hooks run before the
 * optional listener. The listener receives the reply unchanged, including a null one, and nothing
 * is cached.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 供需集市，经纪人采集,删除采集
 *
 */
public class SupplyDemandCollectDeleteTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}
	
	public SupplyDemandCollectDeleteTask(Activity act) {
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
		BaseResult model = CommonAccessor.getResult(Config.URL_SUPPLY_COLLECT_DELETE, params[0], BaseResult.class);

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
