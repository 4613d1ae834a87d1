/*
 * Pages through the farm-work list; per the field comment, tabId 1 picks the three-week tab and 2
 * picks all.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * FarmWorkingDealingListRequestModel 类描述：请求农事列表入参
 * 
 */
public class FarmWorkingDealingListRequestModel extends BaseRequest implements
		Serializable {

	private static final long serialVersionUID = -8200337539875879701L;
	
	public int pageNo;
	public int pageSize;
	public int tabId; // (int, optional): tabId表示tab类型 1/3周 2/全部 ,
	

}
