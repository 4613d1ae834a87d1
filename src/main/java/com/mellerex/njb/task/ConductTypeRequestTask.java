/*
 * Fetches the product type list for the price screen on a worker thread, passing params[0]
 * unchanged, and delivers the PriceConductTypeList through the RequestCallback held by
 * CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceConductTypeList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (price/PriceActivity): loads the product types; params[0] is the request payload.
 */
public class ConductTypeRequestTask extends CallbackTask<PriceConductTypeList> {

	@Override
	protected PriceConductTypeList doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_CONDUCT_TYPE_QUERY, params[0], PriceConductTypeList.class);
	}
}
