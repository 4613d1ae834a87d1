/*
 * Wraps an OkHttp 3 Request.Builder so the built request carries the trace sequence id header. The
 * header goes into the wrapped builder at construction. Every URL, header, method, tag and build
 * call shown forwards to that builder, and build returns a request from that builder's state.
 */
package com.cn21.ued.apm.instrumentation.okhttp3;

import com.cn21.ued.apm.instrumentation.ConfigHelper;

import java.net.URL;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request builder which attaches a request trace header to outgoing requests.
 */
public class TracedRequestBuilder extends Request.Builder {
  private Request.Builder delegate;

  public TracedRequestBuilder(Request.Builder delegate) {
    this.delegate = delegate;
    // Done at construction, so later header, removeHeader or headers calls can still change or
    // drop the trace header.
    addTraceHeader();
  }

  @Override public Request.Builder url(HttpUrl url) {
    // Forwards return the wrapped builder, since OkHttp builders return themselves. Further
    // chained calls therefore go straight to it.
    return delegate.url(url);
  }

  @Override public Request.Builder url(String url) {
    return delegate.url(url);
  }

  @Override public Request.Builder url(URL url) {
    return delegate.url(url);
  }

  @Override public Request.Builder header(String name, String value) {
    return delegate.header(name, value);
  }

  @Override public Request.Builder addHeader(String name, String value) {
    return delegate.addHeader(name, value);
  }

  @Override public Request.Builder removeHeader(String name) {
    return delegate.removeHeader(name);
  }

  @Override public Request.Builder headers(Headers headers) {
    return delegate.headers(headers);
  }

  @Override public Request.Builder cacheControl(CacheControl cacheControl) {
    return delegate.cacheControl(cacheControl);
  }

  @Override public Request.Builder get() {
    return delegate.get();
  }

  @Override public Request.Builder head() {
    return delegate.head();
  }

  @Override public Request.Builder post(RequestBody body) {
    return delegate.post(body);
  }

  @Override public Request.Builder delete(RequestBody body) {
    return delegate.delete(body);
  }

  @Override public Request.Builder delete() {
    return delegate.delete();
  }

  @Override public Request.Builder put(RequestBody body) {
    return delegate.put(body);
  }

  @Override public Request.Builder patch(RequestBody body) {
    return delegate.patch(body);
  }

  @Override public Request.Builder method(String method, RequestBody body) {
    return delegate.method(method, body);
  }

  @Override public Request.Builder tag(Object tag) {
    return delegate.tag(tag);
  }

  @Override public Request build() {
    // Builds from the wrapped builder, which already holds the trace header when a sequence id was
    // available.
    return delegate.build();
  }

  private void addTraceHeader() {

    String seqId = ConfigHelper.getSeqId();
    if (seqId != null) {
      // Adds without removing first, so a value the builder already had for this header stays next
      // to the new one. A null sequence id leaves the builder untouched.
      delegate.addHeader("", seqId);
    }
  }
}
