package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/** 
* @Description: 农户情况代办查询
* @FileName: FarmerGetDeclaresRequset.java 
*  
*/

public class FarmerGetDeclaresRequset extends BaseRequest implements Serializable{
	/**
	 * Keep this fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 3346019016387471476L;
	
	/**
	 * 农户CRMID
	 */
	public String userId;
	/**
	 * 排序类型：1为根据创建时间排序 2为消息评论数排序 3为消息点赞数排序
	 */
	public String orderType;
	/**
	 * 开始时间
	 */
	public String beginDate;
	/**
	 * 结束时间
	 */
	public String endDate;
	/**
	 * 农户类型：1为所属农户 2为负责农户
	 */
	public String farmerType;
	/**
	 * 页面总条目数
	 */
	public int pageSize;
	/**
	 * 请求页码
	 */
	public int pageNo;
	
	

}
