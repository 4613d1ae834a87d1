/*
 * Loads one product's detail from Config.URL_PRICE2_PRODUCT_DETAIL through
 * CommonAccessor.getResult and forwards the Price2ProductDetailRes to an optional listener. Each
 * hook checks the listener for null before calling it, and the result is passed along unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2ProductDetailRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:农产品详情
 * 
 */
public class Price2ProductDetailTask extends AsyncTaskEx<String, Void, Price2ProductDetailRes> {
	private OnTaskStatusListener<Price2ProductDetailRes> listener = null;

	public Price2ProductDetailTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<Price2ProductDetailRes> l) {
		this.listener = l;
	}

	@Override
	protected Price2ProductDetailRes doInBackground(String... params) {
		// The request uses params[0] alone; starting the task with no arguments throws here.
		Price2ProductDetailRes model = CommonAccessor.getResult(Config.URL_PRICE2_PRODUCT_DETAIL, params[0],
				Price2ProductDetailRes.class);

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
	protected void onPostExecute(Price2ProductDetailRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
