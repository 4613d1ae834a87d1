/*
 * Decodes Base64 text with the platform decoder, giving an empty array for null.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: Base64 decoding of text sent by the server. */

import android.util.Base64;

public class HBase64 {

	public static byte[] decode(String str) {
		if (str == null) {
			return new byte[0];
		}
		return Base64.decode(str, Base64.DEFAULT);
	}
}
