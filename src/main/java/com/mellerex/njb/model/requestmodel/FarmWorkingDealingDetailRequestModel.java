/*
 * Fetches the detail of one historical farm-work to-do item by its int id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * 农事活动 - 历史农事详细
 *
 */
public class FarmWorkingDealingDetailRequestModel extends BaseRequest
		implements Serializable {

	private static final long serialVersionUID = -1882667184529278222L;
	
	public int id; // (int, optional): 待办ID ,
	
}
