/*
 * Extends IImService without new methods and adds only string constants for an id, a secret, a
 * token and a URL.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface IYixinService extends IImService {

    public static String YX_APP_ID = "YIXIN_APP_ID";
    public static String AppSecrete = "";
    public static String Token = "";
    public static String URL = "";

}
