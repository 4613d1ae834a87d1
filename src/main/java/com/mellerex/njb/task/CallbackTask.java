/*
 * Gives the older screens' tasks a single RequestCallback. Every alias of start calls execute, the
 * aliases of cancel interrupt a running job, and each lifecycle step fires a fixed group of
 * callback methods on the main thread.
 */
package com.mellerex.njb.task;

/**
 * Missing from the first commit; written from the older screens' task calls (setCallback, start,
 * startRequest, executeRequest, executeTask, sendRequest, startTask, isFinished, cancel, cancelTask): the base of their tasks,
 * reporting to a RequestCallback instead of an OnTaskStatusListener (name chosen here).
 */
public abstract class CallbackTask<T> extends AsyncTaskEx<String, Void, T> {

	protected RequestCallback<T> callback;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	/**
	 * Only one of these aliases may be called per instance, and only once, since execute throws
	 * IllegalStateException on a second run.
	 */
	public void start(String... params) {
		execute(params);
	}

	public void startRequest(String... params) {
		execute(params);
	}

	public void executeRequest(String... params) {
		execute(params);
	}

	public void executeTask(String... params) {
		execute(params);
	}

	public void sendRequest(String... params) {
		execute(params);
	}

	public void startTask(String... params) {
		execute(params);
	}

	public boolean isFinished() {
		return getStatus() == Status.FINISHED;
	}

	public void cancel() {
		cancel(true);
	}

	public void cancelTask() {
		cancel(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callback != null) {
			callback.onStart();
			callback.onPrepare();
			callback.onRequestStart();
			callback.showProgress();
		}
	}

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
		// onResult, onSuccess, onRequestSuccess and handleResult all run even for a null result; a
		// null result also adds onFailure and onEmpty before the four end calls.
		if (callback != null) {
			callback.onResult(result);
			callback.onSuccess(result);
			callback.onRequestSuccess(result);
			callback.handleResult(result);
			if (result == null) {
				callback.onFailure();
				callback.onEmpty();
			}
			callback.onFinish();
			callback.onComplete();
			callback.onEnd();
			callback.onRequestEnd();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (callback != null) {
			callback.onCancel();
		}
	}
}
