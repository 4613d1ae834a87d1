/*
 * Label query whose only field of its own, pageSize, sets how many labels to fetch.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class QueryLabelsReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -2273373177191367563L;
	/**
	 * 标签数
	 */
	public int pageSize;
}
