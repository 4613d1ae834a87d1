/*
 * Keeps price data in memory in two separate string-keyed maps, one of PriceInfo lists and one of
 * strings. Each map is made on its first put, and every method synchronizes on the class, so
 * reads, writes and clearing do not interleave across threads.
 */
package com.mellerex.njb.util;

import com.mellerex.njb.model.PriceInfo;

import java.util.HashMap;
import java.util.List;

public class PriceCacheUtil {
	private static HashMap<String, List<PriceInfo>> hashMap;
	private static HashMap<String, String> hashMapStr;
	
	public static synchronized void putCache(String key,List<PriceInfo> value){
		if (hashMap == null) {
			hashMap = new HashMap<String, List<PriceInfo>>();
		}
		hashMap.put(key, value);
	}
	
	public static synchronized void setCacheStr(String key,String value){
		if (hashMapStr == null) {
			hashMapStr = new HashMap<String, String>();
		}
		hashMapStr.put(key, value);
	}

	
	public static synchronized List<PriceInfo> getCache(String key) {
		List<PriceInfo> priceInfos = null;
		if (hashMap != null) {
			priceInfos = hashMap.get(key);
		}
		return priceInfos;
	}
	public static synchronized String getCacheStr(String key) {
		String value = null;
		if (hashMapStr != null) {
			value = hashMapStr.get(key);
		}
		return value;
	}
	
	
	/**
	 * Nulls both maps after clearing, so getters return null for every key until the next put.
	 */
	public static synchronized void clearAllPriceData() {
		if (hashMap != null) {
			hashMap.clear();
			hashMap = null;
		}
		if (hashMapStr != null) {
			hashMapStr.clear();
			hashMapStr = null;
		}
	}
}
