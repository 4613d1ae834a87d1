/*
 * Reads app identity from the package's manifest meta-data and package info, the device id and
 * model, and the state of the active network. Every lookup catches its own exceptions: the app key
 * falls back to null, the other strings fall back to an empty string, and a missing
 * ConnectivityManager or active network reads as offline.
 */
package com.mellerex.yun.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Missing from the first commit; written from its callers in the stat SDK: app identity from the
 * manifest (meta-data NetStatAppKey / NetStatChannel, the same style as NetStatBatchStatUrl) and the
 * current network ("wifi", "2G/3G" or "" when offline).
 */
public final class NetworkUtil {

	public static final String META_APP_KEY = "NetStatAppKey";
	public static final String META_CHANNEL = "NetStatChannel";

	private static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// The value is looked up twice so that a key present with a null value also gives
			// null; any other value, numeric included, is turned into its string form.
			if (info.metaData != null && info.metaData.get(name) != null) {
				return String.valueOf(info.metaData.get(name));
			}
		} catch (Exception e) {
			// IGNORE
		}
		// Reached when the key is absent or the lookup threw, for example when the package is not
		// found.
		return null;
	}

	/**
	 * @return appKey，manifest中没有时为null（此时统计不启动）
	 */
	public static String getAppKey(Context context) {
		return getMetaData(context, META_APP_KEY);
	}

	public static String getChannel(Context context) {
		String channel = getMetaData(context, META_CHANNEL);
		// A missing channel becomes an empty string, so callers never get null here.
		return channel == null ? "" : channel;
	}

	public static String getAppVersion(Context context) {
		try {
			// versionName can itself be null when the manifest sets none; only exceptions are
			// turned into an empty string.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		try {
			// Reads ANDROID_ID from secure settings; a null value and a failure both give an empty
			// string.
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Requires a connected network, not one that is only available or still connecting.
		return info != null && info.isConnected();
	}

	/**
	 * @return "wifi"、"2G/3G"，无网络时为""
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return "";
		}
		// Any connected type other than wifi and mobile, such as ethernet, also ends as an empty
		// string and so reads the same as offline.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "2G/3G";
		}
		return "";
	}

	/**
	 * 接入方式，与getNetworkType相同
	 */
	public static String getAccessType(Context context) {
		return getNetworkType(context);
	}

	/**
	 * wifi的附加信息（SSID）
	 */
	public static String getWifiSubType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Read from whatever network is active, connected or not and wifi or not; no extra info
		// gives an empty string.
		String extra = info == null ? null : info.getExtraInfo();
		return extra == null ? "" : extra;
	}

	/**
	 * 移动网络子类型名，如 LTE、UMTS
	 */
	public static String getMobileSubType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Read from whatever network is active, with no check of its type; no subtype name gives
		// an empty string.
		String sub = info == null ? null : info.getSubtypeName();
		return sub == null ? "" : sub;
	}
}
