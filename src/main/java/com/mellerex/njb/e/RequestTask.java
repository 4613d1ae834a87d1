/*
 * Fetches the work log list in the background. doInBackground posts params[0] to the log list URL
 * through CommonAccessor and parses the reply as ServiceFeedbackList, and CallbackTask handles
 * delivering the result.
 */
package com.mellerex.njb.e;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller (mylog/LogListActivity2): queries the work logs
 * (workLogService/workLogQuery); params[0] is the request payload. The context is not kept.
 */
public class RequestTask extends CallbackTask<ServiceFeedbackList> {

	public RequestTask(Context context) {
	}

	@Override
	protected ServiceFeedbackList doInBackground(String... params) {
		// params[0] is the request body; the result is null when the call fails.
		return CommonAccessor.getResult(Config.URL_GET_LOG_LIST, params[0], ServiceFeedbackList.class);
	}
}
