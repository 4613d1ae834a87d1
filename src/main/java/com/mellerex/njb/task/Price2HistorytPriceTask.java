/*
 * Fetches historical product prices from Config.URL_PRICE2_HISTORY_PRICE_DATA through
 * CommonAccessor.getResult and forwards the Price2HistoryPriceRes to an optional listener. Both
 * lifecycle hooks check for a null listener first, and the result reaches the listener unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2HistoryPriceRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:农产品历史价格
 * 
 */
public class Price2HistorytPriceTask extends AsyncTaskEx<String, Void, Price2HistoryPriceRes> {
	private OnTaskStatusListener<Price2HistoryPriceRes> listener = null;

	public Price2HistorytPriceTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<Price2HistoryPriceRes> l) {
		this.listener = l;
	}

	@Override
	protected Price2HistoryPriceRes doInBackground(String... params) {
		// params[0] is the whole request; calling execute with no arguments throws here.
		Price2HistoryPriceRes result = CommonAccessor.getResult(Config.URL_PRICE2_HISTORY_PRICE_DATA, params[0],
				Price2HistoryPriceRes.class);

		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(Price2HistoryPriceRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
