/*
 * Runs one background request for a work-schedule list: doInBackground sends the first parameter
 * to the overtime-calendar schedules address through CommonAccessor and returns the parsed
 * WorkScheduleList to CallbackTask.
 */
package com.mellerex.njb.e;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller CalendarActivity: the schedules still open up to
 * now, shown as the unfinished list with its count (workScheduleService/getOutWorkScheduleList).
 */
public class TodayRequestTask extends CallbackTask<WorkScheduleList> {

	/**
	 * Callers must pass at least one string; only the first is read.
	 */
	@Override
	protected WorkScheduleList doInBackground(String... params) {
		// params[0] is the request body; the result is null when the call fails.
		return CommonAccessor.getResult(Config.URL_GET_OVERTIME_CALENDAR_SCHADULES, params[0], WorkScheduleList.class);
	}
}
