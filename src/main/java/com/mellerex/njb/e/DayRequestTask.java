/*
 * Fetches one day's work schedules in the background. CommonAccessor posts the request body and
 * parses the reply as WorkScheduleList, and CallbackTask handles delivering the result.
 */
package com.mellerex.njb.e;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller CalendarActivity: the schedules of the chosen day (workScheduleService/getWorkScheduleList).
 */
public class DayRequestTask extends CallbackTask<WorkScheduleList> {

	@Override
	protected WorkScheduleList doInBackground(String... params) {
		// params[0] is the request body; the result is null when the call fails.
		return CommonAccessor.getResult(Config.URL_GET_CALENDAR_SCHADULE_LIST, params[0], WorkScheduleList.class);
	}
}
