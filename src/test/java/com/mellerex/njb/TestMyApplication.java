/*
 * After each test, idles the main looper until the AsyncTaskEx pool and OkHttp's running calls
 * have drained, for at most ten seconds.
 */
package com.mellerex.njb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellerex.njb.task.AsyncTaskEx;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's own MyApplication, which Robolectric takes by this name for the tests. After each test it lets the
 * screens' requests still under way answer on that test's main looper, so that no answer lands on the next
 * test's looper and runs an old screen's code there.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTaskEx.THREAD_POOL_EXECUTOR;
		// The ten-second limit keeps a stuck request from hanging the suite; once it passes, the
		// next test starts anyway.
		long end = System.currentTimeMillis() + 10000;
		// The loop idles at least once, sleeping 20 ms between rounds so workers can post their
		// answers, and repeats while the pool has more tasks submitted than completed, OkHttp
		// still runs a call, or the looper has queued work; an interrupt ends the wait at once.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while ((tasks.getCompletedTaskCount() < tasks.getTaskCount()
				|| OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0
				|| !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
	}
}
