/*
 * Request model asking for supply types under a parent id given as text.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class Supply_TypeReq extends BaseRequest implements Serializable   {
	private static final long serialVersionUID = 1L;
/**
 * 供给类型
 */
public String parentId;


}
