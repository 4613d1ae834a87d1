/*
 * Schedule query for the range from startDate to dueDate, along with the current time, all sent as
 * strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * CalendarRequestModel 类描述：
 * 
 */
public class CalendarRequestModel extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 9121929753259067452L;
	/**
	 * 查询时间内的日程
	 */
	public String startDate;
	public String dueDate;

	public String nowTime; 

}
