/*
 * Wraps an OkHttp 3 Response.Builder so a body of unknown length is read fully into an okio buffer
 * and replaced by a BufferedResponseBody. This lets the tracer record an actual byte count. Every
 * other setter and build go straight to the wrapped builder. A failure while reading falls back to
 * handing on the original body.
 */
package com.cn21.ued.apm.instrumentation.okhttp3;

import java.io.IOException;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TracedResponseBuilder extends Response.Builder {
  private Response.Builder delegate;

  public TracedResponseBuilder(Response.Builder delegate) {
    this.delegate = delegate;
  }

  @Override public Response.Builder request(Request request) {
    return delegate.request(request);
  }

  @Override public okhttp3.Response.Builder protocol(Protocol protocol) {
    return delegate.protocol(protocol);
  }

  @Override public okhttp3.Response.Builder code(int code) {
    return delegate.code(code);
  }

  @Override public okhttp3.Response.Builder message(String message) {
    return delegate.message(message);
  }

  @Override public okhttp3.Response.Builder handshake(Handshake handshake) {
    return delegate.handshake(handshake);
  }

  @Override public okhttp3.Response.Builder header(String name, String value) {
    return delegate.header(name, value);
  }

  @Override public okhttp3.Response.Builder addHeader(String name, String value) {
    return delegate.addHeader(name, value);
  }

  @Override public Response.Builder removeHeader(String name) {
    return delegate.removeHeader(name);
  }




  @Override public okhttp3.Response.Builder headers(Headers headers) {
    return delegate.headers(headers);
  }



    @Override public okhttp3.Response.Builder body(ResponseBody body) {
    BufferedSource bufferedSource;
        try {
            // only a body of unknown length is read ahead, for the length the monitoring records; one of known
            // length (a download) is handed on unread
            if (body != null && body.contentLength() < 0) {

                bufferedSource = body.source();

                if (bufferedSource != null) {
                    final Buffer buffer = new Buffer();
                    // readAll holds the whole body in memory. A body of unknown length that
                    // carries 2048 bytes gives a buffer, and a reported length, of 2048.
                    bufferedSource.readAll(buffer);

                    // the source is drained into the buffer, so the buffer carries the content
                    ResponseBody responseBody = new BufferedResponseBody(body, buffer);

                    // The replacement keeps the original body for its content type and close, so
                    // closing the response still closes the original.
                    return delegate.body(responseBody);

                }

            }
        } catch (IOException | IllegalStateException e) {

        }

        // Reached for a null body, a known length or a null source. It is also reached when a step
        // throws IOException or IllegalStateException. In these cases the body goes on unchanged.
        return delegate.body(body);

  }

  @Override public okhttp3.Response.Builder networkResponse(okhttp3.Response networkResponse) {
    return delegate.networkResponse(networkResponse);
  }

  @Override public okhttp3.Response.Builder cacheResponse(okhttp3.Response cacheResponse) {
    return delegate.cacheResponse(cacheResponse);
  }

  @Override public okhttp3.Response.Builder priorResponse(okhttp3.Response priorResponse) {
    return delegate.priorResponse(priorResponse);
  }

  @Override public okhttp3.Response build() {
    // Builds from the wrapped builder, which holds whichever body body() chose.
    return delegate.build();
  }

}
