/*
 * Login request that adds a password and an optional verify value to the account fields inherited
 * from BaseRequest; both are plain strings with no checks here.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (LoginActivity, the Zhejiang mail
 * dialogs): the login request, the account (BaseRequest) with its password and, for the Zhejiang
 * mail login, a verify key.
 */
public class LoginRequestModel extends BaseRequest {

	private static final long serialVersionUID = -6725903327184109653L;

	private String password;
	private String verify;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

}
