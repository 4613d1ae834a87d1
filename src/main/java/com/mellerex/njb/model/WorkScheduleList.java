/*
 * Reply with a list of CalendarDayPersonalItem entries. The list starts as an empty ArrayList, so
 * a new object gives an empty list rather than null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (GetWorkScheduleList,
 * GetOvertimeCalendarSchedulesTask, CalendarActivity): the work schedule list answer.
 */
public class WorkScheduleList extends BaseResult implements Serializable {

	private static final long serialVersionUID = -2385417763492019058L;

	public List<CalendarDayPersonalItem> workScheduleList = new ArrayList<CalendarDayPersonalItem>();
}
