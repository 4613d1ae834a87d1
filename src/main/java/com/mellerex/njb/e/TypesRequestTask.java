/*
 * Fetches the schedule types in the background: the first parameter goes to the work schedule-type
 * address through CommonAccessor, and CallbackTask receives the answer parsed as a
 * CalendarScheduleType.
 */
package com.mellerex.njb.e;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CalendarScheduleType;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller CalendarActivity: the schedule types (workScheduleService/getTypesList).
 */
public class TypesRequestTask extends CallbackTask<CalendarScheduleType> {

	/**
	 * Needs at least one argument; any after the first are ignored.
	 */
	@Override
	protected CalendarScheduleType doInBackground(String... params) {
		// params[0] is the request body; the result is null when the call fails.
		return CommonAccessor.getResult(Config.URL_SCHEDULETYPE_WORK, params[0], CalendarScheduleType.class);
	}
}
