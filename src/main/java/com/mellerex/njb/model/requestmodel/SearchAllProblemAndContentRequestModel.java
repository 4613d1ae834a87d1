/*
 * Search criteria for the problem and content menu: report type, farmer id and type, sort order
 * and paging. All of these are boxed or string values that remain null until assigned.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/***
 * 搜索菜单所需的条件传格式
 * 
 */
public class SearchAllProblemAndContentRequestModel extends BaseRequest
		implements Serializable {


	public String reportType;
	public Integer farmerId;
	public Integer farmerType;
	public Integer orderType;
	public Integer pageNo;
	public Integer pageSize;

	private static final long serialVersionUID = 7828643648038770365L;
}
