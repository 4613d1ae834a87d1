/*
 * Fetches one detail record from Config.URL_SUPPLY_DEMAND_GET_DETAIL in the background and parses
 * it as SupplyDemandDetailRes. An optional listener is notified at start and then receives the
 * parsed result unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.SupplyDemandDetailRes;
import com.mellerex.njb.net.CommonAccessor;

public class SupplyDemandDetailTask extends AsyncTaskEx<String, Void, SupplyDemandDetailRes>{
	/**
	 * Stays null unless setListener is called before execute; a null listener just silences the
	 * callbacks.
	 */
	private OnTaskStatusListener<SupplyDemandDetailRes> listener = null;
	
	public SupplyDemandDetailTask(Activity activity) {
	}
	
	public void setListener(OnTaskStatusListener<SupplyDemandDetailRes> taskListener) {
		listener = taskListener;
	}
	
	@Override
	protected SupplyDemandDetailRes doInBackground(String... params) {
		// Only the first argument is used, so it must carry the whole request payload; no
		// arguments means an ArrayIndexOutOfBoundsException.
		SupplyDemandDetailRes model = CommonAccessor.getResult(Config.URL_SUPPLY_DEMAND_GET_DETAIL, params[0], SupplyDemandDetailRes.class);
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
	protected void onPostExecute(SupplyDemandDetailRes result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}
