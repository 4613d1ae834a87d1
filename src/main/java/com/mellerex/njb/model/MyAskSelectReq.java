package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

/**
 * 我的咨询列表接口的请求类
 */
public class MyAskSelectReq extends BaseRequest {

	private static final long serialVersionUID = -4036728670976270186L;
	//分页数据
    public int pageNo;
    public int pageSize;

    public String searchName;//姓名
    /**
     * Primitive, so an unset location is sent as 0.
     */
    public int locationId;//	位置id
    /**
     * Free text matched against fixed codes such as free_staff, association, enterprise or
     * product.
     */
    public String type;	//用户类型  	 free_staff:科技专家		     association 合作社     enterprise	企业 product:专家
    public int questionId;//问题ID

}
