/*
 * Encodes a byte array as standard Base64 with '=' padding; ReportSender uses it to encode the
 * report body. Complete 3-byte groups are encoded in a loop, and a trailing 1 or 2 bytes are then
 * encoded with padding. A space is inserted after every 15 groups, which is every 60 output
 * characters.
 */
package com.mellerex.yun.net;

import java.util.Vector;

public final class Base64Encoder {

	private static final Vector<?> lineSeparator = new Vector<Object>();

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	public static String encodeBase64(final byte[] aArray) {
		int unencodedDataLength = aArray.length;

		int separatePos = 0;
		int index = 0;

		final StringBuffer stringBuffer = new StringBuffer(aArray.length * 3
				/ 2);
		while (index <= unencodedDataLength - 3) {
			final int b = (aArray[index] & 0xff) << 16
					| (aArray[index + 1] & 0xff) << 8
					| aArray[index + 2] & 0xff;

			stringBuffer.append(ALPHABET[b >> 18 & 0x3f]);
			stringBuffer.append(ALPHABET[b >> 12 & 0x3f]);
			stringBuffer.append(ALPHABET[b >> 6 & 0x3f]);
			stringBuffer.append(ALPHABET[b & 0x3f]);

			// separatePos counts groups. The post-increment places the space after the 15th group,
			// and the padded tail group is never followed by a space.
			if (separatePos++ >= 14) {
				separatePos = 0;
				stringBuffer.append(" ");
			}

			index += 3;
		}

		// The loop leaves 0, 1 or 2 bytes. With 5 input bytes index stops at 3, leaving 2 bytes
		// that give three characters and one '='. One remaining byte gives two characters and
		// "==", and empty input gives "".
		if (index == unencodedDataLength - 2) {
			final int b = (aArray[index] & 0xff) << 16
					| (aArray[index + 1] & 0xff) << 8;

			stringBuffer.append(ALPHABET[b >> 18 & 0x3f]);
			stringBuffer.append(ALPHABET[b >> 12 & 0x3f]);
			stringBuffer.append(ALPHABET[b >> 6 & 0x3f]);
			stringBuffer.append("=");
		} else if (index == unencodedDataLength - 1) {
			final int b = (aArray[index] & 0xff) << 16;

			stringBuffer.append(ALPHABET[b >> 18 & 0x3f]);
			stringBuffer.append(ALPHABET[b >> 12 & 0x3f]);
			stringBuffer.append("==");
		}

		return stringBuffer.toString();
	}
}
