/*
 * Detail request for work order and task reminders, naming a user type and the id to look up, both
 * as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/***
 * 工单&任务单提示列表详情
 */
public class RemindDetailRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 7575990276571468372L;

	public String userType;
	
	/**
	 * 用户id
	 */
	public String idValue;

}
