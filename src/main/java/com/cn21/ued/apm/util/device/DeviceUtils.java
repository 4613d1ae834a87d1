/*
 * Collects device identity and hardware facts for monitoring records, and creates or adjusts the
 * stored APM user. generateApmUser derives an id from build fields and either the hardware serial
 * or the Android ID, signs it with HMAC-SHA1 under the app key, copies it into AppInfo and saves
 * it with ProtoTableDao. updateCreateTime later rewrites the newest user row's createTime using
 * the server-adjusted clock. The other helpers read MAC address, phone state, location, memory,
 * screen size and build flags, and most of them catch every failure and fall back to a default
 * value.
 */
package com.cn21.ued.apm.util.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.model.ApmUserInfo;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.db.dao.ProtoTableDao;
import com.cn21.ued.apm.util.db.dao.SqliteDBHelper;
import com.cn21.ued.apm.util.log.Logger2;
import com.cn21.ued.apm.util.support.PermissionUtils2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备相关的操作
 */
public class DeviceUtils {
	private static String TAG = "DeviceUtils";

	/**
	 * 将apmUser表中createTime的值修改成服务器时间
	 * 
	 * @param app
	 *            Context
	 * @param db
	 *            SQLiteDatabase
	 */
	public static void updateCreateTime(Context app, SQLiteDatabase db) {

		Cursor cursor = null;
		// Runs only while UedApplicaionData.queueBusy is set, and clears it before querying, so
		// one request causes at most one rewrite even if the query or update fails.
		if (UedApplicaionData.queueBusy) {
			String createTime;
			String apmid;
			long timestamp;
			// 获取该设备apm用户方面的数据
			try {
				if (db == null) {
					// A readable database is opened when none is passed, and a writable one
					// replaces it before the update.
					db = SqliteDBHelper.getHelper(app).getReadableDatabase();
				}
				UedApplicaionData.queueBusy = false;
				// 获取apmUser表中最后一次存入的一条数据放到cursor中
				cursor = db
						.rawQuery(
								"select * from user t order by t.createTime desc limit 1",
								null);
				if (cursor.getCount() > 0) {

					cursor.moveToFirst();
					// 从查看到的cursor中取出我们要存入apmUser的信息
					createTime = cursor.getString(cursor
							.getColumnIndex("createTime"));
					apmid = cursor.getString(cursor.getColumnIndex("apmid"));
					Logger2.logError(TAG, createTime);
					// The stored yyyyMMddHHmmss text is parsed to milliseconds and shifted to
					// server time. It is then formatted back in GMT+8 as generateApmUser does, so
					// the column keeps one format.
					timestamp = Long
							.valueOf(CommonUtils.parseTimeString(createTime));
					// 替换为服务器时间
					timestamp = CommonUtils.adjustToServerTime(timestamp);

					// 格式化服务器时间作为注册时间
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					createTime = dateFormat.format(new Date(timestamp));

					Logger2.logError(TAG, createTime);
					// 将获取的时间存入apmUser

					db = SqliteDBHelper.getHelper(app).getWritableDatabase();
					ContentValues cv = new ContentValues();
					cv.put("createTime", createTime);

					// 覆盖原来的apmUser记录
					db.update("user", cv, "apmid=?", new String[] { apmid });

					AppInfo.setTimestamp(timestamp);
				}

			} catch (Throwable e) {
				Logger2.logError(TAG, "upDateCreateTime:" + e.toString());
			} finally {
				// The database and cursor are closed only when the cursor exists and is still
				// open. This also closes a database the caller passed in.
				if (cursor != null && !cursor.isClosed() && db != null) {
					db.close();
					cursor.close();
				}
			}
		}
	}

	/**
	 * 生成APM用户信息
	 * 
	 * @param context
	 *            Application
	 * @param db
	 *            SQLiteDatabase
	 * @return ApmUserInfo
	 */
	@SuppressLint("SimpleDateFormat")
	public static ApmUserInfo generateApmUser(Context context, SQLiteDatabase db) {

		ApmUserInfo apmuser = null;
		try {
			Logger2.logError(TAG, "generateApmUser:生成用户数据");
			String apmid = "";
			String imei = "";
			String mac = "";
			String key = "";
			String createTime = "";
			long timestamp = 0;

			// 获取imei
			imei = DeviceUtils.getPhoneInfo(context).get("DeviceId");

			// 获取mac地址
			mac = getMacAddress(context);

			// Without a readable MAC a random UUID is used, so mac differs on each generation.
			if (CommonUtils.isBlank(mac)) {
				mac = UUID.randomUUID().toString();
			}

			// 与硬件信息做加密运算的key
			key = UedApplicaionData.appKey;

			// 当前本地时间
			timestamp = System.currentTimeMillis();

			// 格式化当前时间作为注册时间
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			createTime = dateFormat.format(new Date(timestamp));

			String androidId;
			// On SDK 9 and up the serial is preferred unless it is blank or "unknown"; otherwise
			// the Android ID is used. The two int hash codes become the high and low halves of a
			// UUID.
			if (getSdkVersion() >= 9) {

				if (!CommonUtils.isBlank(getSerial())
						&& !"unknown".equalsIgnoreCase(getSerial())) {
					androidId = new UUID(getPseudoId().hashCode(), getSerial()
							.hashCode()).toString();
				} else {
					androidId = new UUID(getPseudoId().hashCode(), getAndroidId(
							context).hashCode()).toString();
				}
			} else {
				androidId = new UUID(getPseudoId().hashCode(), getAndroidId(
						context).hashCode()).toString();

			}
			// Removing the four dashes leaves 32 hex characters. apmid then adds the first and
			// last characters of the HMAC, giving 34 characters.
			androidId = androidId.replaceAll("-", "");
			String hash = CommonUtils.hmacSha1(androidId, key);
			if (CommonUtils.isBlank(hash)) {
				Logger2.logError(TAG, "生成apmid失败");
				return apmuser;
			}
			apmid = hash.charAt(0) + androidId + hash.charAt(hash.length() - 1);
			Logger2.logError("重新生成的apmid为：", apmid);
			apmuser = new ApmUserInfo();
			apmuser.setApmId(apmid);
			apmuser.setCreateTime(createTime);
			apmuser.setImei(imei);
			apmuser.setMac(mac);

			// 保存到AppInfo
			AppInfo.setApmId(apmid);

			AppInfo.setTimestamp(timestamp);
			AppInfo.setImei(imei);

			AppInfo.setMacAddr(mac);

			// 保存到数据库
			if (ProtoTableDao.saveApmUserInfo(context, apmuser, db)) {
				return apmuser;
			} else {
				return null;
			}

		} catch (Throwable e) {
			Logger2.logDebug(TAG, "generateApmUser:" + e.toString());
			return null;
		}
	}

	private static String getWlanMacAddress() {
		try {
			List<NetworkInterface> interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {

				// Only the interface named wlan0 is used. No such interface, or any error, gives
				// null, while a missing hardware address gives an empty string.
				if (!intf.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}

				byte[] mac = intf.getHardwareAddress();
				if (mac == null) {
					return "";
				}

				StringBuilder buf = new StringBuilder();
				for (byte aMac : mac) {
					// Each byte becomes two uppercase hex digits and a colon, and the last colon
					// is dropped, so bytes 0x1A and 0x2B give "1A:2B".
					buf.append(String.format("%02X:", aMac));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();

			}
		} catch (Throwable ignored) {

		}
		return null;
	}

	/**
	 * 获取mac地址
	 * 
	 * @param context
	 *            Context
	 * @return mac地址，某些手机可能会取不到
	 */
	public static String getMacAddress(Context context) {
		String macAddress = "";
		String macNonAndroid6_0 = null;
		try {
			// Without ACCESS_WIFI_STATE an empty string is returned and WifiManager is not asked.
			if (!PermissionUtils2.isPermissionGranted(context,
					Manifest.permission.ACCESS_WIFI_STATE)) {
				return macAddress;
			}

			WifiManager wifiManager = (WifiManager) context
					.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			// When WifiManager reports the fixed value 02:00:00:00:00:00, the wlan0 interface is
			// read instead. A null result there keeps the fixed value, and an empty string from it
			// is returned as is.
			if (wifiInfo != null
					&& "02:00:00:00:00:00".equals(wifiInfo.getMacAddress())) {
				try {
					macNonAndroid6_0 = getWlanMacAddress();
					if (macNonAndroid6_0 != null) {
						return macNonAndroid6_0;
					}
				} catch (Throwable e) {
					Logger2.logDebug(TAG, "getMacAddress:" + e.toString());
				}
				macAddress = "02:00:00:00:00:00";
			} else if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
				macAddress = wifiInfo.getMacAddress();
			} else {
				macAddress = "";
			}
		} catch (Throwable e) {
			macAddress = "";
		}
		return macAddress;
	}

	public static Map<String, String> getPhoneInfo(Context context) {
		Map<String, String> result = null;
		try {
			// A returned map always holds all four keys, with empty strings when permission is
			// missing or TelephonyManager fails. Null comes only from an outer failure.
			result = new HashMap<String, String>(3);

			if (!PermissionUtils2.isPermissionGranted(context,
					Manifest.permission.READ_PHONE_STATE)) {
				result.put("Line1Number", "");
				result.put("SubscriberId", "");
				result.put("SimOperator", "");
				result.put("DeviceId", "");
				return result;
			}

			try {

				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				result.put("Line1Number", CommonUtils.trimToDefault(
						telephonyManager.getLine1Number(), ""));
				result.put("SubscriberId", CommonUtils.trimToDefault(
						telephonyManager.getSubscriberId(), ""));
				result.put("SimOperator", CommonUtils.trimToDefault(
						telephonyManager.getSimOperator(), ""));
				result.put("DeviceId", CommonUtils.trimToDefault(telephonyManager
						.getDeviceId(), ""));
			} catch (Throwable ignored) {
				result.put("Line1Number", "");
				result.put("SubscriberId", "");
				result.put("SimOperator", "");
				result.put("DeviceId", "");
			}

		} catch (Throwable ignored) {
			result = null;
		}
		return result;
	}

	public static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Parses the string form of the SDK level. A non-numeric value gives 0, which sends
			// generateApmUser down its Android ID branch.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);

		} catch (NumberFormatException ignored) {

		}
		return sdkVersion;
	}

	private static String getSerial() {
		String serialNumber = null;
		try {
			Field serial = Build.class.getField("SERIAL");
			// Reads Build.SERIAL by reflection. A missing or inaccessible field leaves null, and
			// any other failure, such as a null value, gives an empty string.
			serialNumber = serial.get(null).toString();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			serialNumber = "";
		}

		return serialNumber;
	}

	private static String getPseudoId() {
		// "35" is followed by 13 digits, each the length of a Build string modulo 10, giving 15
		// characters. For example, a BOARD of "msm8996" contributes 7.
		String m_szDevIDShort = "35"
				+ (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10)
				+ (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10)
				+ (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10)
				+ (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10)
				+ (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10);

		return m_szDevIDShort;

	}

	/**
	 * 获取android id
	 * 
	 * @param context
	 *            Context
	 * @return android id，理论上能取到
	 */
	public static String getAndroidId(Context context) {
		String androidId = "";
		try {
			// Concatenating with "" turns a null setting into the text "null". A failure returns
			// an empty string.
			androidId = ""
					+ Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
		} catch (Throwable ignored) {

		}
		return androidId;
	}

	/**
	 * @param context
	 *            Context
	 * @return 最近的GPS位置信息
	 */
	public static Location getLastKnownLocation(Context context) {
		try {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			// GPS is tried first when fine location is granted, then the network provider when
			// coarse location is granted. The result is null when neither yields a location.
			if (PermissionUtils2.isPermissionGranted(context,
					Manifest.permission.ACCESS_FINE_LOCATION)) {
				location = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null) {
					return location;
				}
			}

			if (PermissionUtils2.isPermissionGranted(context,
					Manifest.permission.ACCESS_COARSE_LOCATION)) {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					return location;
				}
			}

		} catch (Exception ignored) {

		} catch (Throwable ignored) {

		}
		return null;
	}

	/**
	 * 获取内存总大小
	 * 
	 * @return 内存总大小
	 */
	public static long getTotalMemory() {
		String memTotal = "";
		// 系统内存信息文件
		String line;
		String[] parts;
		long memoryLong = 0;
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);
			while ((line = bufferedReader.readLine()) != null) {
				// The last line containing MemTotal wins. For "MemTotal:  3809480 kB" the text
				// after the colon is "3809480 kB", and its first part gives 3809480 in the file's
				// kB unit. Any failure gives 0.
				if (line.contains("MemTotal")) {
					memTotal = line.split(":")[1].trim();
				}
			}
			bufferedReader.close();
			parts = memTotal.split(" ");
			memoryLong = Long.parseLong(parts[0].trim());
		} catch (IOException e) {
		} catch (Throwable t) {

		}
		return memoryLong;
	}

	/**
	 * 获取屏幕分辨率
	 * 
	 * @param context
	 *            Context
	 * @return 屏幕分辨率
	 */
	public static String getScreenResolution(Context context) {
		String screenResolution = null;
		try {
			int width;
			int height;
			width = context.getResources().getDisplayMetrics().widthPixels;
			height = getRealHeight(context);
			// Width and height are joined by a capital X, as in "1080X2340". The result is null if
			// either read fails.
			screenResolution = width + "X" + height;
		} catch (Throwable e) {

		}
		return screenResolution;
	}

	/**
	 * 获取屏幕实际高度
	 * 
	 * @param context
	 *            Context
	 * @return 实际高度
	 */
	private static int getRealHeight(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int height = dm.heightPixels;
		// On API 14 to 16, getRawHeight is looked up by reflection. If that fails, the metrics
		// height is kept.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				Method mt = Display.class.getMethod("getRawHeight");
				height = (Integer) mt.invoke(display);
			} catch (Exception ignored) {

			}
		}
		// 新版本的android 4.2之后才有
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				Point size = new Point();
				Class<?> clazz = android.view.Display.class;
				Method mt = clazz.getMethod("getRealSize", Point.class);
				mt.invoke(display, size);
				height = size.y;
			} catch (Exception ignored) {

			}
		}

		return height;
	}

	/**
	 * 判断是否设置了debuggable，可能不够准确
	 * 
	 * @param context
	 *            Context
	 * @return 是否是开发环境
	 */
	public static boolean isDebuggable(Context context) {
		boolean debuggable = true;
		try {
			debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Throwable t) {
			// debuggable variable will remain true
		}
		return debuggable;
	}

}
