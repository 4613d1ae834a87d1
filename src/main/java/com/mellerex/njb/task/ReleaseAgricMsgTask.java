/*
 * Publishes an agricultural technique message on a worker thread, passing params[0] unchanged, and
 * delivers the BaseResult through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (agricmsg/AgricMsgReleaseAct): publishes an agricultural technique message; params[0] is the request payload.
 */
public class ReleaseAgricMsgTask extends CallbackTask<BaseResult> {

	@Override
	protected BaseResult doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_AGROSPREADSUBMIT, params[0], BaseResult.class);
	}
}
