/*
 * Adapts the ProbeCallback pair to the abstract onSuccess and onFailure that subclasses implement,
 * passing each result or exception through unchanged.
 */
package com.cn21.ued.apm.callback;

/**
 * Missing from the first commit; written from its caller UxService, which hands it to
 * SocketProbe.probeOtherApps(ProbeCallback): a probe answer goes to onSuccess, a failure to onFailure.
 */
public abstract class DataCallback implements ProbeCallback {

    public abstract void onSuccess(String result);

    public abstract void onFailure(Exception e);

    @Override
    public void onResult(String result) {
        onSuccess(result);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e);
    }
}
