/*
 * Changes a task's state by naming the task, the user and the action type, all as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class ModifyTaskStateRequestModel extends BaseRequest implements
		Serializable {

	/**
	 * 修改任务状态
	 */
	private static final long serialVersionUID = 1L;
	//任务id
	public String taskId;
	//用户id
	public String userId;
	//操作类型
	public String actionType;
}
