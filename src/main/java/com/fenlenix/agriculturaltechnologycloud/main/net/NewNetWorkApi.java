package com.fenlenix.agriculturaltechnologycloud.main.net;

public class NewNetWorkApi {

    public static final String HTTP_HOST = "http://svc.agricloud.example/";

}
