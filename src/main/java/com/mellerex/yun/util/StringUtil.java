/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each byte as two lowercase hex digits.
 */
package com.mellerex.yun.util;

import java.security.MessageDigest;

/**
 * Missing from the first commit; written from its caller (InitTask): MD5 digest of a string as hex.
 */
public final class StringUtil {

	/**
	 * @return 32位小写十六进制MD5，输入为null时返回null
	 */
	public static String digest(String text) {
		if (text == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
				// ff rather than a sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure yields null, the same result as a null input.
			return null;
		}
	}
}
