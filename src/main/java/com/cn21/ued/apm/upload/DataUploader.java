/*
 * Background thread that asks SessionManager for a session at start, again whenever retrySession
 * is called, and every UPLOAD_INTERVAL_MS (two minutes) while a session id exists. The two
 * volatile flags are set from other threads: running ends the loop and sessionWanted forces one
 * more request. release stops the thread for good.
 */
package com.cn21.ued.apm.upload;

import android.content.Context;

import com.cn21.ued.apm.callback.SessionCallback;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;
import com.cn21.ued.apm.util.support.SessionManager;
import com.cn21.ued.apm.util.support.UserCache;

/**
 * Missing from the first commit; written from its caller UxSdk (started by startUXAgent, which
 * MyApplication.onCreate calls). The upload thread: it asks SessionManager for a session (which also posts the
 * queued samples), again whenever retrySession() is called, and every UPLOAD_INTERVAL_MS while it runs.
 */
public class DataUploader extends Thread {
    private static final String TAG = "DataUploader";
    private static final long UPLOAD_INTERVAL_MS = 120000L;

    private final Context context;
    private volatile boolean running = true;
    private volatile boolean sessionWanted = true;

    public DataUploader(Context context) {
        super("uxsdk-uploader");
        this.context = context;
    }

    /** Uploads need a context, the switch on and the app key of the manifest (E189CN_APPKEY). */
    public boolean canUpload() {
        return context != null && UedApplicaionData.autoUploadEnabled && !CommonUtils.isBlank(UserCache.readAppKey(context));
    }

    public void retrySession() {
        sessionWanted = true;
        synchronized (this) {
            notifyAll();
        }
    }

    public void release() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        while (running) {
            // With no session id and no retry pending, a pass only waits; once an id exists, every
            // pass requests again.
            if (sessionWanted || !CommonUtils.isBlank(UedApplicaionData.sessionId)) {
                sessionWanted = false;
                SessionManager.requestSession(context, new SessionCallback() {
                    public void onSuccess() {
                        Logger2.logWarn(TAG, "------> session ok");
                    }

                    public void onError(Exception e) {
                        Logger2.logWarn(TAG, "------> session failed");
                    }
                });
            }
            try {
                synchronized (this) {
                    // Checking sessionWanted under the same lock that retrySession notifies on
                    // means a retry set before the wait begins skips the wait instead of being
                    // delayed two minutes.
                    if (running && !sessionWanted) {
                        wait(UPLOAD_INTERVAL_MS);
                    }
                }
            } catch (InterruptedException e) {
                // release interrupts a waiting thread, which leaves the loop here.
                break;
            }
        }
    }
}
