/*
 * Wraps one CloseableHttpClient built with a one-minute connect and read timeout, no redirect
 * following and a single plain-http connection, and exposes only execute and a quiet close.
 * Instances come only from newInstance, and close releases the underlying client and its
 * connection.
 */
package com.mellerex.njb.net;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Missing from the first commit; written from its callers (HttpUtils): an HTTP client with a fixed
 * user agent and timeouts, over Apache httpclient 4.5 (like android.net.http.AndroidHttpClient).
 */
public final class AndroidHttpClient {

	/**
	 * 60 * 1000 = 60000 ms, applied to both the connect timeout and the socket read timeout.
	 */
	private static final int SOCKET_OPERATION_TIMEOUT = 60 * 1000;

	private final CloseableHttpClient delegate;

	private AndroidHttpClient(CloseableHttpClient delegate) {
		this.delegate = delegate;
	}

	public static AndroidHttpClient newInstance(Context context, String userAgent) {
		// Redirects are off, so a 3xx reply is returned to the caller as is.
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(SOCKET_OPERATION_TIMEOUT)
				.setSocketTimeout(SOCKET_OPERATION_TIMEOUT)
				.setRedirectsEnabled(false)
				.build();
		// useSystemProperties lets standard JVM properties such as proxy settings shape the
		// client, and the basic manager keeps a single connection.
		CloseableHttpClient client = HttpClientBuilder.create()
				.setUserAgent(userAgent)
				.setDefaultRequestConfig(config)
				.useSystemProperties()
				// Plain http only (the app's URLs are http): the default TLS factory clashes with the older
				// org.apache.http that the Android runtime carries, and the client could not be built.
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build();
		return new AndroidHttpClient(client);
	}

	/**
	 * The connection stays leased until the response entity is consumed or closed, so the next
	 * execute needs the previous response finished.
	 */
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return delegate.execute(request);
	}

	public void close() {
		try {
			// An IOException from close is swallowed, so callers never have to handle it.
			delegate.close();
		} catch (IOException e) {
			// IGNORE
		}
	}
}
