/*
 * Loads the work schedule list from Config.URL_GET_CALENDAR_SCHADULE_LIST as a WorkScheduleList,
 * using the first string parameter as the request. The listener is notified before the superclass
 * hooks in both pre and post steps.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 农技110获取日程列表
 */
public class GetWorkScheduleList extends AsyncTaskEx<String, Object, WorkScheduleList> {

	public void setListener(OnTaskStatusListener<WorkScheduleList> l) {
		this.listener = l;
	}

	// 结果监听
	private OnTaskStatusListener<WorkScheduleList> listener = null;

	@Override
	protected void onPreExecute() {
		// 结果监听
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	/**
	 * The listener sees the result before super.onPostExecute runs.
	 */
	@Override
	protected void onPostExecute(WorkScheduleList result) {
		// 结果监听
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}

	/**
	 * At least one parameter is required, since only params[0] is read.
	 */
	@Override
	protected WorkScheduleList doInBackground(String... params) {
		WorkScheduleList model = CommonAccessor.getResult(Config.URL_GET_CALENDAR_SCHADULE_LIST,params[0],WorkScheduleList.class);
		return model;
	}
}
