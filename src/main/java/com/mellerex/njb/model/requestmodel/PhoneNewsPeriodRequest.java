/*
 * Paged request for per-period news briefs that carries only a page number and a page size.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PhoneNewsPeriodRequest extends BaseRequest implements Serializable {

	/**
	 * 每期的简讯请求model
	 */
	private static final long serialVersionUID = 1212131232112L;
	
	/**
	 * 分页起始页
	 */
	public int pageNo;
	/**
	 * 一页显示的条数
	 */
	public int pageSize;

}
