package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * 农事指导读取标记
 * 
 */
public class FarmWorkingGuidanceListRequestModel extends BaseRequest implements
		Serializable {

	/**
	 * Keep this fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 973351414022822948L;

	public int pageNo; // (int, optional): 页数 ,
	public int pageSize; // (int, optional): 页条数 ,
	/**
	 * Primitive, so an unset flag is sent as 0, which here means unread.
	 */
	public int read; // (int, optional): 是否读 1 读 0 未读 ,
	
}
