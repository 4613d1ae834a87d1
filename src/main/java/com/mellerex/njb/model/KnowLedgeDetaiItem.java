/*
 * Request that adds one item id string to the BaseRequest fields.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 知识详情
 * 
 */
public class KnowLedgeDetaiItem extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -1721903385100876064L;

	public String itemId;
}
