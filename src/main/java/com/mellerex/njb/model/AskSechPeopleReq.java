/*
 * Paged search request combining a type, questionId, searchName, locationId and catalogId with
 * pageNo and pageSize. Every int field that is left unset is 0.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class AskSechPeopleReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -1470010518294909744L;

	
    /**
     * 按类型1搜索 2重新提问3提问
     */
	public String type;	
	//问题Id
	public int questionId;
	//搜索名
	public String searchName;
	//区域Id
	public int locationId;
	//页码
	public int pageNo;
	//页面大小
	public int pageSize;
	//分类Id
	public int catalogId;
}
