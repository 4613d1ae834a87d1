/*
 * Submits an answer through CommonAccessor.getResult with the chosen pictures attached, and
 * reports to a RequestCallback through CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller (activtiy/experts_ask_answer/
 * ExpertsAskQuestionAct): submits an answer with its pictures (setImagePaths) attached; params[0] is
 * the request payload.
 */
public class AnswerSubmitTask extends CallbackTask<BaseResult> {

	private ArrayList<String> imagePaths = new ArrayList<String>();

	public void setImagePaths(List<String> imagePaths) {
		// The list is copied, so later changes to the caller's list don't reach the request; null
		// gives an empty list, meaning no pictures.
		this.imagePaths = imagePaths != null ? new ArrayList<String>(imagePaths) : new ArrayList<String>();
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_ASK_ANSWER, params[0], imagePaths, BaseResult.class);
	}
}
