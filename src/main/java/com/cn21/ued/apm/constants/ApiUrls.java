/*
 * Builds the reporting endpoint URLs and exposes fixed protocol version strings. Each URL getter
 * reads the system property njb.apm.url on every call, falls back to a built-in base when it is
 * unset, and appends a fixed path. The base must therefore end with a slash, or it runs straight
 * into the path, and changing the property at runtime redirects later requests.
 */
package com.cn21.ued.apm.constants;

public class ApiUrls {

    /**
     * 协议版本
     */
    private static String protocolVersion = "1.2";

    /**
     * 流量数据协议版本
     */
    private static String trafficVersion = "2.0";

    /**
     * 错误上传接口版本
     */
    private static String exceptionVersion = "2.0";

    /**
     * 截图上传接口版本
     */
    private static String screenshotVersion = "2.0";

    /**
     * 截图上传地址
     */
    public static String getScreenshotUrl() {
        // The screenshot path sits under api/, while the other three endpoints use pb/.
        return System.getProperty("njb.apm.url", "https://apm.example/") + "api/appReportRest/screenshot";
    }

    /**
     * 错误记录发送地址
     */
    public static String getExceptionUrl() {
        return System.getProperty("njb.apm.url", "https://apm.example/") + "pb/appReportRest/exception";
    }

    /**
     * 会话获取地址
     */
    public static String getSessionUrl() {
        return System.getProperty("njb.apm.url", "https://apm.example/") + "pb/appReportRest/getSession";
    }

    /**
     * package 数据发送地址
     */
    public static String getPackageUrl() {
        return System.getProperty("njb.apm.url", "https://apm.example/") + "pb/appReportRest/package";
    }

    /**
     * The version strings are private and have no setters, so these getters always return the
     * values assigned above.
     */
    public static String getProtocolVersion() {
        return protocolVersion;
    }

    public static String getTrafficVersion() {
        return trafficVersion;
    }

    public static String getExceptionVersion() {
        return exceptionVersion;
    }

    public static String getScreenshotVersion() {
        return screenshotVersion;
    }
}
