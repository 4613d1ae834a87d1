/*
 * Builds newline-separated text blocks for reports. getBasicInfo joins the app version, device
 * model, OS release, current page, memory and network type, coordinates, operator name and the
 * Wi-Fi string. Each part goes through CommonUtils.removeControlChars with "-" as its second
 * argument. formatPair joins a cleaned key and value on two lines.
 */
package com.cn21.ued.apm.util;

import android.os.Build;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.device.SystemInfo;

public class InfoBuilder {
	/**
	 * 获取基本参数
	 */
	public static String getBasicInfo(String appVersion) {
		
		// Any exception while gathering replaces the whole result with a fixed failure text, never
		// partial output.
		String clientInfo=null;
		try{
			int processID = 0;
			processID = android.os.Process.myPid();
			long totalRam = SystemInfo.getTotalMemory(UedApplicaionData.appContext);
			long usedRam1 = SystemInfo.getProcessMemory(processID, UedApplicaionData.appContext);
			StringBuffer sb=new StringBuffer();
			sb.append(CommonUtils.removeControlChars(appVersion, "-"));
			sb.append("\n");
			sb.append(CommonUtils.removeControlChars(Build.MODEL, "-"));
			sb.append("\n");
			sb.append(CommonUtils.removeControlChars(Build.VERSION.RELEASE, "-"));
			sb.append("\n");
			sb.append(CommonUtils.removeControlChars(UedApplicaionData.currentPage, "-"));
			sb.append("\n");

			// Process memory, total memory and network type share one line, comma separated, as
			// "used,total,type".
			sb.append(CommonUtils.removeControlChars(""+usedRam1, "-"));
			sb.append(",");
			sb.append(CommonUtils.removeControlChars(""+totalRam, "-"));
			sb.append(",");

			sb.append(CommonUtils.removeControlChars(""+UedApplicaionData.networkType, "-"));
			sb.append("\n");

			// If either coordinate equals -1, "-,-" is written for both, so a position appears
			// only when both are set.
			if(AppInfo.getLongitude()==-1 || AppInfo.getLatitude()==-1){
				sb.append("-");
				sb.append(",");
				sb.append("-");
				sb.append("\n");
			}else{
				sb.append(CommonUtils.removeControlChars(""+AppInfo.getLongitude(), "-"));
				sb.append(",");
				sb.append(CommonUtils.removeControlChars(""+AppInfo.getLatitude(), "-"));
				sb.append("\n");
			}

			//记录实际运营商
			String realMobileNetWork = ActivityTracker.getNetworkType(UedApplicaionData.appContext);
			sb.append(CommonUtils.removeControlChars(realMobileNetWork, "-"));
			sb.append("\n");

			//记录wifi信息
			String wifiInfo = ActivityTracker.getWifiInfoString(UedApplicaionData.appContext);
			// The Wi-Fi string is the last line and gets no trailing newline.
			sb.append(CommonUtils.removeControlChars(wifiInfo, "-"));
			
			clientInfo =sb.toString();
		}catch(Exception e){
			e.printStackTrace();
			clientInfo="获取基本信息失败";
		}
		
		return clientInfo;
	}
	
	/**
	 * 拼接键值对，以换行分隔
	 */
	public static String formatPair(String key,String value) {
		

		// Output is the cleaned key, a newline, then the cleaned value, so one pair always spans
		// two lines.
		StringBuffer sb=new StringBuffer();
		sb.append(CommonUtils.removeControlChars(key, "-"));
		sb.append("\n");
		sb.append(CommonUtils.removeControlChars(value, "-"));

		
		return sb.toString();
	}
}
