/*
 * Work order list query with string filters for date range, sort order, farmer, type, task, member
 * type, user and priority. Any filter that is not set stays null.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 工单列表查询
 */
public class ServiceFeedBackListRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 290361307647301230L;

	
	public String beginDate;
	public String endDate;
	public String orderType;
	public String farmerId;
	public String type;
	public String taskId;
	public String memberType;
	
	/**
	 * 用户id
	 */
	public String userId;

	/**
	 * 工单优先级
	 */
	public String priority;

}
