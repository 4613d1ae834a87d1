/*
 * Receives AppMonitor's transitions: going to the foreground is only logged, while going to the
 * background asks the SpeedManager singleton to save its data with argument 1.
 */
package com.cn21.ued.apm.monitor;

import com.cn21.ued.apm.util.SpeedManager;
import com.cn21.ued.apm.util.log.Logger2;

/**
 * Missing from the first commit; written from its caller UxSdk ("new UploadListener()" given to
 * AppMonitor): when the app goes to the background the traffic gathered for the page is saved.
 */
public class UploadListener {

    public void onForeground() {
        Logger2.logWarn("UploadListener", "------> foreground");
    }

    public void onBackground() {
        SpeedManager.getInstance().saveData(1);
    }
}
