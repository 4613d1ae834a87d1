package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: device identity, screen size, dialling and SMS. */

import java.util.List;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class PhoneUtils {

	private static TelephonyManager tm(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** IMEI，取不到时为空串 */
	public static String getEsn(Context context) {
		try {
			String id = tm(context).getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	/** IMSI，取不到时为空串 */
	public static String getImsi(Context context) {
		try {
			String id = tm(context).getSubscriberId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	/** SIM 卡序列号 ICCID，取不到时为空串 */
	public static String getICCMD(Context context) {
		try {
			String id = tm(context).getSimSerialNumber();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/** 应用版本名 */
	public static String getSoftVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 屏幕分辨率 {宽, 高} */
	public static int[] getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int getStatusBarHeightNew(Context context) {
		return ScreenUtils.getBarHeight(context);
	}

	/** 指定包名的应用能否处理该 action */
	public static boolean hasAction(Context context, String packageName, String action) {
		Intent intent = new Intent(action);
		intent.setPackage(packageName);
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		return list != null && list.size() > 0;
	}

	/** 11位手机号或带区号的固话 */
	public static boolean isPhoneNum(String phone) {
		return phone != null && Pattern.matches("^(1\\d{10})|(0\\d{2,3}-?\\d{7,8})$", phone.trim());
	}

	/** 打开拨号界面 */
	public static void dialPhone(Activity activity, String phone) {
		dialPhone(activity, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
	}

	public static void dialPhone(Activity activity, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/** 打开短信界面 */
	public static void sendSMS(Activity activity, String phone, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone.trim())));
		intent.putExtra("sms_body", content);
		activity.startActivity(intent);
	}

	public static void sendSMS(Activity activity, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		activity.startActivity(intent);
	}
}
