/*
 * Request model for a paged query of price reports, filtered by village, location, species and a
 * date range.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;
import java.util.Date;

public class PriceInfoReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -2757966834249503160L;

	/**
	 * Filters are boxed Integers and can be null, unlike the primitive paging fields, which
	 * default to zero.
	 */
	public Integer villageId;
	public Integer locationId;
	public Integer speciesId;
	public Date startTime;//YYYY-MM-DD
	public Date endTime;//YYYY-MM-DD
	public String orderType = "";//orderType    有值时，按涨跌排序 default取消排序 None没有涨跌起伏品种 increase涨的品种 decline 跌的品种
	public int pageNo;
	public int pageSize;
}
