package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: the lowest password requirement checked on login, register and password change. */

import java.util.regex.Pattern;

public class PasswordUtils {

	/** 6到16位，同时含字母和数字 */
	private static final Pattern LOWER_QUEST = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$");

	/**
	 * 密码是否满足最低要求：6到16位，同时含字母和数字，不含空格和中文
	 */
	public static boolean lowerQuest(String password) {
		return password != null && LOWER_QUEST.matcher(password).matches();
	}
}
