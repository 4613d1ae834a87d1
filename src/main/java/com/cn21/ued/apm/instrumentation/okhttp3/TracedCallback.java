/*
 * Wraps the application's OkHttp 3 Callback so the result of an enqueued call is traced before the
 * application gets it. Failures are recorded and reported, and responses are passed to
 * OkHttp3Tracer unless the session is complete. The wrapped callback then runs with the same call
 * and arguments. The session comes from the TracedCall that enqueued the request.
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
import okhttp3.Response;

/**
 * Wraps an {@link okhttp3.Callback} to intercept the response.
 */
public class TracedCallback implements Callback {
  private Callback delegate;
  private TraceSession traceInfo;

  public TracedCallback(Callback delegate, TraceSession traceInfo) {
    this.delegate = delegate;
    this.traceInfo = traceInfo;
  }

  @Override public void onFailure(Call call, IOException e) {
    // The report is queued before the application's failure handler runs.
    recordFailure(e);

    delegate.onFailure(call, e);
  }

  @Override public void onResponse(Call call, Response response) throws IOException {
    // Tracing reads the body length before the application sees the response, so a buffered body
    // still reports its full size.
    traceResponse(response);

    delegate.onResponse(call, response);

  }

  private void traceResponse(Response response) {
    if (!getTraceInfo().isComplete()) {
      OkHttp3Tracer.traceResponse(getTraceInfo(), response);
    }
  }

  private TraceSession getTraceInfo() {
    // Only returns the session from the constructor; none is created here.
    return this.traceInfo;
  }

  private void recordFailure(final Exception e) {
    TraceSession traceInfo = getTraceInfo();

    TraceHelper.recordException(traceInfo, e);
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
