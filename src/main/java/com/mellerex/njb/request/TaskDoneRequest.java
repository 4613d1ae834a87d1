/*
 * Background task that posts one task-state change and parses the reply as a BaseResult.
 */
package com.mellerex.njb.request;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller (mytask/TaskDetailActivity): sets a task's state
 * (workOrderService/modifyWorkOrder, actionType "Done"); params[0] is the request payload.
 */
public class TaskDoneRequest extends CallbackTask<BaseResult> {

	public TaskDoneRequest(Context context) {
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// params[0] is the whole payload and must be present; any further elements are ignored.
		return CommonAccessor.getResult(Config.URL_MODIFY_TASK_STATE, params[0], BaseResult.class);
	}
}
