/*
 * A single Runnable reposts itself on a shared main-thread Handler. Each run computes the time
 * left from the fixed end time, then either calls onTick and reschedules, or calls onFinish once
 * the end is reached. cancel sets a flag and removes pending posts, so neither callback fires
 * afterwards. start clears the flag and posts the first run at once.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Missing from the first commit; written from its callers: one countdown bound to a list row view.
 * It ticks on the main thread every interval until the end time (on the SystemClock.elapsedRealtime
 * clock), then calls onFinish.
 */
public class CountDownTimers {
    /**
     * Shared by every timer. removeCallbacks(mTick) removes only this timer's own Runnable, so
     * other timers keep running.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final View mView;
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final OnCountDownListener mListener;
    private boolean mCancelled;

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    /** millisInFuture is the end time on the elapsedRealtime clock. */
    public CountDownTimers(View view, long millisInFuture, long countDownInterval, OnCountDownListener listener) {
        mView = view;
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mListener = listener;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // Time left is recomputed from the clock on every run, so queue delays never
            // accumulate. With end 10,000 and now 7,500, left is 2,500.
            long left = mMillisInFuture - SystemClock.elapsedRealtime();
            // An end time already past finishes on the first run, without any onTick.
            if (left <= 0) {
                mListener.onFinish(mView);
            } else {
                mListener.onTick(mView, left);
                // Waits the shorter of the interval and the time left, so the last run lands near
                // the end. With left 400 and interval 1,000 it waits 400, and the next run
                // finishes.
                HANDLER.postDelayed(this, Math.min(left, mCountDownInterval));
            }
        }
    };

    public void start() {
        mCancelled = false;
        HANDLER.post(mTick);
    }

    public void cancel() {
        mCancelled = true;
        HANDLER.removeCallbacks(mTick);
    }
}
