/*
 * Groups Android's dangerous permissions into nine static arrays, filled once by the static
 * initializer according to the running API level, and checks whether one permission is granted to
 * the calling app. Below API 23 every group array is empty, so code that loops over a group has
 * nothing to check or request. From API 23 each array holds the manifest constants of its group.
 * isPermissionGranted uses Context.checkSelfPermission on API 23 and above and
 * PackageManager.checkPermission against the app's own package name on older systems, and it turns
 * any exception into false.
 */
package com.cn21.ued.apm.util.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 
 * API 版本适配
 */
@SuppressLint("NewApi")
public class PermissionUtils2 {

	/*
	 * Android M 上敏感权限存在如下下9类，每类权限下面均有具体权
	 * ---------------------------------------------------------------------------
	 * Group Name Permission Name
	 * CALENDAR android.permission.READ_CALENDAR
	 * android.permission.WRITE_CALENDAR
	 * CAMERA android.permission.CAMERA
	 * CONTACTS android.permission.READ_CONTACTS
	 * android.permission.WRITE_CONTACTS android.permission.GET_ACCOUNTS
	 * LOCATION android.permission.ACCESS_FINE_LOCATION
	 * android.permission.ACCESS_COARSE_LOCATION
	 * MICROPHONE android.permission.RECORD_AUDIO
	 * PHONE android.permission.READ_PHONE_STATE
	 * android.permission.CALL_PHONE android.permission.READ_CALL_LOG
	 * android.permission.WRITE_CALL_LOG
	 * com.android.voicemail.permission.ADD_VOICEMAIL
	 * android.permission.USE_SIP android.permission.PROCESS_OUTGOING_CALLS
	 * SENSORS android.permission.BODY_SENSORS
	 * SMS android.permission.SEND_SMS
	 * android.permission.RECEIVE_SMS
	 * android.permission.READ_SMS
	 * android.permission.RECEIVE_WAP_PUSH
	 * android.permission.RECEIVE_MMS
	 * STORAGE android.permission.READ_EXTERNAL_STORAGE 
	 * android.permission.WRITE_EXTERNAL_STORAGE
	 */

	// Calendar
	public static String[] calendarPermissions = null;

	// Camera
	public static String[] cameraPermissions = null;

	// CONTACTS
	public static String[] contactsPermissions = null;

	// LOCATION
	public static String[] locationPermissions = null;

	// MICROPHONE
	public static String[] microphonePermissions = null;

	// PHONE
	public static String[] phonePermissions = null;

	// SENSOR
	public static String[] sensorPermissions = null;

	// SMS
	public static String[] smsPermissions = null;

	// storage
	public static String[] storagePermissions = null;

	static {
		// Runs once, when the class is first initialized. Below M (API 23) there is no runtime
		// permission model, so each group gets a zero-length array rather than staying null, and
		// callers can loop over it without a null check.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
			// 6.0 以下没有运行时权限，全部为空
			calendarPermissions = new String[0];
			cameraPermissions = new String[0];
			contactsPermissions = new String[0];
			locationPermissions = new String[0];
			microphonePermissions = new String[0];
			phonePermissions = new String[0];
			sensorPermissions = new String[0];
			smsPermissions = new String[0];
			storagePermissions = new String[0];
		} else {
			// From API 23 on, each array lists the manifest constants of its group. For example,
			// the phone group holds six entries and the camera group holds one.
			calendarPermissions = new String[] { android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR };
			cameraPermissions = new String[] { android.Manifest.permission.CAMERA };
			contactsPermissions = new String[] { android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
					android.Manifest.permission.GET_ACCOUNTS };
			locationPermissions = new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION };
			microphonePermissions = new String[] { android.Manifest.permission.RECORD_AUDIO };
			phonePermissions = new String[] { android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE,
					android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.WRITE_CALL_LOG,android.Manifest.permission.USE_SIP,
					android.Manifest.permission.PROCESS_OUTGOING_CALLS };
			sensorPermissions =new String[]{android.Manifest.permission.BODY_SENSORS};
			smsPermissions = new String[] {android.Manifest.permission.SEND_SMS,android.Manifest.permission.RECEIVE_SMS,
					android.Manifest.permission.READ_SMS,android.Manifest.permission.RECEIVE_WAP_PUSH,android.Manifest.permission.RECEIVE_MMS,};
			storagePermissions=new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
		}
	}

	/**
	 * Returns true only when the check result equals PERMISSION_GRANTED. Any exception, including
	 * a null ctx, is caught by the outer try and yields false.
	 */
	public static boolean isPermissionGranted(Context ctx, String permission) {
		try {
			//判断当前权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Android 6.0 用新的api
				int checkResult = ctx.checkSelfPermission(permission);
				return checkResult == PackageManager.PERMISSION_GRANTED;
			} else {
				// 旧系统用旧api
				PackageManager pm = null;
				// A failure in getPackageManager is swallowed and leaves pm null, which is then
				// reported as not granted.
				try {
					pm = ctx.getPackageManager();
				} catch (Exception e) {
				}
				if (pm == null)
					return false;
				// The check is made against this app's own package name, so the answer concerns
				// the calling app only.
				int checkResult = pm.checkPermission(permission, ctx.getPackageName());
				return checkResult == PackageManager.PERMISSION_GRANTED;
			}
		} catch (Exception e) {
			return false;
		}
	}


}
