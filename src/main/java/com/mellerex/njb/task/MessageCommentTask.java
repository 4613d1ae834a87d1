/*
 * Posts a comment by sending the request string to URL_FARM_COMMENT_C0MMINT and returns the reply
 * as a BaseResult. Start and completion are forwarded to an optional listener, and nothing is
 * stored.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 评论
 * 
 */
public class MessageCommentTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener = null;

	/**
	 * The Activity argument is not kept.
	 */
	public MessageCommentTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(final String... params) {
		// Only params[0] is sent. Executing with no arguments throws
		// ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(Config.URL_FARM_COMMENT_C0MMINT, params[0],BaseResult.class);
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
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
