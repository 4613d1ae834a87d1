/*
 * Restores cached identity values into AppInfo. loadCachedUser first fills a blank ssid from the
 * manifest meta-data entry, then reads a hex-encrypted JSON string from the package-named
 * SharedPreferences, decrypting it with the device identifier. It copies userName, userId and
 * openId into bssid, ipAddr and macAddr, skipping blank values. When reading or parsing fails,
 * AppInfo is left unchanged.
 */
package com.cn21.ued.apm.util.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.device.ManifestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存用户信息
 *
 */
public class UserCache {

    public static void loadCachedUser(Context context) {
        // An existing ssid is kept, and the manifest app key only fills one that is blank.
        if (CommonUtils.isBlank(AppInfo.getSsid())) {
            String appKey = readAppKey(context);
            if (!CommonUtils.isBlank(appKey)) {
                AppInfo.setSsid(appKey);
            }
        }
        restoreUserFromCache(context);
    }

    private static void restoreUserFromCache(Context context) {
        try {
            String userJson = readCachedUserJson(context);
            if (!CommonUtils.isBlank(userJson)) {
                // Malformed JSON throws JSONException, which is ignored. optString returns an
                // empty string for a missing key, and the isBlank checks below filter that out.
                JSONObject jo = new JSONObject(userJson);
                String username = jo.optString("userName");
                String userId = jo.optString("userId");
                String tokenId = jo.optString("openId");
                if (!CommonUtils.isBlank(username)) {
                    AppInfo.setBssid(username);
                }
                if (!CommonUtils.isBlank(userId)) {
                    AppInfo.setIpAddr(userId);
                }
                if (!CommonUtils.isBlank(tokenId)) {
                    AppInfo.setMacAddr(tokenId);
                }
            }

        } catch (JSONException e) {
            //ignore
        }
    }

    public static String readCachedUserJson(Context context) {
        String userJson = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // Any failure, such as a missing preference or a failed decryption, is swallowed, and
            // the method returns null.
            userJson = CommonUtils.decryptHex(sp.getString("briefUserInfo", null), CommonUtils.getDeviceIdentifier(context));
        } catch (Throwable e) {
            // ignore
        }
        return userJson;
    }

    public static String readAppKey(Context context) {
        return ManifestUtils.getMetaData(context, "E189CN_APPKEY");
    }
}
