/*
 * Reads one string value from the application's manifest meta-data through the PackageManager. It
 * returns null when either argument is null, when the lookup throws, or when the key is absent.
 */
package com.cn21.ued.apm.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Manifest 工具类
 *
 */
public class ManifestUtils {

	private static String TAG = ManifestUtils.class.getSimpleName();

	/**
	 * 获取manifest中meta-data对应键的值
	 * @param context
	 * @param what meta-data的键
	 * @return 对应的值，获取失败时为null
	 */
	public static String getMetaData(Context context, String what) {
		String data = null;

		if(context == null || what == null) {
			return data;
		}

		try {
			// Locks on the caller's context, so concurrent calls passing the same context run one
			// at a time.
			synchronized (context) {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle metaData = appInfo != null ? appInfo.metaData : null;
				// Bundle.getString yields null when the value under this key is not a String, for
				// example integer meta-data.
				data = metaData != null ? metaData.getString(what) : null;
			}
		} catch (Exception e) {
		}

		// Any exception from the lookup is swallowed, leaving data null.
		return data;
	}


}
