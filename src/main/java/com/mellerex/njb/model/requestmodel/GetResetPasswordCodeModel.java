/*
 * Request that carries one mobile number, empty by default, to obtain a password reset code.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 注册用户获取密码Model
 */
public class GetResetPasswordCodeModel extends BaseRequest implements Serializable {
	public String userMobile = "";
	private static final long serialVersionUID = -1479954011397730065L;

}
