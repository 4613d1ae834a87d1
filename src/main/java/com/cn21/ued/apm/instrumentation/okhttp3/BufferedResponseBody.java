/*
 * OkHttp 3 body over an in-memory okio buffer. The content and its length come from the buffer,
 * while the media type and close come from the original body.
 */
package com.cn21.ued.apm.instrumentation.okhttp3;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class BufferedResponseBody extends ResponseBody {
  private ResponseBody delegate;
  private BufferedSource source;

  public BufferedResponseBody(ResponseBody delegate, BufferedSource source) {
    this.delegate = delegate;
    this.source = source;
  }

  @Override public MediaType contentType() {
    return delegate.contentType();
  }

  @Override public long contentLength() {
    // Returns the bytes not yet read, so the value falls from the full size to 0 as the caller
    // consumes the body.
    return source.buffer().size();
  }

  @Override public BufferedSource source() {
    return source;
  }

  @Override
  public void close() {
    delegate.close();
  }
}
