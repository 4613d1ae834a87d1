/*
 * Fetches the list of selectable areas on a worker thread, passing params[0] unchanged, and
 * delivers the PriceLocationList through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (price/PriceActivity): loads the areas to choose from; params[0] is the request payload.
 */
public class LocationRequestTask extends CallbackTask<PriceLocationList> {

	@Override
	protected PriceLocationList doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_AREA_QUERY, params[0], PriceLocationList.class);
	}
}
