/*
 * Reports whether a service with the given class name is among the running services that
 * ActivityManager lists, and returns false if the lookup fails.
 */
package com.cn21.ued.apm.util;

import android.app.ActivityManager;
import android.content.Context;

import com.cn21.ued.apm.util.log.Logger2;

import java.util.List;

public class ServiceUtil {
	
	private static String TAG = "ServiceUtil";

	/*
	 * 判断指定service是否已经运行
	 */
	public static boolean isServiceRunning(Context mContext, String className) {

		boolean isWork = false;
		try {
			ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	        // At most 100 running services are examined, so a match beyond that count is reported
	        // as not running.
	        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
	        if (runningService != null && runningService.size() > 0) {
	        	for (int i = 0; i < runningService.size(); i++) {
		            String serviceName = runningService.get(i).service.getClassName().toString();
		            Logger2.logError(TAG, "" + serviceName);
		            if (serviceName.equals(className)) {
		                isWork = true;
		            	break;
		            }
	        	}
	        } 
		} catch (Throwable t) {
			// Any failure, such as a null context, is logged and leaves the result false.
			Logger2.logDebug(TAG, "isServiceWork:" + t);
		}

        return isWork;
	}
}
