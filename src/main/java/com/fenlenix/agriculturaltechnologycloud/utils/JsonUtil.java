/*
 * Wraps one shared Gson in three parsers that catch every exception and return null. They parse to
 * a class, to any Type such as a TypeToken list, and to a string-keyed map.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Missing from the first commit; written from its callers: Gson parsing of the server's answers.
 * Each method returns null when the text is empty or not of the expected shape.
 */
public class JsonUtil {
    /**
     * A Gson instance is thread-safe once built, so this one serves all calls.
     */
    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A Type can carry new TypeToken<List<X>>(){}.getType(), which a plain Class cannot express
     * because of erasure. The return type is inferred at the call site and is unchecked.
     */
    public static <T> T parseJsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static HashMap<String, Object> parseJsonToMap(String json) {
        try {
            // Values come back as Gson's defaults for Object: numbers as Double, objects as maps,
            // arrays as lists. An id of 5 therefore reads as 5.0.
            return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
