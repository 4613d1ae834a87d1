/*
 * Queries the supply and demand entries the user has collected and returns them as an
 * AllSupplyDemandRes. doInBackground sends params[0] to the query-collection URL through
 * CommonAccessor. The listener set with setListener gets an onPreExecute notification before the
 * call and an onPostExecute notification after it.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 查询收藏的供求信息的Task
 * 
 */
public class BaseCollectionTask extends
		AsyncTaskEx<String, Void, AllSupplyDemandRes> {
	private OnTaskStatusListener<AllSupplyDemandRes> listener = null;

	public BaseCollectionTask(Activity act) {

	}

	public void setListener(OnTaskStatusListener<AllSupplyDemandRes> l) {
		this.listener = l;
	}

	@Override
	protected AllSupplyDemandRes doInBackground(String... params) {
		AllSupplyDemandRes model = CommonAccessor.getResult(
				Config.URL_SUPPLY_DEMAND_QUERY_COLLECTION, params[0],
				AllSupplyDemandRes.class);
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
	protected void onPostExecute(AllSupplyDemandRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
