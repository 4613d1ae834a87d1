/*
 * Declares every callback method as an empty default, so an implementer overrides only the names
 * it uses. CallbackTask calls them in groups: four start methods before the request, four result
 * methods, onFailure and onEmpty for a null result, then four end methods, or onCancel alone after
 * a cancel.
 */
package com.mellerex.njb.task;

/**
 * Missing from the first commit; written from its callers: the callback of the older screens' tasks
 * (CallbackTask). The older screens implement it under several method names, so every name is a
 * no-op here and CallbackTask calls each at its moment: start, result, failure (no result), end,
 * cancel.
 */
public interface RequestCallback<T> {

	/** 请求开始（主线程） */
	default void onStart() {
	}

	default void onPrepare() {
	}

	default void onRequestStart() {
	}

	default void showProgress() {
	}

	/** 请求结果，失败时为null */
	default void onResult(T result) {
	}

	default void onSuccess(T result) {
	}

	default void onRequestSuccess(T result) {
	}

	default void handleResult(T result) {
	}

	/** 没有拿到结果 */
	default void onFailure() {
	}

	default void onEmpty() {
	}

	/** 请求结束 */
	default void onFinish() {
	}

	default void onComplete() {
	}

	default void onEnd() {
	}

	default void onRequestEnd() {
	}

	/** 请求被取消 */
	default void onCancel() {
	}
}
