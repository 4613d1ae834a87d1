/*
 * Stand-in for okhttputils 2.6.x GetBuilder, which no registry serves: a GET with the parameters
 * in the query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

	@Override
	public RequestCall build() {
		HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
		if (parsed == null) {
			return new RequestCall(null, id, new IllegalArgumentException("bad url: " + url));
		}
		HttpUrl.Builder urlBuilder = parsed.newBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			urlBuilder.addQueryParameter(e.getKey(), e.getValue());
		}
		Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
		return new RequestCall(builder.build(), id, null);
	}
}
