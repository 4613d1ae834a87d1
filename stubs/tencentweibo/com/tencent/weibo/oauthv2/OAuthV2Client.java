/*
 * Stand-in for the Tencent Weibo SDK's OAuthV2Client, which no registry serves: it hands out the
 * shared HTTP client.
 */
package com.tencent.weibo.oauthv2;

import com.tencent.weibo.utils.QHttpClient;

public class OAuthV2Client {

	private static final QHttpClient Q_HTTP_CLIENT = new QHttpClient();

	public static QHttpClient getQHttpClient() {
		return Q_HTTP_CLIENT;
	}
}
