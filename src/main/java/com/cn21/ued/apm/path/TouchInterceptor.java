/*
 * Keeps the name of the page in view and logs where the user touches it. Activity resumes,
 * reported through the callbacks that register installs, write currentPage, and so do fragment
 * resume, pause and hidden changes. handleTouchEvent reads it on each ACTION_DOWN and appends one
 * line to the shared log buffer. Being a lazily created singleton, every caller shares the same
 * currentPage.
 */
package com.cn21.ued.apm.path;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.log.Logger2;

/**
 * Missing from the first commit; written from its callers. UEDAgent imported it from path (Fragment
 * onResume/onPause/onHiddenChanged) and UxSdk from touch (register, handleTouchEvent): one singleton
 * under this one name. It follows the shown page (activity or fragment) and records each touch down
 * as "x,y@page" in UedApplicaionData.logBuffer. It never consumes a touch (handleTouchEvent returns
 * false), so UxSdk sends no cancel event.
 */
public class TouchInterceptor {
    private static final String TAG = "TouchInterceptor";
    private static TouchInterceptor instance;

    /**
     * Class name of the latest resumed activity or shown fragment; null until the first such
     * event.
     */
    private String currentPage;
    /**
     * Set once, so a second register call adds no second set of lifecycle callbacks.
     */
    private boolean registered;

    public static synchronized TouchInterceptor getInstance() {
        if (instance == null) {
            instance = new TouchInterceptor();
        }
        return instance;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public synchronized void register(Application application) {
        if (application == null || registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                currentPage = activity.getClass().getName();
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean handleTouchEvent(Activity activity, MotionEvent ev) {
        if (activity == null || ev == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Before any page event, the touched activity's own class names the page; a line reads
            // like 120.5,300.0@ followed by that class name.
            String page = currentPage != null ? currentPage : activity.getClass().getName();
            // Locking on the buffer itself keeps lines appended from different threads whole.
            synchronized (UedApplicaionData.logBuffer) {
                UedApplicaionData.logBuffer.append(ev.getX()).append(',').append(ev.getY())
                        .append('@').append(page).append('\n');
            }
        }
        // Returning false leaves the touch to be dispatched normally.
        return false;
    }

    public void onResume(Fragment fragment) {
        if (fragment != null) {
            currentPage = fragment.getClass().getName();
            Logger2.logDebug(TAG, "------> fragment shown: " + currentPage);
        }
    }

    public void onPause(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            // Pausing a fragment hands the page back to its host activity; a fragment with no
            // activity leaves currentPage unchanged.
            currentPage = fragment.getActivity().getClass().getName();
        }
    }

    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (hidden) {
            onPause(fragment);
        } else {
            onResume(fragment);
        }
    }
}
