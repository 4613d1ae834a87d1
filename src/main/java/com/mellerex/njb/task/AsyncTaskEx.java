/*
 * Runs one background job per instance. executeOnExecutor calls onPreExecute on the calling
 * thread, runs doInBackground inside a FutureTask on the given executor, and posts exactly one of
 * onPostExecute or onCancelled to the main Looper. Status moves from PENDING to RUNNING to
 * FINISHED once, and FINISHED is set only after that main-thread callback has run.
 */
package com.mellerex.njb.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Missing from the first commit; written from its callers: the app's AsyncTask.
 * execute() runs onPreExecute() on the caller's thread, doInBackground() on a worker thread,
 * and delivers onProgressUpdate()/onPostExecute() (or onCancelled()) on the main Looper.
 */
public abstract class AsyncTaskEx<Params, Progress, Result> {

	public enum Status {
		PENDING, RUNNING, FINISHED
	}

	/**
	 * Shared by all tasks, so worker names run #1, #2 and so on for the life of the process.
	 */
	private static final AtomicInteger THREAD_COUNT = new AtomicInteger(1);

	/** 后台线程池 */
	public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "AsyncTaskEx #" + THREAD_COUNT.getAndIncrement());
			t.setDaemon(true);
			return t;
		}
	});

	private static Handler sMainHandler;

	/**
	 * Created lazily under the class lock, so the first call from any thread yields one shared
	 * Handler bound to the main Looper.
	 */
	private static synchronized Handler getMainHandler() {
		if (sMainHandler == null) {
			sMainHandler = new Handler(Looper.getMainLooper());
		}
		return sMainHandler;
	}

	private volatile Status mStatus = Status.PENDING;
	private final AtomicBoolean mCancelled = new AtomicBoolean(false);
	/**
	 * The first postResult call sets this, which allows only one main-thread callback per task.
	 */
	private final AtomicBoolean mPosted = new AtomicBoolean(false);
	private FutureTask<Result> mFuture;

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	public final Status getStatus() {
		return mStatus;
	}

	public final boolean isCancelled() {
		return mCancelled.get();
	}

	/**
	 * This sets the flag even before execute(), so a later run delivers onCancelled instead of
	 * onPostExecute. It returns false until mFuture exists.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		mCancelled.set(true);
		return mFuture != null && mFuture.cancel(mayInterruptIfRunning);
	}

	public final Result get() throws InterruptedException, ExecutionException {
		return mFuture.get();
	}

	public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	public final AsyncTaskEx<Params, Progress, Result> executeOnExecutor(Executor exec, final Params... params) {
		if (mStatus != Status.PENDING) {
			throw new IllegalStateException("Cannot execute task: the task is " + mStatus);
		}
		mStatus = Status.RUNNING;
		onPreExecute();
		mFuture = new FutureTask<Result>(new Callable<Result>() {
			@Override
			public Result call() throws Exception {
				Result result = null;
				try {
					result = doInBackground(params);
				} finally {
					postResult(result);
				}
				return result;
			}
		}) {
			// done() also runs after a normal finish and when a running job is cancelled. mPosted
			// drops whichever post comes second, so a task cancelled mid-run reports
			// onCancelled(null) at once.
			@Override
			protected void done() {
				// cancelled before it ran: still tell the task on the main thread
				postResult(null);
			}
		};
		exec.execute(mFuture);
		return this;
	}

	protected final void publishProgress(final Progress... values) {
		if (!isCancelled()) {
			getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					onProgressUpdate(values);
				}
			});
		}
	}

	private void postResult(final Result result) {
		if (!mPosted.compareAndSet(false, true)) {
			return;
		}
		getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// The flag is read when the Runnable runs, so a cancel between posting and
				// delivery still turns the result into onCancelled.
				if (isCancelled()) {
					onCancelled(result);
				} else {
					onPostExecute(result);
				}
				mStatus = Status.FINISHED;
			}
		});
	}
}
