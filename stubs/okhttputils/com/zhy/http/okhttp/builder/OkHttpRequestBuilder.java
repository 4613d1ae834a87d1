/*
 * Stand-in for okhttputils 2.6.x OkHttpRequestBuilder, which no registry serves: the url and
 * parameters of a request, in the order they were added.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

	protected String url;
	/**
	 * No setter here, unlike the library's id(int), so it stays 0.
	 */
	protected int id;
	protected Map<String, String> params = new LinkedHashMap<String, String>();

	@SuppressWarnings("unchecked")
	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addParams(String key, String value) {
		params.put(key, value);
		return (T) this;
	}

	public abstract RequestCall build();
}
