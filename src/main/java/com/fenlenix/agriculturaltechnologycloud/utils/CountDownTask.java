/*
 * Keeps one CountDownTimers per view in a map. Starting a countdown on a view first cancels and
 * drops the one that view already had. cancel(view) stops a single countdown, and cancel() stops
 * them all and empties the map.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing from the first commit; written from its callers: the countdowns of a list, one per row
 * view, so a recycled row drops its old countdown when it is given a new one.
 */
public class CountDownTask {
    /**
     * Keyed by the view object. The HashMap has no locking, so calls belong on the main thread,
     * where the timers also tick.
     */
    private final Map<View, CountDownTimers> mTimers = new HashMap<>();

    public static CountDownTask create() {
        return new CountDownTask();
    }

    /** The clock that until() end times are on. */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** Counts down on view until millis (an elapsedRealtime time), ticking every countDownInterval. */
    public CountDownTask until(View view, long millis, long countDownInterval, CountDownTimers.OnCountDownListener listener) {
        // Cancelling first ensures a reused row view never has two timers calling listeners for it
        // at once.
        cancel(view);
        CountDownTimers timer = new CountDownTimers(view, millis, countDownInterval, listener);
        mTimers.put(view, timer);
        timer.start();
        return this;
    }

    public void cancel(View view) {
        CountDownTimers timer = mTimers.remove(view);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancel() {
        for (CountDownTimers timer : mTimers.values()) {
            timer.cancel();
        }
        mTimers.clear();
    }
}
