/*
 * Checks PasswordUtils.lowerQuest at its length bounds of 6 and 16, with a letter and a digit
 * required. Spaces and non-ASCII characters are rejected, and null returns false instead of
 * throwing.
 */
package com.mellerex.njb.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password rule of registration, password reset and change: 6-16 characters with a letter and a digit. */
public class PasswordUtilsTest {

	@Test
	public void onlyPasswordsOfSixToSixteenWithALetterAndADigitPass() {
		assertTrue(PasswordUtils.lowerQuest("abc123"));
		assertTrue(PasswordUtils.lowerQuest("Abcdefgh12345678"));
		assertFalse(PasswordUtils.lowerQuest("abc12"));             // too short
		assertFalse(PasswordUtils.lowerQuest("abcdefgh123456789")); // too long
		assertFalse(PasswordUtils.lowerQuest("12345678"));          // no letter
		assertFalse(PasswordUtils.lowerQuest("abcdefgh"));          // no digit
		assertFalse(PasswordUtils.lowerQuest("abc 12345"));         // a space
		// Rejected even though it has 8 characters with letters and digits, because of the Chinese
		// characters.
		assertFalse(PasswordUtils.lowerQuest("密码abc123"));
		assertFalse(PasswordUtils.lowerQuest(null));
	}
}
