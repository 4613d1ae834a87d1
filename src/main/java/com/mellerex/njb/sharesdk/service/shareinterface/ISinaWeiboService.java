/*
 * Extends IWeiboService with posting operations: plain text, a local file, or URL-based content.
 * Each takes latitude and longitude strings and reports its outcome through a RequestListener.
 * Key, secret and redirect constants are declared here as well.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface ISinaWeiboService extends IWeiboService {

    public static String OAUTHCONSUMEKEY_SINA = "";
    public static String OAUTHCONSUMERSECRET_SINA = "";
    public static String OAUTHREDIRECT_URL_SINA = "";

    public void update(String content, String lat, String lon, RequestListener listener);

    public void upload(String content, String filePath, String lat, String lon, RequestListener listener);

    public void uploadUrlText(String path, String url, String lat, String lon, RequestListener listener);

    public void uploadPicDrawable(String path, String url, String lat, String lon, RequestListener listener, final Class clz);
}
