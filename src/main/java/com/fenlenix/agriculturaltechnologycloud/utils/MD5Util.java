/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Missing from the first commit; written from its callers: MD5 of a text as 32 lower-case hex digits. */
public class MD5Util {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, written as ff
                // instead of a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are both required on every Java platform, so these checked cases are
            // rethrown unchecked rather than returned.
            throw new IllegalStateException(e);
        }
    }
}
