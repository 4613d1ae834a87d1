/*
 * Loads data from Config.URL_SUPPLY_DEMAND_ITEM in the background and parses it as
 * SupplyDemandItemRes. An optional listener hears the start and gets the result without any
 * filtering, so it has to handle a failed or null reply itself.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.SupplyDemandItemRes;
import com.mellerex.njb.net.CommonAccessor;

public class SupplyDemandItemTask extends AsyncTaskEx<String, Void, SupplyDemandItemRes>{
	/**
	 * Set through setListener before execute; while null, both callbacks are skipped.
	 */
	private OnTaskStatusListener<SupplyDemandItemRes> listener = null;
	
	public SupplyDemandItemTask(Activity activity) {
	}
	
	public void setListener(OnTaskStatusListener<SupplyDemandItemRes> taskListener) {
		listener = taskListener;
	}
	
	@Override
	protected SupplyDemandItemRes doInBackground(String... params) {
		// Extra arguments after params[0] are ignored.
		SupplyDemandItemRes model = CommonAccessor.getResult(Config.URL_SUPPLY_DEMAND_ITEM, params[0], SupplyDemandItemRes.class);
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
	protected void onPostExecute(SupplyDemandItemRes result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}
