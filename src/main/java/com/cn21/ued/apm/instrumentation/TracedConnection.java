/*
 * Wraps an HttpURLConnection, forwards every call to it, and records one TraceSession per wrapper.
 * The session is created lazily by the first connect, stream or response-code call, and request
 * data is captured at that moment. The session is then filled in from the response or a failure.
 * Results leave through enqueue, which hands a flat record to HttpRecordData: failures carry the
 * exception text, and a normal end carries an empty message. Configuration and headers go straight
 * to the wrapped connection; the wrapper's own URLConnection state holds only the URL.
 */
package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.stream.TrackedInputStream;
import com.cn21.ued.apm.instrumentation.stream.TransferEvent;
import com.cn21.ued.apm.instrumentation.stream.TransferListener;
import com.cn21.ued.apm.traffic.HttpRecordData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * Missing from the first commit; written from its caller OkHttp2Instrumentation.open: the plain-http
 * counterpart of TracedHttpsConnection, delegating to the wrapped connection and recording the
 * request, response and failures in a TraceSession that is enqueued as an HTTP record at the end.
 */
public class TracedConnection extends HttpURLConnection {

	/**
	 * The real connection; every overridden method delegates to it.
	 */
	private final HttpURLConnection connection;
	/**
	 * Null until getOrCreateMetrics first runs, so a disconnect before any use reports nothing.
	 */
	private TraceSession metrics;

	public TracedConnection(HttpURLConnection connection) {
		// super needs a URL, and reusing the wrapped connection's URL keeps getURL on the wrapper
		// consistent with it.
		super(connection.getURL());
		this.connection = connection;
		// The trace header is added here, before any call can connect the wrapped connection,
		// because HttpURLConnection rejects new request properties once it is connected.
		TraceHelper.prepareConnection(connection);
	}

	@Override
	public void connect() throws IOException {
		// Creating the session first captures the request details before the connection opens.
		getOrCreateMetrics();
		try {
			connection.connect();
		} catch (IOException e) {
			// The failure is recorded and enqueued, then rethrown so the caller still sees the
			// original exception.
			reportError(e);
			throw e;
		}
	}

	@Override
	public void disconnect() {
		// Reports only a session that exists and is not already complete.
		if (metrics != null && !metrics.isComplete()) {
			reportResponse(metrics);
		}
		connection.disconnect();
	}

	@Override
	public boolean usingProxy() {
		return connection.usingProxy();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Declared final so the anonymous listener below can use it.
		final TraceSession metrics = getOrCreateMetrics();
		TrackedInputStream tis;
		try {
			// Opening the stream first means a response code is available when recordResponse
			// reads it.
			tis = new TrackedInputStream(connection.getInputStream());
			TraceHelper.recordResponse(metrics, connection);
		} catch (IOException e) {
			reportError(e);
			throw e;
		}
		// Turns the stream's single end event into one report: onError stores the bytes read so
		// far, while onComplete prefers the header length.
		tis.addListener(new TransferListener() {
			@Override
			public void onError(TransferEvent event) {
				if (!metrics.isComplete()) {
					metrics.setResponseSize(event.getByteCount());
				}
				reportError(event.getException());
			}

			@Override
			public void onComplete(TransferEvent event) {
				if (!metrics.isComplete()) {
					long contentLength = connection.getContentLength();
					// A known Content-Length wins over the counted bytes. With -1 the count is
					// used, so a chunked 5120-byte body stores 5120.
					metrics.setResponseSize(contentLength < 0 ? event.getByteCount() : contentLength);
					reportResponse(metrics);
				}
			}
		});
		return tis;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		// The stream is returned unwrapped, so request bytes are not counted here; only a failure
		// to open it is reported.
		getOrCreateMetrics();
		try {
			return connection.getOutputStream();
		} catch (IOException e) {
			reportError(e);
			throw e;
		}
	}

	@Override
	public InputStream getErrorStream() {
		// Only makes sure a session exists; reading the error stream reports nothing by itself.
		getOrCreateMetrics();
		return connection.getErrorStream();
	}

	@Override
	public int getResponseCode() throws IOException {
		TraceSession metrics = getOrCreateMetrics();
		try {
			// recordResponse reads the code again; HttpURLConnection keeps the code after the
			// first read, so the request is not repeated.
			int responseCode = connection.getResponseCode();
			TraceHelper.recordResponse(metrics, connection);
			return responseCode;
		} catch (IOException e) {
			reportError(e);
			throw e;
		}
	}

	@Override
	public String getResponseMessage() throws IOException {
		return connection.getResponseMessage();
	}

	@Override
	public String getHeaderField(String name) {
		return connection.getHeaderField(name);
	}

	@Override
	public String getHeaderField(int n) {
		return connection.getHeaderField(n);
	}

	@Override
	public String getHeaderFieldKey(int n) {
		return connection.getHeaderFieldKey(n);
	}

	@Override
	public Map<String, List<String>> getHeaderFields() {
		return connection.getHeaderFields();
	}

	@Override
	public int getContentLength() {
		return connection.getContentLength();
	}

	@Override
	public String getContentType() {
		return connection.getContentType();
	}

	/**
	 * Call this before the session is created, because getOrCreateMetrics captures the method only
	 * once.
	 */
	@Override
	public void setRequestMethod(String method) throws ProtocolException {
		connection.setRequestMethod(method);
	}

	@Override
	public String getRequestMethod() {
		return connection.getRequestMethod();
	}

	@Override
	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	@Override
	public void addRequestProperty(String key, String value) {
		connection.addRequestProperty(key, value);
	}

	@Override
	public String getRequestProperty(String key) {
		return connection.getRequestProperty(key);
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {
		return connection.getRequestProperties();
	}

	@Override
	public void setConnectTimeout(int timeout) {
		// The connect timeout is also captured when the session is created, so set it before
		// connecting.
		connection.setConnectTimeout(timeout);
	}

	@Override
	public int getConnectTimeout() {
		return connection.getConnectTimeout();
	}

	@Override
	public void setReadTimeout(int timeout) {
		connection.setReadTimeout(timeout);
	}

	@Override
	public int getReadTimeout() {
		return connection.getReadTimeout();
	}

	@Override
	public void setDoInput(boolean doInput) {
		connection.setDoInput(doInput);
	}

	@Override
	public void setDoOutput(boolean doOutput) {
		connection.setDoOutput(doOutput);
	}

	@Override
	public void setUseCaches(boolean useCaches) {
		connection.setUseCaches(useCaches);
	}

	@Override
	public void setInstanceFollowRedirects(boolean followRedirects) {
		connection.setInstanceFollowRedirects(followRedirects);
	}

	@Override
	public void setChunkedStreamingMode(int chunkLength) {
		connection.setChunkedStreamingMode(chunkLength);
	}

	@Override
	public void setFixedLengthStreamingMode(int contentLength) {
		connection.setFixedLengthStreamingMode(contentLength);
	}

	/**
	 * The first caller fixes the request fields; changes made later to the method or timeout are
	 * not seen.
	 */
	private TraceSession getOrCreateMetrics() {
		if (metrics == null) {
			metrics = new TraceSession();
			TraceHelper.recordRequest(metrics, connection);
		}
		return metrics;
	}

	/**
	 * Marks the session failed with error code -1, then enqueues it with the exception text unless
	 * it is already complete.
	 */
	private void reportError(Exception exception) {
		TraceSession metrics = getOrCreateMetrics();
		TraceHelper.recordException(metrics, exception);
		if (!metrics.isComplete()) {
			enqueue(metrics.getReportData(), exception.toString());
		}
	}

	private void reportResponse(TraceSession metrics) {
		// A normal end is enqueued with an empty error message.
		enqueue(metrics.getReportData(), "");
	}

	/** Enqueues one HTTP record: method, connect timeout, status (or error) code, server address, sizes and duration. */
	private void enqueue(ReportData reportData, String errorMsg) {
		// When getReportData gives null, nothing is enqueued.
		if (reportData == null) {
			return;
		}
		// The code field holds the error code when it is nonzero, otherwise the status: a 404
		// gives 404, a thrown failure gives -1, and a 200 gives 200.
		HttpRecordData.enqueue(UedApplicaionData.appContext, reportData.getTimestamp(),
				reportData.getUrl(),
				String.valueOf(reportData.getRequestSize()),
				reportData.getMethod(),
				reportData.getConnectTimeout(),
				String.valueOf(reportData.getErrorCode() != 0 ? reportData.getErrorCode() : reportData.getStatusCode()),
				reportData.getServerAddress(),
				String.valueOf(reportData.getResponseSize()),
				errorMsg,
				String.valueOf(reportData.getDuration()),
				reportData.getContentType());
	}
}
