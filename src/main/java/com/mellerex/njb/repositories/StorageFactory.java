/*
 * Single process-wide entry to storage. getInstance lazily builds the one factory, which hands out
 * a preference store bound to the current application context, one shared TempCache and the
 * DBHelper singleton.
 */
package com.mellerex.njb.repositories;

import android.content.Context;

import com.mellerex.njb.repositories.database.DBHelper;
import com.mellerex.njb.repositories.preference.JsonPreference;

/**
 * Missing from the first commit; written from its callers: the one entry to the app's storage —
 * the persistent preference store, an in-memory cache for the running process and the database.
 */
public class StorageFactory {

	private static StorageFactory instance;

	private JsonPreference preference;
	private Context preferenceContext;
	private final TempCache tempCache = new TempCache();

	private StorageFactory() {
	}

	/**
	 * Synchronized so that two threads calling first at the same time cannot create two factories.
	 */
	public static synchronized StorageFactory getInstance() {
		if (instance == null) {
			instance = new StorageFactory();
		}
		return instance;
	}

	/**
	 * 持久化的键值存储（SharedPreferences），进程重启后仍在
	 */
	public synchronized JsonPreference getSharedPreference(Context context) {
		// Keying on the application context gives every activity the same store; the passed
		// context is used only when it has no application context.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// A new application (the app started again in the same VM) reads its own store, not the last one's.
		if (preference == null || preferenceContext != app) {
			preference = new JsonPreference(app);
			preferenceContext = app;
		}
		return preference;
	}

	/**
	 * 进程内的临时缓存
	 */
	public TempCache getTempCache() {
		return tempCache;
	}

	public DBHelper getDBHelper(Context context) {
		// Delegates to DBHelper, which closes and replaces its helper if DATABASE_VERSION has
		// changed since the last call.
		return DBHelper.getInstance(context);
	}
}
