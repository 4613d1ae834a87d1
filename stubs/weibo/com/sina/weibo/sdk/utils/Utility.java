/*
 * Stand-in for the Sina Weibo SDK (v3) Utility, which no registry serves: generateGUID gives a
 * fresh id for a shared object.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
