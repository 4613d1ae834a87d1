/*
 * Small process-state helpers. One asks ActivityManager whether this package's process has
 * foreground importance; the other captures an activity's decor view from its drawing cache.
 */
package com.cn21.ued.apm.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class AppStateUtil {
	public static List<TrafficInfo> fragments ;
	
	/**
	 * Returns true only when a running process named exactly like the package has
	 * IMPORTANCE_FOREGROUND. A null process list or any throwable yields false.
	 */
	public static boolean isAppInForeground(Context context){
		boolean isForeground = false;
		
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// get the currently running app processes
			String pckName = context.getPackageName();
			List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		    if(appProcesses == null)return isForeground;
		    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
		    	if(appProcess.processName.equals(pckName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
		    		return true;
		    }
			
		}catch(NullPointerException e){
			
		}catch (RuntimeException e) {
			
		}catch (Exception e) {
			
		}catch (Throwable e) {
			
		}
		
		return isForeground;
	}
	
	
	/**
	 * Returns the decor view's drawing-cache bitmap, which may be null. The cache stays enabled
	 * after the call, and an exception gives null.
	 */
	public static Bitmap getScreenshot ( Activity activity )
	{
		Bitmap view = null;
		try {
			View v = activity.getWindow().getDecorView();
			v.setDrawingCacheEnabled( true );
			v.buildDrawingCache();
			view =  v.getDrawingCache();
		}catch(Exception e) {
			view =  null ;
		}
		return view ;
	}
}
