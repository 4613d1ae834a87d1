/*
 * Fetches the agricultural technique list on a worker thread, passing params[0] unchanged, and
 * delivers the ArgicTechResult through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgicTechResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (agricmsg/AgricMsgRecomAct): loads the agricultural technique list; params[0] is the request payload.
 */
public class DataTask extends CallbackTask<ArgicTechResult> {

	@Override
	protected ArgicTechResult doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_AGROSPREADLIST, params[0], ArgicTechResult.class);
	}
}
