/*
 * Result object carrying a list of TypeBean entries. The list is created empty, so readers can
 * iterate it without a null check unless it is replaced.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持类型返回model
 * 
 */
public class FarmerAgriculturalTypeRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -191443093563592018L;

	public List<TypeBean> types = new ArrayList<TypeBean>();

}
