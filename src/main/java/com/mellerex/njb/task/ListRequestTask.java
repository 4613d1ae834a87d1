/*
 * Fetches a question's details on a worker thread, passing params[0] unchanged, and delivers the
 * AskListDetailsResult through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.AskListDetailsResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (activtiy/experts_ask_answer/AskListDetailsAct): loads a question's details; params[0] is the request payload.
 */
public class ListRequestTask extends CallbackTask<AskListDetailsResult> {

	@Override
	protected AskListDetailsResult doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_ASK_LIST_DETAILS, params[0], AskListDetailsResult.class);
	}
}
