/*
 * Wraps an OkHttp 3 Call so its synchronous and asynchronous runs are traced in one TraceSession.
 * The session is created at construction with the request's URL and method and the client's
 * connect timeout. execute reports either the response or the IOException, and enqueue hands the
 * same session to TracedCallback. The request, cancel, and the executed and canceled flags come
 * from the wrapped real call. The session's complete flag keeps a response from being reported
 * twice.
 */
package com.cn21.ued.apm.instrumentation.okhttp3;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ReportData;
import com.cn21.ued.apm.instrumentation.TraceHelper;
import com.cn21.ued.apm.instrumentation.TraceSession;
import com.cn21.ued.apm.traffic.HttpRecordData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps an {@link okhttp3.Call} to intercept responses.
 */
public class TracedCall implements Call {

  static String className = TracedCall.class.getName();

  private Request request;
  private Call originalCall;

  private TraceSession traceInfo;

  TracedCall(OkHttpClient client, Request request, Call originalCall) {
    this.request = request;
    this.originalCall = originalCall;
    if (traceInfo == null) {
      traceInfo = getTraceInfo();
      // connectTimeoutMillis is stored as its decimal string. For example, 15000 becomes the
      // string 15000 and 0 becomes the string 0.
      if (client.connectTimeoutMillis()==0){
        traceInfo.setConnectTimeout("0");
      }else{
        traceInfo.setConnectTimeout(String.valueOf(client.connectTimeoutMillis()));
      }
    }
  }

  @Override
  public Request request() {
    return originalCall.request();
  }

  @Override
  public Response execute() throws IOException {

      // Ensures the session exists before the real call runs.
      getTraceInfo();


    Response response = null;
    try {
      response = originalCall.execute();
    } catch (IOException e) {
      recordFailure(e);
      throw e;
    }

    // Tracing runs before the caller gets the response, so a buffered body still holds all of its
    // bytes when its length is read.
    traceResponse(response);

    return response;
  }

  @Override
  public void enqueue(Callback callback) {

    getTraceInfo();
    // The callback shares this call's session, so the asynchronous result lands with the recorded
    // request.
    originalCall.enqueue(new TracedCallback(callback, traceInfo));

  }

  @Override
  public void cancel() {
    originalCall.cancel();
  }

  @Override
  public boolean isExecuted() {
    return originalCall.isExecuted();
  }

  @Override
  public boolean isCanceled() {
    return originalCall.isCanceled();
  }

  public void traceResponse(Response response) {
    if (!getTraceInfo().isComplete()) {
      OkHttp3Tracer.traceResponse(getTraceInfo(), response);
    }
  }

  public TraceSession getTraceInfo() {
    if (this.traceInfo == null) {
      // Created lazily, with the request recorded at once. Every later response or failure then
      // adds to an entry that already holds the URL and method.
      this.traceInfo = new TraceSession();
      OkHttp3Tracer.traceRequest(this.traceInfo, request);
    }
    return this.traceInfo;
  }

  public void recordFailure(final Exception e) {

    TraceSession traceInfo = getTraceInfo();

    TraceHelper.recordException(traceInfo, e);
    // The exception is already in the session at this point. The queued record carries the error
    // code and the exception's toString, where a success report carries the status code and an
    // empty text.
    if (!traceInfo.isComplete()) {
      ReportData data = traceInfo.getReportData();
      if (data!=null) {
        HttpRecordData.enqueue(
                UedApplicaionData.appContext,
                data.getMethod(),
                data.getUrl(),
                data.getDuration()+"",
                data.getSeqId(),
                data.getConnectTimeout(),
                data.getErrorCode()+"",
                data.getServerAddress(),
                data.getContentLength()+"",
                e.toString(),
                data.getTimestamp()+"",
                data.getContentType());
      }
    }
  }
}
