package com.cn21.ued.apm.util;

public class XxteaCipher {
	/**
	 * Equals 0x9E3779B9 as a signed int.
	 */
	private static final int DELTA = -1640531527;

	/**
	 * Decrypt the specified hex format BTEA crypto data.
	 * 
	 * @param hexData
	 *            hex format BTEA crypto data.
	 * @param charset
	 *            charset name of the original data.
	 * @param hexKey
	 *            hex format key.
	 * @return original data.
	 */
	public static String decryptToString(String hexData, String charset,
			String hexKey) throws Exception {
		if (hexData == null || charset == null || hexKey == null) {
			return null;
		}
		// The key is padded with zero words to four ints in bteaDecodeWords, so keys shorter than
		// 16 bytes still work.
		byte[] decryptedBytes = decryptBytes(CommonUtils.hexToBytes(hexData),
				CommonUtils.hexToBytes(hexKey));

		// decryptBytes may return null, and new String then throws; callers such as decryptHex
		// catch this.
		return new String(decryptedBytes, charset);
	}

	/**
	 * Decrypt the specified encrypted data.
	 * 
	 * @param data
	 *            encrypted data.
	 * @param key
	 *            key.
	 * @return original data.
	 */
	public static byte[] decryptBytes(byte[] data, byte[] key) {
		if (data == null || data.length == 0 || key == null) {
			return null;
		}
		// The decrypted last word must hold the plaintext byte length, which toByteArray checks
		// before trimming.
		return toByteArray(bteaDecodeWords(toIntArray(data, false),
				toIntArray(key, false)), true);
	}

	private static int[] bteaDecodeWords(int[] v, int[] k) {
		int n = v.length - 1;
		int y, z, sum;
		// A single word cannot be processed by the block algorithm and is returned unchanged.
		if (n < 1) {
			return v;
		}
		if (k.length < 4) {
			int[] key = new int[4];
			System.arraycopy(k, 0, key, 0, k.length);
			k = key;
		}

		 z = v[n];
		 y = v[0];
		// Gives the standard round count, e.g. 4 words yields 6 + 13 = 19 rounds; sum starts at
		// rounds*DELTA and returns to 0 after the last round.
		int rounds = 6 + 52 / (n + 1);
		sum = rounds * DELTA;

		while (sum != 0) {
			int e = (sum >>> 2) & 3;
			int p;
			// Words are undone from last to first, the reverse of encryption, each using its
			// already restored neighbours.
			for (p = n; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= (((sum ^ y) + (z ^ k[p & 3 ^ e])) ^ ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)));
			}
			z = v[n];
			y = v[0] -= (((sum ^ y) + (z ^ k[p & 3 ^ e])) ^ ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)));
			sum -= DELTA;
		}
		return v;
	}

	/**
	 * Converts byte array to 4 bytes integer array. The length of an integer
	 * byte is 4.
	 * 
	 * @param v
	 *            byte array.
	 * @param returnLength
	 *            if return the length of the original byte array.
	 * @return int array.
	 */
	private static int[] toIntArray(byte[] v, boolean returnLength) {
		// Rounds up to whole little-endian words, e.g. 5 bytes need 2 ints, with the extra bytes
		// left as zero.
		int length = (v.length & 3) == 0 ? v.length >>> 2 : (v.length >>> 2) + 1;
		int[] ret = returnLength ? new int[length + 1] : new int[length];
		if (returnLength) {
			ret[length] = v.length;
		}

		int len = v.length;
		for (int i = 0; i < len; ++i) {
			ret[i >>> 2] |= (v[i] & 0xFF) << ((i & 3) << 3);
		}
		return ret;
	}

	/**
	 * Converts 4 bytes integer array to byte array.
	 * 
	 * @param v
	 *            integer array.
	 * @param hasLength
	 *            if the n-1 integer is the original length. If true, the actual
	 *            length is in n-1 integer.
	 * @return byte array.
	 */
	private static byte[] toByteArray(int[] v, boolean hasLength) {
		int intLength = v.length << 2, length;
		if (hasLength) {
			length = v[v.length - 1];
			// A length outside 1..4*words signals a wrong key or corrupt data and yields null.
			if (length > intLength || length <= 0) {
				return null;
			}
		} else {
			length = intLength;
		}
		byte[] ret = new byte[length];
		for (int i = 0; i < length; ++i) {
			ret[i] = (byte) ((v[i >>> 2] >>> ((i & 3) << 3)) & 0xFF);
		}
		return ret;
	}
}
