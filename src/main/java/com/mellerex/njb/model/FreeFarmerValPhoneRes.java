/*
 * Result object with one integer status code, which reads 0 when no value is set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class FreeFarmerValPhoneRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -3598233249823862619L;

	public int statusCode; /* 1.inexistentCustomer **不存在，**2.invalidCode **/
							/** 验证码错误，3代表验证码过期 **/
}
