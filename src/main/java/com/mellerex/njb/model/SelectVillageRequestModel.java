/*
 * Paged request for the villages of one town; all three fields are primitive ints, so any left
 * unset read as zero.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class SelectVillageRequestModel extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -3664931222716057573L;

	/**
	 * 选择村屯
	 */
	public int pageNo;
	public int pageSize;
	public int townId;

	

}
