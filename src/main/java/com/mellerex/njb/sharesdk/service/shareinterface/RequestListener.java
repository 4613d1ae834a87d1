/*
 * Reports a request's result: an I/O failure, another exception, or the response string.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

import java.io.IOException;

public interface RequestListener {

    public void onIOException(IOException e);

    public void onError(Exception e);

    public void onComplete(String response);
}
