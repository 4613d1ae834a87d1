/*
 * Callback for an authorization outcome: success, cancellation, or an error message.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface AuthorizeListener {
    public void onError(String msg);

    public void onSuccess();

    public void onCancel();
}
