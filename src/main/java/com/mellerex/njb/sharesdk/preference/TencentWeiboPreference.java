/*
 * Saves and restores the string fields of an OAuthV2 session in one SharedPreferences file.
 * keepAccessToken writes eleven fields under fixed keys. readOAuthV2 copies them back into an
 * object the caller passes in, readAccessToken reads only the token, and clear empties the file.
 * Each key written must match, character for character, the key that is read back.
 */
package com.mellerex.njb.sharesdk.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tencent.weibo.oauthv2.OAuthV2;

public class TencentWeiboPreference {

	/**
	 * All four methods use this one file, so clear also removes what keepAccessToken stored.
	 */
	private static final String PREFERENCES_NAME = "com_tencent_weibo_sdk_android";

	public static void keepAccessToken(Context context, OAuthV2 oAuthV2) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.putString("token", oAuthV2.getAccessToken());
		editor.putString("expiresTime", oAuthV2.getExpiresIn());
		editor.putString("msg", oAuthV2.getMsg());
		editor.putString("clientId", oAuthV2.getClientId());
		editor.putString("openid", oAuthV2.getOpenid());
		editor.putString("openkey", oAuthV2.getOpenkey());
		editor.putString("clientIP", oAuthV2.getClientIP());
		editor.putString("oauthVersion", oAuthV2.getOauthVersion());
		editor.putString("scope", oAuthV2.getScope());
		editor.putString("refreshToken", oAuthV2.getRefreshToken());
		editor.putString("responeType", oAuthV2.getResponeType());
		// commit writes to storage before it returns, so a read right after this call sees the new
		// values.
		editor.commit();

	}

	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Fills in and returns the same instance it was given. When nothing is stored, every field is
	 * set to an empty string.
	 */
	public static OAuthV2 readOAuthV2(Context context, OAuthV2 oAuthV2) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		oAuthV2.setAccessToken(pref.getString("token", ""));
		oAuthV2.setExpiresIn(pref.getString("expiresTime", ""));
		oAuthV2.setMsg(pref.getString("msg", ""));
		oAuthV2.setClientId(pref.getString("clientId", ""));
		oAuthV2.setOpenid(pref.getString("openid", ""));
		oAuthV2.setOpenkey(pref.getString("openkey", ""));
		oAuthV2.setClientIP(pref.getString("clientIP", ""));
		oAuthV2.setOauthVersion(pref.getString("oauthVersion", ""));
		oAuthV2.setScope(pref.getString("scope", ""));
		oAuthV2.setRefreshToken(pref.getString("refreshToken", ""));
		oAuthV2.setResponseType(pref.getString("responeType", ""));
		return oAuthV2;

	}

	/**
	 * Returns an empty string if no token has been saved or after clear.
	 */
	public static String readAccessToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		return pref.getString("token", "");
	}
}
