/*
 * Stand-in for okhttputils 2.6.x PostFormBuilder, which no registry serves: a POST with the
 * parameters as a url-encoded form.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

	@Override
	public RequestCall build() {
		HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
		if (parsed == null) {
			return new RequestCall(null, id, new IllegalArgumentException("bad url: " + url));
		}
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// A null value is sent empty rather than failing the whole request.
			form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		Request.Builder builder = new Request.Builder().url(parsed).post(form.build());
		return new RequestCall(builder.build(), id, null);
	}
}
