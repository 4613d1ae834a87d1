package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: the in-memory knowledge cache, cleared when the user signs out (like PriceCacheUtil). */

import java.util.HashMap;

public class KnowledgeCecheUtil {
	private static HashMap<String, Object> hashMap;

	/**
	 * Drops the whole cache.
	 */
	public static synchronized void clearAllPriceData() {
		if (hashMap != null) {
			hashMap.clear();
			hashMap = null;
		}
	}
}
