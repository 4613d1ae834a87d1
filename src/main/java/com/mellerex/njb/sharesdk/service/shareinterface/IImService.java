/*
 * Contract for sharing into an instant-messaging app. It covers authorizing, checking that the app
 * is installed, and sending text, app data, or images given as a bitmap, a resource id or a URL.
 * Every send call also takes a boolean flag.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

import android.graphics.Bitmap;

public interface IImService {

    public void authorize();

    public boolean isAppInstalled();

    public void sendAppData(String title, String content, boolean flag);

    public void sendText(String msg, boolean flag);

    public void sendUrlBmpWithText(String msg, String title, Bitmap bitmap, String url, boolean flag);

    public void sendResImgWithText(String msg, String title, int imgResId, String url, boolean flag);

    public void sendUrlImg(String imgUrl, boolean flag);

    public void sendUrlImgWithText(String urlImg, String title, String content, String url, boolean flag);

}
