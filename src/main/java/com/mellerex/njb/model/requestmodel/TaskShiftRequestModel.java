/*
 * Hands a task over, giving the task id, the receiving user's id and the creator's id, all
 * required strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 任务单转交
 */
public class TaskShiftRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 39489479640031L;

	/**
	 * 任务单id (必选)
	 */
	public String taskId;
	
	/**
	 * 转交人id (必选)
	 */
	public String newUserId;
	
	/**
	 * 创建人Id (必选)
	 */
	public String userId;
}
