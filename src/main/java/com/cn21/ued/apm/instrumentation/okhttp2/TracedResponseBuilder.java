/*
 * Wraps an OkHttp 2 Response.Builder so a body of unknown length is read completely into memory
 * before the response is built, giving the tracer an actual byte count. All other setters and
 * build forward to the wrapped builder. The replacement body keeps the original's content type and
 * close, and reports the buffer's size as its length.
 */
package com.cn21.ued.apm.instrumentation.okhttp2;

import com.squareup.okhttp.Handshake;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 进行Response的缓存
 */
public class TracedResponseBuilder extends Response.Builder {
    private Response.Builder delegate;

    public TracedResponseBuilder(Response.Builder delegate) {
        this.delegate = delegate;
    }

    @Override public Response.Builder request(Request request) {
        return delegate.request(request);
    }

    @Override public Response.Builder protocol(Protocol protocol) {
        return delegate.protocol(protocol);
    }

    @Override public Response.Builder code(int code) {
        return delegate.code(code);
    }

    @Override public Response.Builder message(String message) {
        return delegate.message(message);
    }

    @Override public Response.Builder handshake(Handshake handshake) {
        return delegate.handshake(handshake);
    }

    @Override public Response.Builder header(String name, String value) {
        return delegate.header(name, value);
    }

    @Override public Response.Builder addHeader(String name, String value) {
        return delegate.addHeader(name, value);
    }

    @Override public Response.Builder removeHeader(String name) {
        return delegate.removeHeader(name);
    }


    @Override
    public Response.Builder headers(Headers headers) {
        return delegate.headers(headers);
    }

    /**
     * 对body进行拦截，并缓存。
     * 并返回自定义的body
     * Only a body of unknown length is cached, for the length the monitoring records; one of known length (a
     * download) is handed on unread.
     */
    @Override public Response.Builder body(ResponseBody body) {
        BufferedSource bufferedSource;
        try {
            // Worked case: a chunked body reports -1, so it is read into the buffer, and if it
            // holds 2048 bytes the replacement reports 2048. A body declaring 1000 bytes is passed
            // on as it is, and the tracer records the 1000 it declares.
            if (body != null && body.contentLength() < 0) {

                bufferedSource = body.source();

                if (bufferedSource != null) {
                    final Buffer buffer = new Buffer();
                    // readAll drains the whole body into memory. After this the original source is
                    // exhausted, and the buffer is the only copy of the content.
                    bufferedSource.readAll(buffer);

                    BufferedResponseBody responseBody = new BufferedResponseBody(body, buffer);

                    return delegate.body(responseBody);
                }
            }
        } catch (IOException | IllegalStateException e) {

        }

        // Reached for a null body, a known length or a null source. It is also reached when
        // contentLength, source or readAll throws IOException or IllegalStateException. In these
        // cases the body is passed on as it is.
        return delegate.body(body);
    }

    @Override public Response.Builder networkResponse(Response networkResponse) {
        return delegate.networkResponse(networkResponse);
    }

    @Override public Response.Builder cacheResponse(Response cacheResponse) {
        return delegate.cacheResponse(cacheResponse);
    }

    @Override public Response.Builder priorResponse(Response priorResponse) {
        return delegate.priorResponse(priorResponse);
    }

    @Override public Response build() {
        // Builds from the wrapped builder, which holds whichever body body() chose.
        return delegate.build();
    }

}
