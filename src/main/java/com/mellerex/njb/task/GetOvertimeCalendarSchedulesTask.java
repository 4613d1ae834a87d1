/*
 * Loads the overtime schedule list from Config.URL_GET_OVERTIME_CALENDAR_SCHADULES as a
 * WorkScheduleList, using the first string parameter as the request. Unlike most tasks here, it
 * notifies the listener before calling the superclass hooks.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 农技110获取加班日程列表
 */
public class GetOvertimeCalendarSchedulesTask extends AsyncTaskEx<String, Object, WorkScheduleList> {

	public void setListener(OnTaskStatusListener<WorkScheduleList> l) {
		this.listener = l;
	}

	// 结果监听
	private OnTaskStatusListener<WorkScheduleList> listener = null;

	/**
	 * The listener runs before super.onPreExecute, so anything the superclass does at this point
	 * happens after the listener.
	 */
	@Override
	protected void onPreExecute() {
		// 结果监听
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(WorkScheduleList result) {
		// 结果监听
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}

	/**
	 * Requires at least one parameter, because only params[0] is read.
	 */
	@Override
	protected WorkScheduleList doInBackground(String... params) {
		WorkScheduleList model = CommonAccessor.getResult(Config.URL_GET_OVERTIME_CALENDAR_SCHADULES,params[0],WorkScheduleList.class);
		return model;
	}
}
