/*
 * Presents an already-read okio buffer as an OkHttp 2 response body. The content and its length
 * come from the buffer, while the media type and close still come from the original body.
 */
package com.cn21.ued.apm.instrumentation.okhttp2;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;

/**
 * 对原始的ResponseBody进行封装（内容保存为Buffer）
 */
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
        // Counts the bytes not yet read from the buffer. A 512-byte body reports 512 before the
        // caller reads it and 0 once it is fully read.
        return source.buffer().size();
    }

    @Override public BufferedSource source() {
        return source;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
