/*
 * Fetches product prices from Config.URL_PRICE2_GET_PRICE through CommonAccessor.getResult and
 * delivers the Price2GetPriceRes to an optional listener. Each hook forwards to the listener only
 * if it is non-null, and the result, null included, is forwarded unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2GetPriceRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:农产品价格
 * 
 */
public class Price2GetPriceTask extends AsyncTaskEx<String, Void, Price2GetPriceRes> {
	private OnTaskStatusListener<Price2GetPriceRes> listener = null;

	public int requestTyp = -1;

	public Price2GetPriceTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<Price2GetPriceRes> l) {
		this.listener = l;
	}

	@Override
	protected Price2GetPriceRes doInBackground(String... params) {
		// The request is built from params[0] alone; starting the task without arguments throws
		// here.
		Price2GetPriceRes model = CommonAccessor.getResult(Config.URL_PRICE2_GET_PRICE, params[0],
				Price2GetPriceRes.class);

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
	protected void onPostExecute(Price2GetPriceRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
