/*
 * Turns activity lifecycle callbacks into app-level foreground and background signals for an
 * UploadListener. start registers this instance on the application context. From then on,
 * onActivityStarted raises the started counter and onActivityStopped lowers it. The listener hears
 * onForeground when the count leaves 0 and onBackground when it returns to 0, and the other
 * callbacks do nothing.
 */
package com.cn21.ued.apm.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Missing from the first commit; written from its caller UxSdk: "AppMonitor.create(context,
 * listener).start(); //开启监听". It counts started activities and tells the listener when the app
 * comes to the foreground or goes to the background.
 */
public class AppMonitor implements Application.ActivityLifecycleCallbacks {
    private final Context context;
    private final UploadListener listener;
    /**
     * Number of activities between onStart and onStop. For example, A starts (1, foreground), B
     * starts (2), A stops (1), B stops (0, background); the guard in onActivityStopped keeps it
     * from going below 0.
     */
    private int started;

    private AppMonitor(Context context, UploadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static AppMonitor create(Context context, UploadListener listener) {
        return new AppMonitor(context, listener);
    }

    public void start() {
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && listener != null) {
            listener.onForeground();
        }
    }

    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && listener != null) {
            listener.onBackground();
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
