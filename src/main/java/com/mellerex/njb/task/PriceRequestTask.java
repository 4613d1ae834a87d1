/*
 * Queries prices on a worker thread, passing params[0] unchanged, and delivers the PriceList
 * through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (price/PriceActivity): queries prices; params[0] is the request payload.
 */
public class PriceRequestTask extends CallbackTask<PriceList> {

	@Override
	protected PriceList doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_PRICE_QUERY, params[0], PriceList.class);
	}
}
