/*
 * Turns server replies into entity objects. Each overload sends a request through HttpUtils or
 * HttpRequest, logs the reply, and maps a non-empty reply to the requested class with
 * JsonMapperUtils. Any exception, a mapping failure included, is printed and gives a null result
 * instead of reaching the caller. For URLs in HttpUtils.getUrlDonotLog, the second and third
 * overloads leave the request string out of the reply log line. updateSoftVersionDetail builds the
 * upgrade-check form from phone identifiers and the stored channel.
 */
package com.mellerex.njb.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.upgrade.VersionInfo;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.parser.JsonMapperUtils;
import com.mellerex.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class WebAccessor {

	private static final String tag = WebAccessor.class.getSimpleName();

	/**
	 * 根据接口返回流信息，获取对应的实体对象
	 * 
	 * @param context
	 * @param url
	 * @param headParams
	 *            联网时参数
	 * @param clasz
	 * @return T实体对象
	 */

	public static <T> T getEntityByStreamForParams(Context context,
			String url, HashMap<String, String> headParams, Class<T> clasz) {
		T entity = null;
		try {
			Utils.testUrl(url, headParams);
			String jsonString = HttpUtils.doPost(context, url, headParams);

			// Only the method parameter of the form is logged, not the whole form.
			Log.i(tag, "@@...njb..method = (" + headParams.get("method")
					+ ") , jsonString = " + jsonString);
			// HttpUtils returns its fallback JSON on failure rather than an empty string, so
			// failed requests still reach the mapper; only an empty 200 body is skipped.
			if (!TextUtils.isEmpty(jsonString)) {
				String newString = new String(jsonString.getBytes(), "UTF-8");
				entity = JsonMapperUtils.toObject(newString, clasz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 根据接口返回流信息，获取对应的实体对象
	 * 
	 * @param url
	 * @param parameterUrlString
	 *            联网时参数
	 * @param clasz
	 * @return T实体对象
	 */

	public static <T> T getEntityByStreamForParams(String url,
			String parameterUrlString, Class<T> clasz) {
		T entity = null;
		try {
			long time = System.currentTimeMillis();
			String jsonString = HttpUtils.doPost(url, parameterUrlString);
			// contains matches the exact URL string, so the same endpoint with extra query text is
			// logged with its parameters.
			if (HttpUtils.getUrlDonotLog().contains(url)) {
				Log.i(tag, "@@...njb..url = " + url + ", jsonString = "
						+ jsonString);
			} else {
				Log.i(tag, "@@...njb..url = " + url + ", method = ("
						+ parameterUrlString + "), jsonString = " + jsonString);
			}
			// Elapsed time covers the request and the reply log line written before it.
			Log.i(tag, "@@...njb..time = (" + url
					+ (HttpUtils.getUrlDonotLog().contains(url) ? "" : " , " + parameterUrlString) + ") , time = "
					+ (System.currentTimeMillis() - time) + "ms");

			if (!TextUtils.isEmpty(jsonString)) {
				String newString = new String(jsonString.getBytes(), "UTF-8");
				entity = JsonMapperUtils.toObject(newString, clasz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}


	
	/**
	 * 专用于有文件FilePath的时 根据接口返回流信息，获取对应的实体对象
	 * 
	 * @param url
	 * @param params
	 *            联网时参数
	 * @param filePaths
	 *            上传文件的路径
	 * @param clasz
	 * @return T实体对象 
	 */
	public static <T> T getEntityByStreamForParams(final String url,
			final String params, final ArrayList<String> filePaths,
			final Class<T> clasz) {
		T entity = null;
		try {
			long time = System.currentTimeMillis();
			HttpRequest request = new HttpRequest();
			String jsonString = request.doPost(url, params, filePaths);
			if (HttpUtils.getUrlDonotLog().contains(url)) {
				Log.i(tag, "@@...njb..url = " + url + ", jsonString = "
						+ jsonString);
			} else {
				Log.i(tag, "@@...njb..url = " + url + ", method = ("
						+ params + "), jsonString = " + jsonString);
			}
			// Elapsed time is measured around the HttpRequest call and the reply log line.
			Log.i(tag, "@@...njb..time = (" + url
					+ " , " + params
					+ " , filePath：" + filePaths.toString() + ") , time = "
					+ (System.currentTimeMillis() - time) + "ms");

			if (!TextUtils.isEmpty(jsonString)) {
				String newString = new String(jsonString.getBytes(), "UTF-8");
				entity = JsonMapperUtils.toObject(newString, clasz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 
	 * @param context
	 * @return 联网更新获取到的返回信息
	 * @throws Exception
	 */
	public static VersionInfo updateSoftVersionDetail(Context context)
			throws Exception {
		try {
			String urlString = Config.UPDATE_URL;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("imsi", PhoneUtils
					.getImsi(context));
			// The cast needs an Activity; any other Context throws ClassCastException, which the
			// catch below turns into a null result.
			params.put("esn",
					PhoneUtils.getEsn((Activity) context));
			params.put("classid", "0x00000000");
			params.put("method", "updateSoftVersion");
			params.put("category", "android");
			params.put("phone", "XT800");

			params.put("channel", StorageFactory.getInstance()
					.getSharedPreference(context).getChannelIdentification());

			Utils.testUrl(urlString, params);
			String jsonString = HttpUtils.doPost(context, urlString, params);
			Log.i("@@@", jsonString + "you");
			VersionInfo info = null;
			// Any non-empty reply, the fallback error JSON included, yields a fresh VersionInfo;
			// an empty 200 body leaves info null.
			if (jsonString != null) {
				if (!"".equals(jsonString)) {
					info = new VersionInfo();
				}
			}
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
