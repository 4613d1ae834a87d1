/*
 * Holds one person's name, mobile number and status behind accessors, plus a public firstWorld
 * sort key that has no accessor.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ReadUtils, RecommendUserAct,
 * UserRecommendAdd, UserRecommendAdapter): one person the user may recommend, from the device
 * contacts or the server list.
 */
public class RecommendModle implements Serializable {

	private static final long serialVersionUID = 3920171546203358197L;

	private String realName;
	private String referenceMobileNo;
	/** New, Clicked, Duplicated, Successful */
	private String status;
	/** 姓名拼音首字母, for sorting */
	public String firstWorld;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getReferenceMobileNo() {
		return referenceMobileNo;
	}

	public void setReferenceMobileNo(String referenceMobileNo) {
		this.referenceMobileNo = referenceMobileNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
