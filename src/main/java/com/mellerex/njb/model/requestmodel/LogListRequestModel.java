/*
 * Paged, filtered query for inspection log records. Every filter is a string and the page fields
 * are boxed, so unset values stay null.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class LogListRequestModel extends BaseRequest implements Serializable {

	/**
	 * 巡检记录列表
	 */
	private static final long serialVersionUID = 20495887743L;
	public String type;
	public String memberType;
	public String userId;
	public String orderType;
	public String farmerId;
	public String beginDate;
	public String endDate;
	public Integer pageNo;
	public Integer pageSize;
	public String priority;
	public String taskId;
}
