/*
 * Extends IWeiboService with posting calls that return a String: text only, text with a file, or
 * text with a URL and a class. It also declares a request code for authorization.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface ITencentWeiboService extends IWeiboService {

    public static String APPKEY = "";
    public static String APPSECRET = "";
    public static String REDIRECT_URI = "";
    public static final int AUTH_REQUEST_CODE = 2;

    public String add(String content);

    public String addPicDrawable(String content, String url, final Class clazz);

    public String addPicUrl(String content, String file);
}
