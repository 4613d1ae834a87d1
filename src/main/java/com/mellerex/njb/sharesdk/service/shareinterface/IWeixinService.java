/*
 * Extends IImService without new methods and adds only an app id constant.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface IWeixinService extends IImService {
    public static final String APP_ID = "WEIXIN_APP_ID";
}
