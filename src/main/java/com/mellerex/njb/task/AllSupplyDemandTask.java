/*
 * Sends the caller's string to Config.URL_SUPPLY_DEMAND_QUERY_LIST and reports the start and the
 * AllSupplyDemandRes to an optional listener; results are not cached.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 供求信息列表查询
 */
public class AllSupplyDemandTask extends
		AsyncTaskEx<String, Void, AllSupplyDemandRes> {

	public AllSupplyDemandTask(Activity act) {
	}

	/**
	 * Null until setListener is called; both callbacks guard against that.
	 */
	private OnTaskStatusListener<AllSupplyDemandRes> listener = null;

	public void setListener(OnTaskStatusListener<AllSupplyDemandRes> l) {
		listener = l;
	}

	@Override
	protected AllSupplyDemandRes doInBackground(String... params) {
		// Only params[0] is sent; an empty parameter array throws ArrayIndexOutOfBoundsException.
		AllSupplyDemandRes model = CommonAccessor.getResult(
				Config.URL_SUPPLY_DEMAND_QUERY_LIST, params[0],
				AllSupplyDemandRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AllSupplyDemandRes result) {
		super.onPostExecute(result);
		// The result is forwarded unchecked.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
