/*
 * Static helpers that hand a uri, parameters and target class to WebAccessor and return the typed
 * result it produces. Each overload catches any exception, prints its stack trace and returns
 * null, so callers must check for null. The Context overloads pass parameters through
 * getHeadParams, and the one without a uri uses Config.BASE_URL; the string overloads first call
 * FilterConfig.isLoadMoreTime on the uri, ignoring its result.
 */
package com.mellerex.njb.net;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.constants.FilterConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonAccessor {

    /**
     * get params result
     */
    public static <T> T getResult(Context ctx, String uri, HashMap<String, String> params, Class<T> cls) {
        T result = null;
        try {
            result = WebAccessor.getEntityByStreamForParams(ctx, uri, getHeadParams(ctx, params), cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T getResult(String uri, String params, Class<T> cls) {
        FilterConfig.isLoadMoreTime(uri);
        T result = null;

        try {
            result = WebAccessor.getEntityByStreamForParams(uri, params, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static <T> T getResult(String uri, String params, ArrayList<String> filePaths, Class<T> cls) {
        FilterConfig.isLoadMoreTime(uri);
        T result = null;

        try {
            result = WebAccessor.getEntityByStreamForParams(uri, params, filePaths, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * get params result
     */
    public static <T> T getResult(Context ctx, HashMap<String, String> params, Class<T> cls) {
        return getResult(ctx, Config.BASE_URL, params, cls);
    }


    /**
     * get request head param
     */
    private static HashMap<String, String> getHeadParams(Context ctx, HashMap<String, String> params) {
        // Returns the caller's map unchanged, so no headers are added here.
        return params;
    }


}
