/*
 * Stand-in for okhttputils 2.6.x Callback<T>, which no registry serves: parseNetworkResponse turns
 * the answer into T off the main thread; the other steps run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike the library, there are no onBefore and onAfter steps, so nothing brackets a request.
 */
public abstract class Callback<T> {

	/** Download progress, 0..1 of total bytes. */
	public void inProgress(float progress, long total, int id) {
	}

	public abstract T parseNetworkResponse(Response response, int id) throws Exception;

	public abstract void onError(Call call, Exception e, int id);

	public abstract void onResponse(T response, int id);

	@SuppressWarnings("rawtypes")
	public static final Callback CALLBACK_DEFAULT = new Callback() {
		@Override
		public Object parseNetworkResponse(Response response, int id) throws Exception {
			return null;
		}

		@Override
		public void onError(Call call, Exception e, int id) {
		}

		@Override
		public void onResponse(Object response, int id) {
		}
	};
}
