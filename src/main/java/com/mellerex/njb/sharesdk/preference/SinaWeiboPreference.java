/*
 * Persists the three parts of a Weibo token under fixed keys in the com_weibo_sdk_android
 * preferences file and rebuilds a new token object from them on read.
 */
package com.mellerex.njb.sharesdk.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Missing from the first commit; written from its caller SinaweiboService, after
 * TencentWeiboPreference: saves and restores the Sina Weibo access token in one preferences file.
 */
public class SinaWeiboPreference {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		// expires_in holds whatever getExpiresTime returns, and readAccessToken passes it back to
		// setExpiresTime unchanged.
		editor.putLong("expires_in", token.getExpiresTime());
		// commit writes the three values together and synchronously, so a read right after sees
		// the whole token.
		editor.commit();
	}

	/**
	 * A missing token comes back empty, so isSessionValid is false until one is written.
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}
}
