/*
 * Result carrying a single URL string that defaults to an empty string rather than null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/** 金豆接口对象 */
public class GoldenBeanInterfaceModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = -3033158186914660172L;

	public String url = "";

}
