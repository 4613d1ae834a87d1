/*
 * Form-POST helper: httpPost turns the parameter map into a form body and queues it on one shared
 * OkHttp client. The response text or the IOException comes back through a main-looper handler, so
 * IOkCallBack methods always run on the UI thread.
 */
package com.mellerex.njb.net;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Missing from the first commit; written from its caller (NewServiceFrag): posts form parameters
 * with OkHttp and hands the answer's text, or the failure, to an IOkCallBack on the main thread.
 */
public class OkHttpUtil {

	/**
	 * One client serves every call, so connections and threads are shared rather than built per
	 * request.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void httpPost(String url, ArrayMap<String, String> params, final IOkCallBack callBack) {
		FormBody.Builder body = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// A null value is sent as an empty string, so the key still goes out; params itself
			// must not be null.
			body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				handler.post(new Runnable() {
					public void run() {
						callBack.onException(e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String text;
				try {
					// The status code is not checked, so any HTTP status reaches onSuccess with
					// its body text.
					text = response.body().string();
				} catch (IOException e) {
					// A failed body read is routed through onFailure, so the caller gets
					// onException instead of onSuccess.
					onFailure(call, e);
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						callBack.onSuccess(text);
					}
				});
			}
		});
	}
}
