/*
 * Static entry points that put tracing wrappers around OkHttp 2 objects. Request builders gain a
 * trace header, calls are wrapped so responses and failures get reported, and response builders
 * buffer bodies of unknown length. URL connections opened through OkUrlFactory are wrapped
 * according to their scheme. Each method takes the OkHttp object as its first argument and returns
 * the wrapped result.
 */
package com.cn21.ued.apm.instrumentation.okhttp2;

import com.cn21.ued.apm.instrumentation.TracedConnection;
import com.cn21.ued.apm.instrumentation.TracedHttpsConnection;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

@SuppressWarnings("unused")
public class OkHttp2Instrumentation {
    public static Request build(Request.Builder builder) {
        return new TracedRequestBuilder(builder).build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        // The real call is created from the client first and kept inside the wrapper, which
        // forwards execution to it.
        return new TracedCall(client, request, client.newCall(request));
    }

    public static Response.Builder body(Response.Builder builder, ResponseBody body) {
        return new TracedResponseBuilder(builder).body(body);
    }

    public static Response.Builder newBuilder(Response.Builder builder) {
        // Only wraps the builder. A later body() call on the result goes through the buffering in
        // TracedResponseBuilder.
        return new TracedResponseBuilder(builder);
    }

    public static HttpURLConnection open(OkUrlFactory factory, URL url) {
        HttpURLConnection urlConnection = factory.open(url);
        String protocol = url.getProtocol();

      // The https branch also needs an HttpsURLConnection for the cast. An https URL whose
      // connection is not one falls through to the plain wrapper at the end, as does any other
      // scheme.
      if (protocol.equals("http") ) {
        return new TracedConnection(urlConnection);

      } else if (protocol.equals("https") && urlConnection instanceof HttpsURLConnection) {
        return new TracedHttpsConnection((HttpsURLConnection) urlConnection);
      }

      return new TracedConnection(urlConnection);

    }

}
