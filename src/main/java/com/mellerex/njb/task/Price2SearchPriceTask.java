/*
 * Runs a historical price search against Config.URL_PRICE2_HISTORY_PRICE_DATA_SEARCH through
 * CommonAccessor.getResult and forwards the Price2SearchPriceRes to an optional listener. The
 * lifecycle hooks call the listener only when it is non-null, and the result reaches it unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2SearchPriceRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:农产查询历史价格
 * 
 */
public class Price2SearchPriceTask extends AsyncTaskEx<String, Void, Price2SearchPriceRes> {
	private OnTaskStatusListener<Price2SearchPriceRes> listener = null;

	public Price2SearchPriceTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<Price2SearchPriceRes> l) {
		this.listener = l;
	}

	@Override
	protected Price2SearchPriceRes doInBackground(String... params) {
		// The search request is params[0] alone; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException.
		Price2SearchPriceRes model = CommonAccessor.getResult(Config.URL_PRICE2_HISTORY_PRICE_DATA_SEARCH, params[0],
				Price2SearchPriceRes.class);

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
	protected void onPostExecute(Price2SearchPriceRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
