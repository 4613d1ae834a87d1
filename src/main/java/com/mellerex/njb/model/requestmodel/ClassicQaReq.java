/*
 * Classic Q&A list request; per its comment an id of 0 means refresh and a larger id means paging,
 * with pageNo and pageSize.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * ClassicQaReq 类描述：获取经典问答列表请求类
 * 
 */

public class ClassicQaReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -9047371133061770190L;

	/**
	 * 预留id 默认0，表刷新，大于0为分页
	 */
	public String id;
	
	/**
	 * 每页记录数
	 */
	public int pageSize;
	/**
	 * 当前页
	 */
	public int pageNo;
	
}
