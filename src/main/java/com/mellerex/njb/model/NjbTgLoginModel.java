/*
 * Holds a login answer's numeric status and its accountId. status is a primitive int, so a missing
 * value reads as 0, which never equals 200.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (NewServiceFrag): the answer of the
 * promotion platform login; status 200 means signed in.
 */
public class NjbTgLoginModel implements Serializable {

	private static final long serialVersionUID = -1517398602236716054L;

	private int status;
	private String accountId;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
