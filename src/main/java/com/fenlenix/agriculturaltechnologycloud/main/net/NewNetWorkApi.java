/*
 * Exposes only a host string read from the njtg.base.url system property, with a default.
 */
package com.fenlenix.agriculturaltechnologycloud.main.net;

public class NewNetWorkApi {

    public static final String HTTP_HOST = System.getProperty("njtg.base.url", "http://svc.agricloud.example/");

}
