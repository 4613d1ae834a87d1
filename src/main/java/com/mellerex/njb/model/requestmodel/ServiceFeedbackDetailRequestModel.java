/*
 * Work order detail query in which idType decides how idValue is read: either as a work order or
 * feedback id, or as a username used to fetch a tokenId.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 工单详情查询
 */
public class ServiceFeedbackDetailRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 7575990276571468372L;

	/**
	 * 根据id查询 或者 根据username获取tokenId
	 */
	public String idType;
	
	/**
	 * 工单/反馈id
	 */
	public String idValue;

	
}
