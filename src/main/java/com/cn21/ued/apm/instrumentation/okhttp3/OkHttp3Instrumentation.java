/*
 * OkHttp 3 static entry points. They wrap request builders to add the trace header, calls to trace
 * execution, and response builders to buffer bodies of unknown length.
 */
package com.cn21.ued.apm.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Instruments the okhttp3 library.
 */
@SuppressWarnings("unused")
public class OkHttp3Instrumentation {

  public static Request build(Request.Builder builder) {
    return new TracedRequestBuilder(builder).build();
  }

  public static Call newCall(OkHttpClient client, Request request) {
    // The real call is created from the client first. The wrapper also reads the client's connect
    // timeout.
    return new TracedCall(client, request, client.newCall(request));
  }
  public static Response.Builder body(Response.Builder builder, ResponseBody body) {
      return new TracedResponseBuilder(builder).body(body);
  }

  public static Response.Builder newBuilder(Response.Builder builder) {
      return new TracedResponseBuilder(builder);
  }

}
