/*
 * Holds the values entered during phone registration: the password typed twice, the verification
 * code and which step the user has reached.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * 
 * ClassName: RegisteryItem
 * 功能描述：用户注册Item
 */
public class RegisteryItem implements Serializable{

	private static final long serialVersionUID = -8809188916624890581L;
	/**
	 * 手机号
	 */
	public String telnum;
	/**
	 * 密码
	 */
	public String password;
	/**
	 * 重复输入的密码
	 */
	public String password_again;
	/**
	 * 验证码
	 */
	public String code;
	/**
	 * 执行到第index步
	 */
	public int index;
}
