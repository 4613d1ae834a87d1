/*
 * Submits a new farmer problem by wrapping a single FarmerCondition object on top of the base
 * request fields.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.FarmerCondition;

import java.io.Serializable;

/**
 * @Description: 增加问题提交参数
 *
 */

public class AddProblemAndContentRequestModel extends BaseRequest implements
		Serializable {


	private static final long serialVersionUID = 6883739967891896475L;
	public FarmerCondition farmerCondition;//农户情况说明

}
