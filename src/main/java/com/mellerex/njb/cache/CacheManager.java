/*
 * Puts one of two backends behind one key/value API: a JsonPreference for stored values or a
 * TempCache for in-memory ones. Every read and write checks memory first. An instance from
 * getMemoryCache therefore only touches the TempCache, and every other instance only the
 * preferences. The many static factories and aliases all build preference-backed instances. Only
 * the no-argument getInstance keeps a single shared one.
 */
package com.mellerex.njb.cache;

import android.content.Context;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.TempCache;
import com.mellerex.njb.repositories.preference.JsonPreference;

/**
 * Missing from the first commit; written from the older screens that call it (under the names
 * njb.cache, njb.d and njb.data CacheManager, pointed here). A key/value store over the app's own
 * stored settings (the same store StorageFactory keeps, so both read the same values), or over the
 * in-memory cache for getMemoryCache().
 */
public class CacheManager {

	private static CacheManager instance;

	/**
	 * Null only in instances from getMemoryCache, where memory is set instead.
	 */
	private final JsonPreference prefs;
	private final TempCache memory;

	private CacheManager(JsonPreference prefs, TempCache memory) {
		this.prefs = prefs;
		this.memory = memory;
	}

	/** The stores are made on first use, so there is nothing to set up. */
	public static void init() {
	}

	/**
	 * Synchronized so two threads cannot both build the shared instance, which uses the context
	 * from MyApplication.getInstance.
	 */
	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = getInstance(MyApplication.getInstance());
		}
		return instance;
	}

	/**
	 * Builds a new wrapper on every call, around whatever StorageFactory returns for this context.
	 */
	public static CacheManager getInstance(Context ctx) {
		return new CacheManager(StorageFactory.getInstance().getSharedPreference(ctx), null);
	}

	public static CacheManager getCache(Context ctx) {
		return getInstance(ctx);
	}

	public static CacheManager getPrefs(Context ctx) {
		return getInstance(ctx);
	}

	public static CacheManager getPreferenceCache(Context ctx) {
		return getInstance(ctx);
	}

	public static CacheManager get(Context ctx) {
		return getInstance(ctx);
	}

	public static CacheManager of(Context ctx) {
		return getInstance(ctx);
	}

	public static CacheManager getMemoryCache() {
		return new CacheManager(null, StorageFactory.getInstance().getTempCache());
	}

	public CacheManager getStore(Context ctx) {
		return getInstance(ctx);
	}

	/** Stores a value under the key; null removes it. */
	public void put(String key, Object value) {
		// Memory instances keep the value exactly as given. The type checks below apply only to
		// preferences.
		if (memory != null) {
			memory.putObject(key, value);
		} else if (value instanceof String) {
			prefs.saveString(key, (String) value);
		} else if (value instanceof Integer) {
			prefs.saveInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			prefs.saveBoolean(key, (Boolean) value);
		} else {
			// Anything that is not a String, Integer or Boolean lands here. For example,
			// putInt("n", 5) boxes to Integer and goes to saveInt, while put("n", 5L) is a Long
			// and goes through saveDao.
			prefs.saveDao(key, value);
		}
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public void saveObject(String key, Object value) {
		put(key, value);
	}

	public void putObject(String key, Object value) {
		put(key, value);
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public Object get(String key) {
		if (memory != null) {
			return memory.getObject(key);
		}
		// Tries the stored object first and falls back to the string under the same key when
		// getDao gives null.
		Object value = prefs.getDao(key, Object.class);
		return value != null ? value : prefs.getString(key);
	}

	public <T> T get(String key, Class<T> cls) {
		if (memory != null) {
			return memory.getObject(key, cls);
		}
		return prefs.getDao(key, cls);
	}

	public <T> T getObject(String key, Class<T> cls) {
		return get(key, cls);
	}

	public <T> T readObject(String key, Class<T> cls) {
		return get(key, cls);
	}

	public String getString(String key) {
		return memory != null ? (String) memory.getObject(key) : prefs.getString(key);
	}

	public int getInt(String key) {
		if (memory != null) {
			Object value = memory.getObject(key);
			// A key absent from memory reads as 0 rather than failing on the unboxing.
			return value != null ? (Integer) value : 0;
		}
		return prefs.getInt(key);
	}

	public boolean getBoolean(String key) {
		// Boolean.TRUE.equals makes an absent or non-Boolean memory value read as false.
		return memory != null ? Boolean.TRUE.equals(memory.getObject(key)) : prefs.getBoolean(key);
	}
}
