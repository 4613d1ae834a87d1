/*
 * Guesses whether the app is running on an emulator from android.os.Build strings and a set of
 * device file paths. isEmulator first returns true on any fingerprint marker or on a CJK ideograph
 * in the model or fingerprint. Otherwise it scores ten property groups once and caches the hit
 * count in rating, with more than four hits meaning an emulator. Finding a listed path returns
 * true before the count is cached, so on such devices the scoring runs again on each call.
 */
package com.cn21.ued.apm.util.device;

import android.os.Build;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmulatorDetector {

	/**
	 * -1 means not yet scored; after scoring it holds a hit count from 0 to 10.
	 */
	private static int rating = -1;
	
	/**
	 * The existence of any one of these paths is enough for an emulator verdict.
	 */
	private static String[] suspiciousPaths = new String[] {
		"/system/bin/bstcmd_shim",
		"/system/bin/bstfolder_ctl",
		"/system/bin/bstfolderd",
		"/system/bin/bstshutdown",
		"/system/bin/bstshutdown_core",
		"/dev/socket/qemud",
		"/dev/qemu_pipe"
	};
	
	public static boolean isEmulator(){
		
		// These checks run on every call, ahead of the cached score, and any match returns true
		// immediately.
		if(Build.FINGERPRINT.contains("kltexx") || Build.FINGERPRINT.contains("x86/x86")
				|| Build.FINGERPRINT.contains("MEmu/MEmu") || Build.FINGERPRINT.contains("nox/nox")
				|| Build.FINGERPRINT.contains("vbox86p/vbox86p") 
				|| containsChinese(Build.MODEL) || containsChinese(Build.FINGERPRINT)
				|| Build.FINGERPRINT.contains("vbox") 
				|| (Build.FINGERPRINT.contains("nox") && Build.FINGERPRINT.contains("test-keys"))
				|| Build.FINGERPRINT.toLowerCase().contains("droid4x")
				|| Build.FINGERPRINT.contains("ttVM_Hdragon/ttVM_Hdragon")
				|| Build.FINGERPRINT.contains("ttVM_monster")) return true;
		int i;
		// Score device properties once; more than 4 hits counts as an emulator
		if (rating < 0) {
			i = 0;
			// Each block adds at most one point, no matter how many of its conditions match.
			if (Build.PRODUCT.equals("kltexx") || Build.PRODUCT.equals("sdk")
					|| Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.equals("x86")
					|| Build.PRODUCT.equals("vbox86p")|| Build.PRODUCT.toLowerCase().equals("droid4x")
					|| Build.PRODUCT.equals("ttVM_Hdragon")) {
				i = 0 + 1;
			}
			if (Build.HOST.toLowerCase().contains("mv-dev") || Build.HOST.toLowerCase().contains("droid4x")
					|| Build.HOST.contains("ttvm") || Build.HOST.contains("genymobile")
					|| Build.HOST.contains("ubuntu")) {
				i++;
			}
			if (Build.MANUFACTURER.toLowerCase().equals("xxandroid") || Build.MANUFACTURER.equals("unknown")
					|| Build.MANUFACTURER.equals("Genymotion") || Build.MANUFACTURER.equals("TiantianVM")
					|| Build.MANUFACTURER.toLowerCase().equals("mit")) {
				i++;
			}
			if (Build.BRAND.equals("Microvirt") || Build.BRAND.equals("generic")
					|| Build.BRAND.equals("x86")) {
				i++;
			}
			if (Build.DEVICE.equals("MEmu") || Build.DEVICE.equals("generic") ||
					Build.DEVICE.equals("x86") ||Build.DEVICE.equals("vbox86p")) {
				i++;
			}
			if (Build.MODEL.equals("MEmu") || Build.MODEL.equals("sdk")
					|| Build.MODEL.equals("google_sdk") || Build.MODEL.toLowerCase().equals("droid4x")
					|| Build.MODEL.equals("TianTian")
					|| Build.MODEL.equals("Android-x86VMware Virtual Platform")
					|| Build.MODEL.equals("Android SDK built for x86")
					|| Build.MODEL.toLowerCase().contains("bluestacks")
					|| Build.MODEL.toLowerCase().contains("genymotion")) {
				i++;
			}
			if (Build.HARDWARE.equals("intel") || Build.HARDWARE.equals("goldfish")
					|| Build.HARDWARE.equals("vbox86") || Build.HARDWARE.equals("x86")
					|| Build.HARDWARE.equals("nox")) {
				i++;
			}
			if (Build.FINGERPRINT.contains("generic/MEmu") || Build.FINGERPRINT.contains("generic/sdk/generic")
					|| Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
					|| Build.FINGERPRINT.contains("generic/google_sdk/generic")
					|| Build.FINGERPRINT.contains("vbox86")) {
				i++;
			}
			if (Build.FINGERPRINT.contains("tiantian") || Build.FINGERPRINT.contains("nox")) {
				i++;
			}
			// Example: BRAND generic, DEVICE generic, HARDWARE goldfish, MODEL sdk and a test-keys
			// fingerprint give 5 hits, so the result is true; four hits alone give false.
			if (Build.FINGERPRINT.contains("test-keys")) {
				i++;
			}
			if (hasEmulatorFile()) {
				i++;
				// Returning here skips the assignment to rating, so nothing is cached in this
				// case.
				return true;
			}
			rating = i;
		}
		// Later calls reuse the cached count and skip the property scan.
		return rating > 4 ? true : false;
	}

	public static boolean containsChinese(String temp) {
		// Matches one character in the range U+4E00 to U+9FA5 (CJK unified ideographs); a single
		// such character anywhere makes find() true.
		String reg = "[\u4e00-\u9fa5]";
		Pattern pat = Pattern.compile(reg);
		Matcher mat = pat.matcher(temp);
		return mat.find();
	}

	private static boolean hasEmulatorFile() {
		boolean result = false;
		// Stops at the first path that exists.
		for(String str:suspiciousPaths){
			File file = new File(str);
			if(file.exists()){
				result = true;
				break;
			}
		}
		return result;
	} 
}
