/*
 * Password reset payload pairing a mobile number with its verification code and the new password.
 * userMobile starts as an empty string, while the other two start null.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class ResetPasswordModel extends BaseRequest implements Serializable {
	

	private static final long serialVersionUID = -1479954011397739065L;

	/**
	 * 手机号码
	 */
	public String userMobile = "";

	/**
	 * 验证码
	 */
	public String msgCode;
	
	/**
	 * 新密码
	 */
	public String newPassword;

}
