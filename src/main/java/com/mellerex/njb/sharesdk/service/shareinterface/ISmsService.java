/*
 * Contract with one operation, which takes the content string to send.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface ISmsService {

    /**
     * 发短信
     */
    public void send(String content);
}
