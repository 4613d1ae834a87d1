/*
 * One recommended person as a plain serializable record of name, mobile number and status, all
 * public strings with no checks or defaults.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (RecommendUserAct): one recommended
 * person as the server lists it.
 */
public class UserRecommendModle implements Serializable {

	private static final long serialVersionUID = 7503322980716541309L;

	public String realName;
	public String referenceMobileNo;
	public String status;
}
