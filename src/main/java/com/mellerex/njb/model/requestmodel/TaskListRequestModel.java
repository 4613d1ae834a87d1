package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 任务单查询
 */
public class TaskListRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 23305947113L;

	/**
	 * 页数(选填)
	 */
	public Integer pageNo;
	
	/**
	 * 每页数量(选填)
	 */
	public Integer pageSize;
	
	
	/**
	 * 用户id
	 */
	public String userId;


	/**
	 * 起始时间
	 */
	public String startTime;


	/**
	 * 终止时间
	 */
	public String endTime;


	/**
	 * 查询类别( 0:发布处理 1:转发任务单 2:已完成 3-未确认处理 4-确认关闭)
	 */
	public String searchType;

	/**
	 * 查询关键字(选填)
	 */
	public String searchKey;

}
