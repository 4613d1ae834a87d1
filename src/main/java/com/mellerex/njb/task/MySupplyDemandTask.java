/*
 * Fetches the user's supply and demand list by sending one request string to URL_MY_SUPPLY_DEMAND
 * and handing the parsed MySupplyDemandRes to an optional listener. A listener set before
 * execution hears onPreExecute when the task starts and onPostExecute with the result; with no
 * listener both hooks only run the base class.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MySupplyDemandRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 我的供需列表
 */
public class MySupplyDemandTask extends AsyncTaskEx<String, Void, MySupplyDemandRes> {
	private OnTaskStatusListener<MySupplyDemandRes> listener = null;

	public MySupplyDemandTask(Activity act) {
	}

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<MySupplyDemandRes> l) {
		this.listener = l;
	}

	@Override
	protected MySupplyDemandRes doInBackground(String... params) {
		// Only params[0] is sent, so execute needs at least one string; extra strings are ignored.
		MySupplyDemandRes model = CommonAccessor.getResult(Config.URL_MY_SUPPLY_DEMAND, params[0],
				MySupplyDemandRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(MySupplyDemandRes result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}
