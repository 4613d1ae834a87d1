/*
 * Background task that posts a task hand-over and parses the reply as a BaseResult.
 */
package com.mellerex.njb.request;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller (mytask/TaskDetailActivity): hands a task on to
 * another technician (workOrderService/workOrderShift); params[0] is the request payload.
 */
public class TaskShiftRequest extends CallbackTask<BaseResult> {

	public TaskShiftRequest(Context context) {
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is sent; calling execute with no arguments throws here.
		return CommonAccessor.getResult(Config.URL_TASK_SHIFT, params[0], BaseResult.class);
	}
}
