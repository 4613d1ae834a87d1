/*
 * Fetches a market's details on a worker thread, passing params[0] unchanged, and delivers the
 * PriceMarketDeteil through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceMarketDeteil;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (price/PriceActivity): loads a market's details; params[0] is the request payload.
 */
public class MarketDetailRequestTask extends CallbackTask<PriceMarketDeteil> {

	@Override
	protected PriceMarketDeteil doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_MARKEY_INFO_QUERY, params[0], PriceMarketDeteil.class);
	}
}
