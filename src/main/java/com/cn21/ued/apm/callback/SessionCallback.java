/*
 * Reports whether a session request succeeded, or the exception it failed with.
 */
package com.cn21.ued.apm.callback;

/** Missing from the first commit; written from its caller SessionManager.requestSession. */
public interface SessionCallback {

    void onSuccess();

    void onError(Exception e);
}
