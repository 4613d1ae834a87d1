/*
 * Configures the statistics SDK at startup and forwards events and shutdown calls to it.
 */
package com.mellerex.njb.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mellerex.yun.preference.SdkPreference;
import com.mellerex.yun.stat.NetStat;

public class NetStatUtil {

	public static void initNetStat(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A system property overrides the manifest meta-data value; if meta-data is absent the
			// failure is caught and printed, and NetStat is still initialised below.
			String batchStatUrl = System.getProperty("njb.stat.url", appInfo.metaData.getString("NetStatBatchStatUrl"));

			Log.d("InitAct", "@@...njb...initNetStat...batchStatUrl = " + batchStatUrl);
			Log.d("InitAct", "@@...njb...initNetStat...batchStatUrl = " + batchStatUrl);

			SdkPreference.getInstance(context).setBatchStatUrl(batchStatUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// init, onError and prepare run in this order on every startup, even when the URL step
		// failed.
		NetStat.init(context, (short) 76, 2, 0, 0);
		NetStat.onError(context);
		NetStat.prepare(context);
	}

	public static void onEvent(String strDesc, String unitid, String actid) {
		NetStat.onEvent(strDesc, unitid, actid);
	}

	public static void exit() {
		NetStat.exit();
	}

}
