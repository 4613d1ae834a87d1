/*
 * setKey must come before decrypt; until then the key handed to XxteaCipher.decryptToString is
 * null.
 */
package com.cn21.ued.apm.util;

/**
 * Missing from the first commit; written from its caller CommonUtils.decrypt: holds a hex key and
 * decrypts hex XXTEA data with it (XxteaCipher), giving UTF-8 text.
 */
public class KeyedDecryptor {
	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	public String decrypt(String hexData) throws Exception {
		return XxteaCipher.decryptToString(hexData, "UTF-8", key);
	}
}
