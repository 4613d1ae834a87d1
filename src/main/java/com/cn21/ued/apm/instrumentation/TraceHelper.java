/*
 * Static helpers that copy request details, response details or a failure into a TraceSession.
 * Request data comes from the URL and method, plus device and network values from AppInfo and
 * UedApplicaionData. Response data comes from the status code, one response header, and the
 * content length and type. The HttpURLConnection overloads read the connection and then call the
 * string-based forms.
 */
package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Missing from the first commit; written from its callers (TracedHttpsConnection, TracedConnection,
 * the okhttp2/okhttp3 tracers, calls and callbacks): fills a TraceSession from a request, a response
 * or a failure.
 */
public class TraceHelper {

	/** Name of the trace header, as the okhttp request builders write it (blank in the first commit). */
	static final String SEQ_HEADER = "";

	/** 给连接加上请求序列号头 */
	public static void prepareConnection(HttpURLConnection connection) {
		try {
			// A fresh id is generated on every call, so each prepared connection carries its own
			// value.
			connection.setRequestProperty(SEQ_HEADER, ConfigHelper.getSeqId());
		} catch (Exception ignored) {
			// an implementation that refuses the header name leaves the connection as it was
		}
	}

	public static void recordRequest(TraceSession session, String url, String method) {
		session.setUrl(url);
		session.setMethod(method);
		session.setCarrier(AppInfo.getNetworkOperator());
		// The network type is stored as its String.valueOf text.
		session.setNetworkType(String.valueOf(UedApplicaionData.networkType));
		session.setAppVersion(AppInfo.getAppVersion());
		session.setDeviceModel(AppInfo.getModel());
		// A malformed URL leaves only the server address unset; the fields above are already
		// stored.
		try {
			session.setServerAddress(new URL(url).getHost());
		} catch (Exception ignored) {
		}
	}

	public static void recordRequest(TraceSession session, HttpURLConnection connection) {
		recordRequest(session, connection.getURL().toString(), connection.getRequestMethod());
		// Only this overload records the connect timeout, as milliseconds in text form.
		session.setConnectTimeout(String.valueOf(connection.getConnectTimeout()));
	}

	public static void recordResponse(TraceSession session, String seqId, int contentLength, int statusCode, String contentType) {
		session.setSeqId(seqId);
		session.setResponseSize(contentLength);
		session.setStatusCode(statusCode);
		session.setContentType(contentType);
		// A status of 400 or above is also stored as the error code: 404 sets both fields, while
		// 3xx and lower leave the error code as it was.
		if (statusCode >= 400) {
			session.setErrorCode(statusCode);
		}
	}

	public static void recordResponse(TraceSession session, HttpURLConnection connection) {
		int statusCode;
		// Reading the response code can send the request. If that fails, the failure is recorded
		// instead of any response fields.
		try {
			statusCode = connection.getResponseCode();
		} catch (IOException e) {
			recordException(session, e);
			return;
		}
		// An unknown length arrives as -1 from getContentLength and is stored as is.
		recordResponse(session, connection.getHeaderField(SEQ_HEADER), connection.getContentLength(), statusCode,
				connection.getContentType());
	}

	/** 请求异常：错误码记为 -1 */
	public static void recordException(TraceSession session, Exception e) {
		// The exception itself is not stored; only the error code changes.
		session.setErrorCode(-1);
	}
}
