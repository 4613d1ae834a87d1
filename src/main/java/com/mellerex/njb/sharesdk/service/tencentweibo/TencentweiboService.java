/*
 * Signs a user in to the microblog service over OAuth2 and posts text or pictures for them.
 * authorize reuses a saved token if one exists, and otherwise opens the login web view for result.
 * The host activity must forward its result to authorizeCallback, which saves the returned
 * credentials and reports to the listener that authorize stored. The posting methods share mOAuth,
 * rebuilding it from saved preferences through initOAuth when it is still null. Each builds a
 * fresh TAPI, closes its connection afterwards and returns the raw response string, which
 * isSuccess can check.
 */
package com.mellerex.njb.sharesdk.service.tencentweibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mellerex.njb.sharesdk.preference.TencentWeiboPreference;
import com.mellerex.njb.sharesdk.service.shareinterface.AuthorizeListener;
import com.mellerex.njb.sharesdk.service.shareinterface.ITencentWeiboService;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.oauthv2.OAuthV2Client;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentweiboService implements ITencentWeiboService {
	private Activity mActivity;
	/**
	 * Credentials shared by the posting methods; null until authorize, authorizeCallback or
	 * initOAuth assigns it.
	 */
	private OAuthV2 mOAuth;
	private String mAccessToken4tx;
	/**
	 * Stored by authorize and read later by authorizeCallback; if authorize was never called,
	 * results from the login page reach no listener.
	 */
	private AuthorizeListener mAuthPageCallback;

	public TencentweiboService(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Starts from a blank OAuthV2 and lets the preference helper fill in saved values; whatever it
	 * returns replaces mOAuth.
	 */
	private void initOAuth() {
		mOAuth = new OAuthV2("");
		mOAuth.setClientId("");
		mOAuth.setClientSecret("");
		mOAuth = TencentWeiboPreference.readOAuthV2(mActivity, mOAuth);
	}

	@Override
	public void authorize(AuthorizeListener listener) {
		mAuthPageCallback = listener;
		mOAuth = new OAuthV2("");
		mOAuth.setClientId("");
		mOAuth.setClientSecret("");
		mAccessToken4tx = TencentWeiboPreference.readAccessToken(mActivity);

		if (TextUtils.isEmpty(mAccessToken4tx)) {
			OAuthV2Client.getQHttpClient().shutdownConnection();
			Intent intent = new Intent(mActivity, OAuthV2AuthorizeWebView.class);
			intent.putExtra("oauth", mOAuth);
			// Request code 2 must match the case in authorizeCallback, or the login result is
			// never handled.
			mActivity.startActivityForResult(intent, 2);
		} else {
			// With a saved token no page opens and the listener is told of success at once.
			mOAuth = TencentWeiboPreference.readOAuthV2(mActivity, mOAuth);
			if (mAuthPageCallback != null) {
				mAuthPageCallback.onSuccess();
			}
		}
	}

	@Override
	public void deAuthorize(AuthorizeListener listener) {
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	public boolean isAuthorize() {
		// Reads the preferences again on every call, so a token saved by authorizeCallback is seen
		// at once; a null or empty token gives false.
		mAccessToken4tx = TencentWeiboPreference.readAccessToken(mActivity);

		if (TextUtils.isEmpty(mAccessToken4tx)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		// Starts as true, so onError fires for any other request code, any result code other than
		// 2, or any nonzero status.
		boolean isError = true;

		switch (requestCode) {
			case 2:
				if (resultCode == 2) {
					// 认证完成后，获取授权信息
					Bundle bundle = data.getExtras();
					// Assumes data and its extras are present whenever the result code is 2.
					mOAuth = (OAuthV2) bundle.getSerializable("oauth");

					if (mOAuth.getStatus() == 0) {
						// 保存令牌
						TencentWeiboPreference.keepAccessToken(mActivity, mOAuth);

						isError = false;

						if (mAuthPageCallback != null) {
							mAuthPageCallback.onSuccess();
						}
					}
				}
			break;
		}

		if (isError) {
			if (mAuthPageCallback != null) {
				mAuthPageCallback.onError("");
			}
		}
	}

	@Override
	public String add(String content) {
		if (mOAuth == null) {
			initOAuth();
		}

		// Stays null when the request throws, so callers get null rather than an exception.
		String responce = null;
		TAPI tAPI = new TAPI("2.a");

		try {
			responce = tAPI.add(mOAuth, "json", content, "127.0.0.1");
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// Runs after the try block, so the connection is closed whether or not the post succeeded.
		tAPI.shutdownConnection();

		return responce;
	}

	@Override
	public String addPicDrawable(String content, String picPath, Class clazz) {
		if (mOAuth == null) {
			initOAuth();
		}

		String responce = null;
		TAPI tAPI = new TAPI("2.a");

		try {
			// Every call writes to the same temp file, overwriting the picture from the previous
			// call.
			String dir = "/sdcard/efilm/share";
			String fileName = dir + "/temp.png";
			File file2 = new File(dir);

			if ( !file2.exists()) {
				file2.mkdirs();
			}

			file2 = new File(fileName);

			if ( !file2.exists()) {
				file2.createNewFile();
			}

			// 将资源图片复制到临时文件后再上传
			InputStream is = clazz.getResourceAsStream("/res/" + picPath);
			File file = new File(fileName);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int iWrite = -1;

			// Copies in 1 KB chunks until read returns -1 at the end of the resource stream.
			while ((iWrite = is.read(buffer)) != -1) {
				fos.write(buffer, 0, iWrite);
			}

			is.close();
			fos.close();

			// Uploads the temp copy, not picPath, which only names the resource inside the class
			// path.
			responce = tAPI.addPic(mOAuth, "json", content, "127.0.0.1", fileName);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		tAPI.shutdownConnection();

		return responce;
	}

	@Override
	public String addPicUrl(String content, String picPath) {
		if (mOAuth == null) {
			initOAuth();
		}

		String responce = null;
		TAPI tAPI = new TAPI("2.a");

		try {
			// Unlike addPicDrawable, picPath is passed straight to the upload with no copying.
			responce = tAPI.addPic(mOAuth, "json", content, "127.0.0.1", picPath);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		tAPI.shutdownConnection();

		return responce;
	}

	public static boolean isSuccess(String responce) {
		try {
			if ( !TextUtils.isEmpty(responce)) {
				JSONObject jsonObject = new JSONObject(responce.trim());

				// For {"errcode":0} optString yields "0", so this returns true; a missing errcode,
				// a nonzero code, an empty string or text that is not JSON all end in false.
				if ((jsonObject.has("errcode")) && "0".equals(jsonObject.optString("errcode"))) {
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
