/*
 * Receives the outcome of a probe: a result string, or the exception that ended it.
 */
package com.cn21.ued.apm.callback;

/** Missing from the first commit; written from its caller SocketProbe: the answer of the local port probe. */
public interface ProbeCallback {

    void onResult(String result);

    void onError(Exception e);
}
