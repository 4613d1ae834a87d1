/*
 * Validates a host and port and stores them in UedApplicaionData.appToken and simType; resetProxy
 * sets those back to null and -1.
 */
package com.cn21.ued.apm.util;

import android.text.TextUtils;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.log.Logger2;

public final class TheProxy {
	private static String TAG ="TheProxy";
	/**
	 * 重置代理设置
	 */
	public static void resetProxy(){
        UedApplicaionData.appToken = null;
        UedApplicaionData.simType = -1;
	}
	
	/**
	 * 设置代理
	 * @param host
	 * @param port
	 */
	public static void setProxy(String host, String port){
		
		// Each failed check returns without changing the stored values, and it logs only once
		// UedApplicaionData.initialized is true. The port must pass CommonUtils.isNumeric and lie
		// within 0 to 65535. For example, "8080" is stored as 8080, while "70000" is rejected.
		if (TextUtils.isEmpty(host)) {
			if(UedApplicaionData.initialized)
				Logger2.logInfo(TAG, "uxSDK:------设置代理，host或者ip不能为空。");
			return;
		}

		if (TextUtils.isEmpty(port)) {
			if(UedApplicaionData.initialized)
				Logger2.logInfo(TAG, "uxSDK:------设置代理，端口号不能为空。");
			return;
		}

		if (!CommonUtils.isNumeric(port)) {
			if(UedApplicaionData.initialized)
				Logger2.logInfo(TAG, "uxSDK:------设置代理，端口号必须是数字。");
			return;
		}

		if (Integer.valueOf(port) < 0 || Integer.valueOf(port) > 65535) {
			if(UedApplicaionData.initialized)
				Logger2.logInfo(TAG, "uxSDK:------设置代理，端口号的范围必须在[0,65535]之间。");
			return;
		}
		
		UedApplicaionData.appToken = host;
		UedApplicaionData.simType = Integer.valueOf(port);
		
	}
}
