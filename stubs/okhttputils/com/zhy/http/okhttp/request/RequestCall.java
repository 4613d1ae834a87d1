/*
 * Stand-in for okhttputils 2.6.x RequestCall, which no registry serves: a built request with its
 * own timeouts; execute() runs it asynchronously and reports to the callback on the main thread
 * (onError for a failed call or a status outside 200-299, onResponse with the parsed body).
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

	private final Request request;
	private final int id;
	private final Exception buildError;
	private long connTimeOut;
	private long readTimeOut;
	private long writeTimeOut;

	public RequestCall(Request request, int id, Exception buildError) {
		this.request = request;
		this.id = id;
		this.buildError = buildError;
	}

	public RequestCall connTimeOut(long millis) {
		connTimeOut = millis;
		return this;
	}

	public RequestCall readTimeOut(long millis) {
		readTimeOut = millis;
		return this;
	}

	public RequestCall writeTimeOut(long millis) {
		writeTimeOut = millis;
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void execute(final Callback callback) {
		// Only onError or onResponse reach the callback in this stub; the library also calls its
		// onBefore before enqueueing and its onAfter after either result.
		final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
		if (request == null) {
			OkHttpUtils.runOnMain(new Runnable() {
				public void run() {
					cb.onError(null, buildError, id);
				}
			});
			return;
		}
		OkHttpClient client = OkHttpUtils.getOkHttpClient();
		if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
			OkHttpClient.Builder b = client.newBuilder();
			if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
			if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
			if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
			client = b.build();
		}
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(final Call c, final IOException e) {
				fail(cb, c, e);
			}

			@Override
			public void onResponse(final Call c, Response response) {
				try {
					if (c.isCanceled()) {
						fail(cb, c, new IOException("Canceled!"));
						return;
					}
					if (!response.isSuccessful()) {
						fail(cb, c, new IOException("request failed , reponse's code is : " + response.code()));
						return;
					}
					final Object result = cb.parseNetworkResponse(response, id);
					OkHttpUtils.runOnMain(new Runnable() {
						public void run() {
							cb.onResponse(result, id);
						}
					});
				} catch (Exception e) {
					fail(cb, c, e);
				} finally {
					response.body().close();
				}
			}
		});
	}

	@SuppressWarnings("rawtypes")
	private void fail(final Callback cb, final Call c, final Exception e) {
		OkHttpUtils.runOnMain(new Runnable() {
			public void run() {
				cb.onError(c, e, id);
			}
		});
	}
}
