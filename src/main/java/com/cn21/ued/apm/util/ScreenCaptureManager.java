/*
 * Takes a screenshot of the given activity and hands it, with the widget ID, to a background
 * upload thread kept in UedApplicaionData. A live thread is reused, and a new one is created only
 * when none exists or the last one has terminated.
 */
package com.cn21.ued.apm.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.upload.ScreenshotUploadThread;

public class ScreenCaptureManager {
    private static ScreenCaptureManager instance;
    
    public static ScreenCaptureManager getInstance() {
        if (instance == null) {
			synchronized (ScreenCaptureManager.class) {
				if (instance == null) {
					instance = new ScreenCaptureManager();
				}
			}
		}
        return instance;
    }
    /**
     * 截屏入口
     */
    public void captureScreen(Activity context, String widgetID) {
    	
        try {
            Bitmap screenBitmap = AppStateUtil.getScreenshot(context);
            if (screenBitmap != null) {
        		// Only a missing or finished thread is replaced, so while an earlier thread is
        		// still alive the new bitmap is not attached to any thread.
        		if (UedApplicaionData.screenshotThread == null || UedApplicaionData.screenshotThread.getState() == Thread.State.TERMINATED) {
        			UedApplicaionData.screenshotThread = new ScreenshotUploadThread(context, widgetID, screenBitmap);
        		}
        		// The shared flag and the isAlive check together keep start from being called on a
        		// running thread, which Thread would reject with an exception.
        		if(!UedApplicaionData.screenshotThreadStarted) {
        			synchronized(UedApplicaionData.screenshotThread){
        				UedApplicaionData.screenshotThreadStarted = true;
        				if(!UedApplicaionData.screenshotThread.isAlive()) {
        					UedApplicaionData.screenshotThread.start();
        				}
        			}
        		}
            }
        } catch (Throwable e) {}
    }  
}
