/*
 * Object cache shared across threads and backed by a ConcurrentHashMap. Entries live until they
 * are removed or clearAll runs, and the typed getter filters results by class.
 */
package com.mellerex.njb.repositories;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Missing from the first commit; written from the callers of StorageFactory.getTempCache():
 * an in-memory key/object cache that lives as long as the process (name chosen here).
 */
public class TempCache {

	private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();

	public void putObject(String key, Object value) {
		// ConcurrentHashMap rejects null values, so storing null removes the key instead; a null
		// key throws.
		if (value == null) {
			map.remove(key);
		} else {
			map.put(key, value);
		}
	}

	public Object getObject(String key) {
		return map.get(key);
	}

	/**
	 * 取出指定类型的对象，类型不符时返回null
	 */
	public <T> T getObject(String key, Class<T> cls) {
		Object value = map.get(key);
		return cls.isInstance(value) ? cls.cast(value) : null;
	}

	public void clearAll() {
		map.clear();
	}
}
