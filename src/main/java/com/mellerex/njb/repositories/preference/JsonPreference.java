/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every getter catches
 * the ClassCastException raised when a key holds another type and returns its default instead.
 * saveDao and getDao store an object as a tagged string whose ser: or json: prefix tells getDao
 * which decoder to use. Every write goes through commit, so it reaches disk before returning and
 * blocks the calling thread.
 */
package com.mellerex.njb.repositories.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.mellerex.parser.JsonMapper;
import com.mellerex.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers: the app's persistent key/value store over
 * SharedPreferences. saveDao keeps an object under a key (Java serialization for Serializable
 * objects, else JSON), getDao reads it back; saving null removes the key.
 */
public class JsonPreference {

	private static final String TAG = "JsonPreference";
	private static final String PREFS_NAME = "njb_preferences";
	private static final String KEY_POSITION_INFO = "position_info";
	private static final String KEY_INSTRUCTION_FLAG = "instruction_flag";
	/** 渠道号所在的manifest meta-data */
	private static final String META_CHANNEL = "UMENG_CHANNEL";
	/**
	 * The prefixes are part of the stored format: changing them makes every object saved earlier
	 * unreadable to getDao.
	 */
	private static final String PREFIX_SERIAL = "ser:";
	private static final String PREFIX_JSON = "json:";

	private final Context context;
	private final SharedPreferences prefs;

	public JsonPreference(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void saveString(String key, String value) {
		if (value == null) {
			// Null removes the key, so a later getString treats it as absent rather than returning
			// a stale value.
			prefs.edit().remove(key).commit();
		} else {
			prefs.edit().putString(key, value).commit();
		}
	}

	/**
	 * @return 保存的字符串，没有时为null
	 */
	public String getString(String key) {
		try {
			return prefs.getString(key, null);
		} catch (ClassCastException e) {
			return null;
		}
	}

	public void saveBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key) {
		try {
			// An absent key and a stored false read the same; getInt likewise cannot tell a stored
			// 0 from no value.
			return prefs.getBoolean(key, false);
		} catch (ClassCastException e) {
			return false;
		}
	}

	public void saveInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public int getInt(String key) {
		try {
			return prefs.getInt(key, 0);
		} catch (ClassCastException e) {
			return 0;
		}
	}

	/**
	 * 保存对象，obj为null时删除该键
	 */
	public void saveDao(String key, Object obj) {
		if (obj == null) {
			prefs.edit().remove(key).commit();
			return;
		}
		String value = null;
		// Serializable objects are tried first. If writing fails, for instance on a field that
		// cannot be serialized, value stays null and the JSON path below is used instead.
		if (obj instanceof Serializable) {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(obj);
				oos.close();
				// Example: saving a String stores ser: followed by the NO_WRAP Base64 of its
				// serialized bytes, a single line with no breaks.
				value = PREFIX_SERIAL + Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
			} catch (Exception e) {
				Log.w(TAG, e);
			}
		}
		if (value == null) {
			String json = JsonMapper.buildNonNullMapper().toJson(obj);
			// When JSON mapping yields null nothing is written, so any earlier value under the key
			// stays.
			if (json == null) {
				return;
			}
			value = PREFIX_JSON + json;
		}
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * 读取对象，没有或类型不符时返回null
	 */
	public <T> T getDao(String key, Class<T> cls) {
		String value;
		try {
			value = prefs.getString(key, null);
		} catch (ClassCastException e) {
			return null;
		}
		if (value == null) {
			return null;
		}
		Object obj = null;
		try {
			// The serial branch reads without using cls, and the class is checked only at the end,
			// so a stored object of another type yields null. A value with neither prefix also
			// ends as null.
			if (value.startsWith(PREFIX_SERIAL)) {
				byte[] data = Base64.decode(value.substring(PREFIX_SERIAL.length()), Base64.NO_WRAP);
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
				obj = ois.readObject();
				ois.close();
			} else if (value.startsWith(PREFIX_JSON)) {
				obj = JsonMapper.buildNonNullMapper().fromJson(value.substring(PREFIX_JSON.length()), cls);
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return cls.isInstance(obj) ? cls.cast(obj) : null;
	}

	/**
	 * 当前位置信息（地址文字）
	 */
	public void savePositionInfo(String info) {
		saveString(KEY_POSITION_INFO, info);
	}

	public String getPositionInfo() {
		return getString(KEY_POSITION_INFO);
	}

	/**
	 * 引导页已显示时的版本号
	 */
	public String getInstructionFlag(Context ctx) {
		return getString(KEY_INSTRUCTION_FLAG);
	}

	public void setInstructionFlag(Context ctx, String version) {
		saveString(KEY_INSTRUCTION_FLAG, version);
	}

	/**
	 * 渠道号：manifest中的 UMENG_CHANNEL，没有时为空串
	 */
	public String getChannelIdentification() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// The value is read as an Object and turned to text with String.valueOf, so a numeric
			// channel in the manifest still comes back as a string. Any lookup failure is logged
			// and the empty string returned.
			if (info.metaData != null) {
				Object channel = info.metaData.get(META_CHANNEL);
				if (channel != null) {
					return String.valueOf(channel);
				}
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return "";
	}
}
