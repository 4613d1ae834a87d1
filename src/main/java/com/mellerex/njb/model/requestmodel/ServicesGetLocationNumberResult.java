/*
 * Result object carrying one count as a boxed Integer, which is null until a value is assigned.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;

/**
 * 
 * Description：农技人员获取咨询数量的返回数据
 */
public class ServicesGetLocationNumberResult extends BaseResult implements Serializable
{

	private static final long serialVersionUID = -2435543097162621639L;
	
	public Integer number;
}
