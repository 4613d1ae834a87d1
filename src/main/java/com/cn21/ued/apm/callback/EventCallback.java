/*
 * Lets one listener serve both page-change and network-change notifications: subclasses implement
 * onNetworkChanged, and onPageChanged forwards its two arguments to it in the same order.
 */
package com.cn21.ued.apm.callback;

/**
 * Missing from the first commit; written from its callers: UedApplicaionData notifies its listeners
 * with onPageChanged(last, current) when the network state it keeps in currentPage ("WIFI", "NO_NET",
 * ...) changes, and UxSdk's listener implements onNetworkChanged(old, new). One type for both
 * (listener.EventCallback and callback.EventCallback named the same thing).
 */
public abstract class EventCallback {

    public abstract void onNetworkChanged(String oldValue, String newValue);

    /**
     * A subclass that overrides this stops the forwarding, so its onNetworkChanged would no longer
     * hear page changes.
     */
    public void onPageChanged(String lastPage, String currentPage) {
        onNetworkChanged(lastPage, currentPage);
    }
}
