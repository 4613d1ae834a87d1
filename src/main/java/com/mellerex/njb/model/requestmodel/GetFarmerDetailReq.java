/*
 * Identifies one farmer by id and type. Both are boxed, so either may be left null.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 非注册菜农详情
 */
public class GetFarmerDetailReq extends BaseRequest implements Serializable {

	/**
	 * 非注册菜农详情
	 */
	private static final long serialVersionUID = 3715567527880832929L;
	public Integer farmerId;
	public Integer farmerType;
}
