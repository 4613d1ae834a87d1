/*
 * Loads a market's detail from Config.URL_PRICE2_MARKET_DETAIL through CommonAccessor.getResult
 * and passes the Price2MarketContectRes to an optional listener. The hooks forward to the listener
 * only when one is set, and the result is handed over unchanged, null included.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2MarketContectRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:市场详情
 * 
 */
public class Price2MarketDetailTask extends AsyncTaskEx<String, Void, Price2MarketContectRes> {
	private OnTaskStatusListener<Price2MarketContectRes> listener = null;

	public Price2MarketDetailTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<Price2MarketContectRes> l) {
		this.listener = l;
	}

	@Override
	protected Price2MarketContectRes doInBackground(String... params) {
		// Only the first string parameter is sent; an empty argument list throws
		// ArrayIndexOutOfBoundsException.
		Price2MarketContectRes model = CommonAccessor.getResult(Config.URL_PRICE2_MARKET_DETAIL, params[0],
				Price2MarketContectRes.class);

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
	protected void onPostExecute(Price2MarketContectRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
