/*
 * Sends an expert invitation request on a worker thread, passing params[0] unchanged, and delivers
 * the BaseResult through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (activtiy/experts_ask_answer/AskSelectPeopleAct, MyAskSelectAct): invites experts to answer; params[0] is the request payload.
 */
public class InviteTask extends CallbackTask<BaseResult> {

	@Override
	protected BaseResult doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_ASK_ANSWER_INVITE, params[0], BaseResult.class);
	}
}
