/*
 * Wraps an HttpsURLConnection, forwards every call to it, and records a TraceSession for the
 * exchange, which ends in one entry enqueued through HttpRecordData. The session is created lazily
 * by getOrCreateMetrics on the first call that opens, reads or writes. That is where
 * TraceHelper.recordRequest takes the request data. Response getters then go through
 * commitMetrics, so TraceHelper.recordResponse can capture response data until the session
 * completes. Entries are enqueued only by reportError and reportResponse, and each is reached only
 * while the session is still incomplete. Completing the session therefore stops further entries
 * for this wrapper. Stream listeners complete the session when a body finishes transferring or
 * fails.
 */
package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.stream.TrackedInputStream;
import com.cn21.ued.apm.instrumentation.stream.TrackedOutputStream;
import com.cn21.ued.apm.instrumentation.stream.TransferEvent;
import com.cn21.ued.apm.instrumentation.stream.TransferListener;
import com.cn21.ued.apm.traffic.HttpRecordData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public class TracedHttpsConnection extends HttpsURLConnection {
	/**
	 * The real connection; all configuration and I/O go to it, and the superclass fields are not
	 * used.
	 */
	private HttpsURLConnection connection;
    /**
     * Null until the first traced call, then one session per wrapper for its whole life.
     */
    private TraceSession metrics;

    public TracedHttpsConnection(HttpsURLConnection connection) {
        // The superclass needs a URL to be constructed, so it gets the same one the wrapped
        // connection uses.
        super(connection.getURL());
        this.connection = connection;
        TraceHelper.prepareConnection(connection);
    }

    @Override
    public String getCipherSuite() {
        return connection.getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return connection.getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        Certificate[] certificates;
        // A certificate failure is recorded and enqueued as an error, then rethrown unchanged so
        // the caller sees the same exception.
        try {
            certificates = connection.getServerCertificates();
        } catch (SSLPeerUnverifiedException exception) {
            reportError(exception);
            throw exception;
        }
        return certificates;
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        connection.addRequestProperty(field, newValue);
    }

    @Override
    public void disconnect() {
        // If tracing started and no entry was enqueued yet, report what was gathered before
        // closing. If no traced call was ever made, nothing is reported.
        if ((metrics != null) && !metrics.isComplete()) {
            reportResponse(metrics);
        }
        connection.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return connection.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // Creating the session before connecting starts its clock here, so connection setup counts
        // toward the duration.
        getOrCreateMetrics();
        try {
            connection.connect();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public boolean getAllowUserInteraction() {
        return connection.getAllowUserInteraction();
    }

    @Override
    public int getConnectTimeout() {
        return connection.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
        getOrCreateMetrics();
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        // An entry is enqueued only when the length is known (0 or more). On a -1 length the
        // session stays open for other paths. This path calls reportResponse without
        // commitMetrics, so the entry carries whatever response data earlier calls captured.
        int contentLength = connection.getContentLength();
        if (contentLength >= 0 ) {
			TraceSession metricsdata = getOrCreateMetrics();
			if (!metricsdata.isComplete()) {
				metricsdata.setResponseSize(contentLength);
				// this.metrics is the same object as metricsdata, since getOrCreateMetrics has
				// already set it.
				reportResponse(this.metrics);
			}
		}
        return content;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public Object getContent(Class[] types) throws IOException {
        getOrCreateMetrics();
        Object content;
        try {
            content = connection.getContent(types);
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        // Records response data but does not complete the session, so the header and content
        // getters can be called any number of times without enqueuing an entry.
        commitMetrics();
        return content;
    }

    @Override
    public String getContentEncoding() {
        getOrCreateMetrics();
        String encoding = connection.getContentEncoding();
        commitMetrics();
        return encoding;
    }

    @Override
    public int getContentLength() {
        getOrCreateMetrics();
        int length = connection.getContentLength();
        commitMetrics();
        return length;
    }

    @Override
    public String getContentType() {
        getOrCreateMetrics();
        String type = connection.getContentType();
        commitMetrics();
        return type;
    }

    @Override
    public long getDate() {
        getOrCreateMetrics();
        long date = connection.getDate();
        commitMetrics();
        return date;
    }

    @Override
    public InputStream getErrorStream() {
        getOrCreateMetrics();
        InputStream errorStream;
        try {
            // The error stream is wrapped without a listener, so reading it never enqueues an
            // entry by itself.
            errorStream = new TrackedInputStream(connection.getErrorStream(), true);
        } catch (Exception e) {
            // Any failure while wrapping falls back to the raw error stream, which is fetched a
            // second time from the connection.
            errorStream = connection.getErrorStream();
        }

        return errorStream;
    }

    @Override
    public long getHeaderFieldDate(String name, long defVal) {
        getOrCreateMetrics();
        long date = connection.getHeaderFieldDate(name, defVal);
        commitMetrics();
        return date;
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return connection.getInstanceFollowRedirects();
    }

    @Override
    public Permission getPermission() throws IOException {
        return connection.getPermission();
    }

    @Override
    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public int getResponseCode() throws IOException {
        getOrCreateMetrics();
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        commitMetrics();
        return code;
    }

    @Override
    public String getResponseMessage() throws IOException {
        getOrCreateMetrics();
        String message;
        try {
            message = connection.getResponseMessage();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        commitMetrics();
        return message;
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        connection.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        // A rejected method is reported as an error, which also creates the session if none exists
        // yet.
        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException protocolException) {
            reportError(protocolException);
            throw protocolException;
        }
    }

    @Override
    public boolean getDefaultUseCaches() {
        return connection.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return connection.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return connection.getDoOutput();
    }

    @Override
    public long getExpiration() {
        getOrCreateMetrics();
        long expiration = connection.getExpiration();
        commitMetrics();
        return expiration;
    }

    @Override
    public String getHeaderField(int position) {
        getOrCreateMetrics();
        String value = connection.getHeaderField(position);
        commitMetrics();
        return value;
    }

    @Override
    public String getHeaderField(String key) {
        getOrCreateMetrics();
        String value = connection.getHeaderField(key);
        commitMetrics();
        return value;
    }

    @Override
    public int getHeaderFieldInt(String name, int defVal) {
        getOrCreateMetrics();
        int integerHeader = connection.getHeaderFieldInt(name, defVal);
        commitMetrics();
        return integerHeader;
    }

    @Override
    public String getHeaderFieldKey(int posn) {
        getOrCreateMetrics();
        String key = connection.getHeaderFieldKey(posn);
        commitMetrics();
        return key;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        getOrCreateMetrics();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        commitMetrics();
        return headerFields;
    }

    @Override
    public long getIfModifiedSince() {
        getOrCreateMetrics();
        long ifModifiedSince = connection.getIfModifiedSince();
        commitMetrics();
        return ifModifiedSince;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // The same session is captured for the listener, so the callbacks act on it even though
        // they run later while the stream is read.
        final TraceSession metrics = getOrCreateMetrics();
        TrackedInputStream tis;
        try {
            tis = new TrackedInputStream(connection.getInputStream());
            // Response data is recorded as soon as the stream opens; the entry is enqueued only
            // when the stream finishes or fails.
            TraceHelper.recordResponse(metrics, connection);
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        tis.addListener(new TransferListener() {
            @Override
            public void onError(TransferEvent event) {
                // On a read failure the size is the number of bytes read so far, and reportError
                // then enqueues the error entry if nothing was reported earlier.
                if (!metrics.isComplete()) {
                    metrics.setResponseSize(event.getByteCount());
                }
                reportError(event.getException());
            }

            @Override
            public void onComplete(TransferEvent event) {
                if (!metrics.isComplete()) {
                    // The Content-Length header wins over the counted bytes. If there is no header
                    // (-1) and 2048 bytes were read, 2048 is recorded; if the header says 5000,
                    // 5000 is recorded whatever was read.
                    long contentLength = connection.getContentLength();
                    long totalBytes = event.getByteCount();
                    if (contentLength < 0) {
                        contentLength = totalBytes;
                    }
                    metrics.setResponseSize(contentLength);
                    reportResponse(metrics);
                }
            }
        });
        return tis;
    }

    @Override
    public long getLastModified() {
        getOrCreateMetrics();
        long lastModified = connection.getLastModified();
        commitMetrics();
        return lastModified;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        final TraceSession metrics = getOrCreateMetrics();
        TrackedOutputStream tos;
        try {
            tos = new TrackedOutputStream(connection.getOutputStream());
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        tos.addListener(new TransferListener() {
            @Override
            public void onError(TransferEvent event) {
                if (!metrics.isComplete()) {
                    // Marks the session as sent with the bytes written before the failure, so url
                    // and method freeze before reportError completes it.
                    metrics.markRequestSent(event.getByteCount());
                }
                reportError(event.getException());
            }

            @Override
            public void onComplete(TransferEvent event) {
                if (!metrics.isComplete()) {
                    // The declared content-length request property is preferred; a missing or
                    // unparsable value, such as "abc", falls back to the counted bytes.
                    String contentLengthString = connection.getRequestProperty("content-length");
                    long contentLength = event.getByteCount();
                    if (contentLengthString != null) {
                        try {
                            contentLength = Long.parseLong(contentLengthString);
                        } catch (NumberFormatException ignored) {

                        }
                    }
                    // Finishing the request body completes the session and enqueues the entry, so
                    // response data read afterwards is no longer recorded.
                    metrics.markRequestSent(contentLength);
                    reportResponse(metrics);
                }
            }
        });
        return tos;
    }

    @Override
    public int getReadTimeout() {
        return connection.getReadTimeout();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return connection.getRequestProperty(field);
    }

    @Override
    public URL getURL() {
        return connection.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return connection.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        connection.setAllowUserInteraction(newValue);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        connection.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        connection.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        connection.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        connection.setDoOutput(newValue);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        connection.setIfModifiedSince(newValue);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        connection.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        connection.setRequestProperty(field, newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
          connection.setUseCaches(newValue);
    }

    /*
     * Overriding Object methods.
     */

    @Override
    public String toString() {
        return connection.toString();
    }

    /*
     * SSL-specific methods
     */

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return connection.getPeerPrincipal();
    }

    @Override
    public Principal getLocalPrincipal() {
        return connection.getLocalPrincipal();
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier v) {
        connection.setHostnameVerifier(v);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return connection.getHostnameVerifier();
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        connection.setSSLSocketFactory(sf);
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return connection.getSSLSocketFactory();
    }

    /*
     * Private implementation
     */
    private void commitMetrics() {
    	// Both calls return the same session. Recording stops once the session is complete, so
    	// response data captured after completion is ignored.
    	if(!this.getOrCreateMetrics().isComplete()){
    		TraceHelper.recordResponse(this.getOrCreateMetrics(), connection);
    	}
    }

    private TraceSession getOrCreateMetrics() {
        // The first traced call of any kind creates the session and copies the request data into
        // it; later calls reuse it.
        if (metrics == null) {
            this.metrics = new TraceSession();
            TraceHelper.recordRequest(metrics, connection);
        }
        return metrics;
    }

    private void reportError(Exception exception) {
    	TraceSession metrics = getOrCreateMetrics();
        // The exception is passed to TraceHelper even when the session is already complete; only
        // the enqueue below is skipped in that case.
        TraceHelper.recordException(metrics, exception);
        if (!metrics.isComplete()) {
            TraceHelper.recordResponse(metrics, connection);
            // Captures response data, then completes the session, so this error entry is the only
            // one the wrapper can enqueue. The slot where reportResponse passes the status code
            // and an empty message gets the error code and the exception text.
            ReportData reportData = metrics.complete();
            HttpRecordData.enqueue(UedApplicaionData.appContext, reportData.getTimestamp(),
           		reportData.getUrl(),
           		String.valueOf(reportData.getRequestSize()),
           		reportData.getNetworkType(),
           		reportData.getDeviceModel(),
           		String.valueOf(reportData.getErrorCode()),
           		reportData.getAppVersion(),
           		String.valueOf(reportData.getResponseSize()),
           		exception.toString(),
           		String.valueOf(reportData.getDuration()),
           		reportData.getContentType()
           		);
        }
    }

    private void reportResponse(TraceSession metrics) {
    	 // Does not check completion itself, and complete returns the cached report, so a second
    	 // call would enqueue the same entry again; every caller checks isComplete first.
    	 ReportData reportData = metrics.complete();
         HttpRecordData.enqueue(UedApplicaionData.appContext, reportData.getTimestamp(),
        		reportData.getUrl(),
        		String.valueOf(reportData.getRequestSize()),
        		reportData.getNetworkType(),
        		reportData.getDeviceModel(),
        		String.valueOf(reportData.getStatusCode()),
        		reportData.getAppVersion(),
        		String.valueOf(reportData.getResponseSize()),
        		"",
        		String.valueOf(reportData.getDuration()),
        		reportData.getContentType()
        		);
    }
}
