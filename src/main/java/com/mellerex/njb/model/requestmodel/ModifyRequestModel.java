/*
 * Password change request carrying the old and new passwords as plain strings next to the
 * BaseRequest fields; nothing here compares them or checks their length.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its caller (ModifyPWDActivity): changes the
 * account's password.
 */
public class ModifyRequestModel extends BaseRequest {

	private static final long serialVersionUID = -7308452109963275816L;

	private String oldPassword;
	private String newPassword;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

}
