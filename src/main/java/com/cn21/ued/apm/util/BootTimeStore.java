/*
 * Stores and reads single values in the private "uxcn21com_boottime" preferences file. The typed
 * accessor is chosen from the runtime class of the value or of the default. Writes go through
 * ApplyCompat, which prefers the asynchronous apply and otherwise uses commit.
 */
package com.cn21.ued.apm.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BootTimeStore {
    /**
     * 保存开机状态
     *
     * @param context 上下文
     * @param key     键
     * @param value   值
     */
    public static void putBootTime(Context context, String key, Object value) {
        // String, Integer, Boolean, Float and Long values keep their own types. Any other object
        // is saved as its toString text, and a null value throws NullPointerException at that
        // toString call.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "uxcn21com_boottime", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            String data = (String) value;
            editor.putString(key, data);
        } else if (value instanceof Integer) {
            Integer data = (Integer) value;
            editor.putInt(key, data);
        } else if (value instanceof Boolean) {
            Boolean data = (Boolean) value;
            editor.putBoolean(key, data);
        } else if (value instanceof Float) {
            Float data = (Float) value;
            editor.putFloat(key, data);
        } else if (value instanceof Long) {
            Long data = (Long) value;
            editor.putLong(key, data);
        }else{
            editor.putString(key, value.toString());
        }
        ApplyCompat.apply(editor);
    }

    /**
     * The class of the default picks the getter, so a read must pass a default of the type used
     * when writing. For example, a value stored as Long but read with an Integer default makes
     * getInt throw ClassCastException. A null or other-typed default returns null, so values saved
     * as toString text can be read back only with a String default.
     */
    public static Object getBootTime(Context context, String key, Object defValue)
    {
        SharedPreferences ShareConfig = context.getSharedPreferences("uxcn21com_boottime", Context.MODE_PRIVATE);
        if (defValue instanceof String)
        {
            return ShareConfig.getString(key, (String)defValue);
        }
        else if (defValue instanceof Integer)
        {
            return Integer.valueOf(ShareConfig.getInt(key, (Integer)defValue));
        }
        else if (defValue instanceof Boolean)
        {
            return Boolean.valueOf(ShareConfig.getBoolean(key, (Boolean)defValue));
        }
        else if (defValue instanceof Float)
        {
            return Float.valueOf(ShareConfig.getFloat(key, (Float)defValue));
        }
        else if (defValue instanceof Long)
        {
            return Long.valueOf(ShareConfig.getLong(key, (Long)defValue));
        }
        return null;
    }
    /**
     * Looks up Editor.apply once by reflection, when the class is first used, and caches it; a
     * null means the method was not found.
     */
    private static class ApplyCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * When apply was found it is invoked and the method returns at once. If apply is missing
         * or the reflective call throws one of the listed exceptions, commit runs synchronously
         * instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
