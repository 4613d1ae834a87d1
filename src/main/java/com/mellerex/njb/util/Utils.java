/*
 * Static helpers shared across the app's activities: exiting and logging out, hiding the soft
 * keyboard, deciding whether the guide page shows for the installed version, checking for apps and
 * prompting their download, small string and HTML parsing, picking a cache directory, checking
 * phone numbers against a cached prefix list, sizing grid views, and gating actions behind login.
 * Most methods read or write the preference store from StorageFactory, and some touch the home
 * activity list and unread counters on MyApplication. The logout path runs exitAppDialog, then
 * exitApplication, which goes through finishMainActivity, and then clearUpUserInfo. Dialog-based
 * checks return at once, and the user's choice is handled later in the listeners.
 */
package com.mellerex.njb.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.MainFrag;
import com.mellerex.njb.activity.NewMainAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;
import com.mellerex.njb.activity.register.RegisterActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.MsisdnList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.UnreadNoticeReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.DBHelper;
import com.mellerex.njb.task.UnreadNoticeTask;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Shows a confirm dialog, and only menu index 1 acts on it. That index first starts a
	 * background thread that tells the server about the sign-out when online and then closes the
	 * long connection. It then finishes activities and wipes user data on the calling thread,
	 * without waiting for that thread.
	 */
	public static void exitAppDialog(final Activity activity) {
		final CommonAlertDialog alertDialog = new CommonAlertDialog(activity);
		alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				if (index == 1) {
					try {
						// The socket calls run off the calling thread, so network work does not
						// hold up the dialog callback; the thread keeps a reference to the
						// activity even after it is finished.
						new Thread() {
							public void run() {
								if (StateSocketUtil.isOnline()) {
									StateSocketUtil.signOut2(activity); // 通知后台关闭被顶号功能
								}
								StateSocketUtil.destroy(); // 关闭长连接
							}
						}.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
					exitApplication(activity);
					// When the caller is not NewMainAct2, finishMainActivity has already called
					// clearUpUserInfo once, so the wipe can run twice; each run writes the same
					// empty values.
					clearUpUserInfo(activity);
				}
			}
		});
		alertDialog.show();
		alertDialog.setMenuTitle(activity.getString(R.string.alert_tips_title));

		// The confirm_exist string is used as a format pattern, and the app name is its one
		// argument.
		alertDialog.setContent(String.format(activity.getString(R.string.confirm_exist),
				activity.getString(R.string.app_name)));

	}

	// 退出App
	public static void exitApplication(Activity activity) {
		// 是否有缓存未过期过期，退出时候清除
		StorageFactory.getInstance().getTempCache().clearAll();
		// A caller other than NewMainAct2 also closes every home activity; for NewMainAct2 itself
		// only activity.finish() below runs.
		boolean isMainAct = activity instanceof NewMainAct2;
		if (!isMainAct) { // mainact调用会调用finishmainact

			finishMainActivity();// 其他act，通过后退也关闭mainact
		}
		activity.finish();
		// 记录状态
		NetStatUtil.exit();
	}

	/**
	 * 关闭主界面
	 */
	public static void finishMainActivity() {
		// The home activity list lives on the application singleton and may be null or empty, in
		// which case only the sign-off call below runs.
		List<Activity> activity = MyApplication.getInstance().homeActivity;

		if (activity != null && activity.size() > 0) {
			int size = activity.size();
			// flag makes clearUpUserInfo run only once, using the first activity that is not
			// already finishing as its context; for example [A finishing, B, C] clears with B and
			// then finishes B and C, while A is skipped.
			boolean flag = true;
			for (int i = 0; i < size; i++) {
				if (!activity.get(i).isFinishing()) {
					if (flag) {
						clearUpUserInfo(activity.get(i));
					}
					flag = false;
					activity.get(i).finish();
				}
			}
		}

		// The analytics profile sign-off runs on every call, whether or not any activity was
		// finished.
		MobclickAgent.onProfileSignOff();
	}

	/**
	 * 关闭其他界面，不关闭此界面
	 */
	public static void closeOtherActivity(Activity activity) {
		// 是否有缓存未过期过期，退出时候清除
		StorageFactory.getInstance().getTempCache().clearAll();
		// Same steps as exitApplication except that the caller itself is not finished, so it stays
		// on screen while the home activities close.
		boolean isMainAct = activity instanceof NewMainAct2;
		if (!isMainAct) { // mainact调用会调用finishmainact

			finishMainActivity();// 其他act，通过后退也关闭mainact
		}
		// 记录状态
		NetStatUtil.exit();
	}


	public static void testUrl(String url, Map<String, String> formData) {
		try {
			StringBuilder sb = new StringBuilder(url + "?");
			StringBuilder nurl = new StringBuilder();
			if (formData != null && !formData.isEmpty()) {
				Iterator<Entry<String, String>> it = formData.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> en = it.next();
					String value = en.getValue();
					if (value == null) {
						value = "";
					}
					sb.append(en.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
					nurl.append(en.getKey()).append('=').append(value).append('&');

				}

				// Removes the trailing '&'; this line is reached only after at least one pair was
				// appended, so the last character is always that separator.
				sb.deleteCharAt(sb.length() - 1);
				Log.i("URL", "@@" + sb.toString());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void testUrlNoEncode(String url, Map<String, String> formData) {
		try {
			StringBuilder sb = new StringBuilder(url + "?");
			StringBuilder nurl = new StringBuilder();
			if (formData != null && !formData.isEmpty()) {
				Iterator<Entry<String, String>> it = formData.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> en = it.next();
					String value = en.getValue();
					if (value == null) {
						value = "";
					}
					sb.append(en.getKey()).append('=').append(value).append('&');
					nurl.append(en.getKey()).append('=').append(value).append('&');

				}

				sb.deleteCharAt(sb.length() - 1);
				Log.i("URL", "@@" + sb.toString());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏键盘
	 */
	public static void hiddenKeyboard(Context ctx, View v) {
		// v must be non-null because its window token is read directly; flag 0 hides the keyboard
		// however it was shown.
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 隐藏键盘
	 */
	public static void hiddenKeyboard(Activity ctx) {
		// Does nothing when the manager, the focused view, or its window token is missing, so it
		// can be called when nothing has focus.
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View focusedView = ctx.getCurrentFocus();
			if (focusedView != null) {
				if (focusedView.getWindowToken() != null) {
					IBinder windowToken = focusedView.getWindowToken();
					imm.hideSoftInputFromWindow(windowToken, 0);
				}
			}
		}
	}

	/**
	 * 是否显示引导页
	 */
	public static boolean isShowIntruPage(Activity activity) {
		// Defaults to showing the guide. It returns false only when the version saved by
		// cacheInstructionFlag equals the current versionName, ignoring case. For example, saved
		// "2.1" with current "2.1" hides it, and after an update to "2.2" it shows again. If
		// nothing is saved or the version cannot be read, it shows.
		boolean isShow = true;
		String lastClick = StorageFactory.getInstance().getSharedPreference(activity)
				.getInstructionFlag(activity);
		Log.d("isShowIntruPage","@@cacheVersion = "+lastClick);
		if (!TextUtils.isEmpty(lastClick)) {
			String curVersion = null;

			try {
				PackageInfo info = activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), 0);
				curVersion = info.versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.d("isShowIntruPage","@@curVersion = "+curVersion);
			if (!TextUtils.isEmpty(curVersion)) {
				if (lastClick.equalsIgnoreCase(curVersion)) {
					isShow = false;
				}
			}
		}
		return isShow;
	}

	/**
	 * 引导页显示状态
	 */
	public static void cacheInstructionFlag(Activity activity) {
		// Saves the current versionName as the guide flag that isShowIntruPage compares against.
		// If the lookup fails, nothing is saved and the guide keeps showing.
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			String curVersion = info.versionName;
			StorageFactory.getInstance().getSharedPreference(activity)
					.setInstructionFlag(activity, curVersion);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: checkNetwork
	 * @Description: 网络检测
	 * @return boolean
	 */
	public static boolean checkNetwork(Activity mActivity) {
		// Returns true when a network is available. Otherwise it shows a tips dialog whose single
		// OK button just cancels it, and returns false right away, before the user answers.
		boolean isOpen = false;
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showDialog(mActivity, mActivity.getString(R.string.alert_tips_title),
					mActivity.getString(R.string.alert_dialog_net_fail),
					mActivity.getString(R.string.btn_ok),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					}, false, null, null);
		} else {
			isOpen = true;
		}
		return isOpen;
	}

	public static boolean isOK(BaseResult baseResult) {
		// Success means the response code is exactly the string "0"; a null result or any other
		// code, including null, is false.
		return baseResult != null && "0".equals(baseResult.responseCode);
	}

	/**
	 * 检查程序是否已经安装
	 * 
	 * @param ctx
	 * @param packageName
	 * @return
	 */
	public static boolean isInstalled(Context ctx, String packageName) {
		// Null or empty names return false without a lookup. GET_UNINSTALLED_PACKAGES also counts
		// packages that were uninstalled but kept their data.
		boolean flag = false;
		if (packageName != null && !"".equals(packageName)) {
			try {
				ctx.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				flag = true;
			} catch (NameNotFoundException e) {
			}
		}
		return flag;
	}

	public static boolean isEmailAddr(String emailAddr) {
		// Needs exactly one '@', no whitespace, and an ASCII letter or digit as the first
		// character on each side. For example "a.b@c" matches, while "@c", "a@@c" and "a@b@c" do
		// not. The pattern is compiled again on every call.
		Pattern p = Pattern.compile("^[a-z0-9A-Z][^\\s@]*@[a-z0-9A-Z][^\\s@]*$");
		Matcher m = p.matcher(emailAddr);
		return m.matches();
	}

	/**
	 * 隐藏软键盘
	 */
	public static void closeKeyboard(Activity activity) {
		// Returns early for a null or finishing activity or when no view has focus.
		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (activity.getCurrentFocus() == null) {
			return;
		}
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 
	 * @Title: clearUpUserInfo @Description: 销毁用户的一些信息，例如token等，在退出，切换至游客的时候处理
	 *         @return void
	 */
	public static void clearUpUserInfo(Activity activity) {
		// 清除token,用户信息
		StorageFactory.getInstance().getSharedPreference(activity).saveString("token", "");
		// Clears the session: the token becomes "", and both user info objects are set to null.
		StorageFactory.getInstance().getSharedPreference(activity).saveDao("userinfo", null);
		StorageFactory.getInstance().getSharedPreference(activity).saveDao("userinfo_zj", null);
		// 清除缓存数据
		PriceCacheUtil.clearAllPriceData();
		KnowledgeCecheUtil.clearAllPriceData();
		// Resetting this marker to true makes the next account's first contact load be treated as
		// a first load.
		StorageFactory.getInstance().getSharedPreference(activity)
				.saveBoolean("new_contact_is_first_load", true);// 好友第一次加载标记，清楚，那么切换到新用户，第一次加载key就变为
																// "true",
																// 少一次filter
		StorageFactory.getInstance().getSharedPreference(activity)
				.saveDao("local_feature_list", null);
		StorageFactory.getInstance().getSharedPreference(activity)
				.saveDao("jiangsu_news_catalog_list", null);// 清除张家港采风主题,下次进入重新获取
		// 缓存 “获取农业大观”中系列化站点ID和名称信息
		String location = null;
		try {
			location = StorageFactory.getInstance().getSharedPreference(activity)
					.getString("key_cur_location");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A location saved as exactly two comma-separated parts, such as "a,b", is copied to the
		// weather key before key_cur_location is cleared just below, so the weather screen keeps
		// it; "a" or "a,b,c" is not copied. The copy has to come before the clear.
		if (location != null && 2 == location.split(",").length) {
			// 只读取过一次，没有修改过，不用重置 "key_cur_location"
			StorageFactory.getInstance().getSharedPreference(activity)
					.saveString("weather_key_cur_location", location);
		}
		StorageFactory.getInstance().getSharedPreference(activity)
				.saveString("key_cur_location", null);
		StorageFactory.getInstance().getSharedPreference(activity).savePositionInfo(null);
		StorageFactory.getInstance().getSharedPreference(activity)
				.saveString("user_youke_type", null);
		StorageFactory.getInstance().getSharedPreference(activity).saveInt("available_beans", 0);

		// These static counters drive the first personal-info prompt on the strategy pages, so
		// resetting them lets the next user see it again.
		MainFrag.comfirm_info_times = 0;// 策略页面的首次个人信息提醒，进入登录界面，清除对应标识
		NewMainAct.comfirm_info_times = 0;// 移动登录注销在此处-----策略页面的首次个人信息提醒，进入登录界面，清除对应标识
	}

	public static boolean checkInstallyixin(final Activity context,
			final boolean isFinish) {
		// Looks up one fixed package. If it is missing, a dialog offers a download and false is
		// returned at once, before the user answers; true means it is installed and no dialog
		// appears. With isFinish, either button also triggers onBackPressed on the activity after
		// dismissing.
		boolean flag = false;
		PackageInfo packageInfo;
		try {
			// 检测有无安装易信
			packageInfo = context.getPackageManager().getPackageInfo(
					"im.yixin", PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
			if (packageInfo != null) {
				ActivityInfo[] activitys = packageInfo.activities;
				if (!StringUtils.isEmpty(activitys[0].name)) {
					String actName = activitys[0].name;
				}
			}
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			// 安装易信
			Builder builder = new Builder(context);
			builder.setMessage(context.getString(R.string.yixin_install_msg));
			builder.setTitle(context.getString(R.string.alert_tips_title));
			builder.setPositiveButton(
					context.getString(R.string.alert_dialog_yes),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String weiboUrl = "http://yixin.dl.126.net/update/installer/yixin.apk";
							Log.i("下载易信地址=", weiboUrl);
							// A VIEW intent with an http Uri hands the download link to whatever
							// app handles web links.
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(weiboUrl);
							intent.setData(content_url);
							context.startActivity(intent);
							dialog.dismiss();
							if (isFinish) {
								context.onBackPressed();
							}
						}
					});
			builder.setNegativeButton(
					context.getString(R.string.alert_dialog_cancel),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (isFinish) {
								context.onBackPressed();
							}
						}
					});
			builder.create().show();
		} else {
			flag = true;
		}
		return flag;
	}
	
	public static String getVersion(Activity activity) {
		// Builds "(" + app name + versionName + ")" with no space, so app name "X" and version
		// "2.0" give "(X2.0)". A failed lookup returns a fixed fallback label instead.
		String curVersion = null;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			curVersion = "("+activity.getString(R.string.app_name) + info.versionName+")";
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			curVersion = "(农技宝平台 1.0.0.0)";
		}
		return curVersion;
	}

	public static String decodeBase64(String base64Str) {
		String decodesStr = "";
		try {
			// Decodes with HBase64 and reads the bytes as UTF-8; only an unsupported-encoding
			// error swaps in a fixed placeholder message.
			decodesStr = new String(HBase64.decode(base64Str), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			decodesStr = "暂时没有更多内容";
		}
		return decodesStr;
	}

	/**
	 * 获得String第一个出现的图片链接
	 * 
	 * @param String
	 * @return String
	 */
	public static String getURLFromHTML(String HTML) {
		String imgurl = "";
		// Captures the first img tag's src value that is in single or double quotes, so `<img
		// class="a" src='p.jpg'>` gives "p.jpg". An unquoted src, or no img at all, leaves the
		// result as "".
		Pattern p = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*");
		Matcher m = p.matcher(HTML);
		if (m.find()) {
			imgurl = m.group(1);
		}
		return imgurl;
	}

	/**
	 * 
	 * @Title: clearImgDiv
	 * @Description: 取出body中的内容，并去除部分标签
	 * @param strHtml
	 * @return String
	 */
	public static String clearImgDiv(String strHtml) {
		// The first replace keeps only what is between the body tags. The second one uses a
		// character class, not alternatives, so a tag is removed unless its first character after
		// '<' or '</' is one of / ? ( b r ) | p. For example "<div>" and "<img>" are removed,
		// while "<p>", "<br/>" and "<b>" are kept.
		return strHtml.replaceAll(".*?<body.*?>(.*?)<\\/body>", "$1")
				.replaceAll("</?[^/?(br)|(p)][^><]*>", "");
	}

	/**
	 * 
	 * @Title: isLoadMoreTime
	 * @Description: 是否是录在时间 true 着显示 false 不显示
	 * @param userInfo
	 * @return boolean
	 */
	public static boolean isLoadMoreTime(UserInfoModel userInfo) {
		// A null user counts as type 0. Types 0 and 1 return false, and any other type, such as 2,
		// returns true.
		int type = 0;
		if (userInfo != null) {
			type = userInfo.getTelecomOperatorType();
		}
		if (1 == type || type == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Uses external cache when storage is mounted and the app's internal cache otherwise,
	 * appending subFolder in both cases. It returns null when the directory neither exists nor can
	 * be created.
	 */
	public static String getCacheDir(Context context, String subFolder) {
		String path = "";
		if (sdCardIsAvailable()) {
			path = getExternalCacheDir(context, subFolder);
		} else {
			path = context.getCacheDir().getAbsolutePath() + File.separator + subFolder;
		}

		File dir = new File(path);
		if (!(dir.exists() || dir.mkdirs())) {
			path = null;
		}

		return path;
	}

	@SuppressLint("NewApi")
	public static String getExternalCacheDir(Context context, String subFolder) {

		String path = "";
		// FROYO is API 8. Earlier releases have no getExternalCacheDir, so the same conventional
		// Android/data/<package>/cache path is built under the external storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			path = context.getExternalCacheDir().getPath() + File.separator + subFolder;
		} else {
			path = "/Android/data/" + context.getPackageName() + "/cache/" + subFolder;
			path = Environment.getExternalStorageDirectory().getPath() + path;
		}

		File dir = new File(path);
		if (!(dir.exists() || dir.mkdirs())) {
			path = null;
		}

		return path;
	}

	public static boolean sdCardIsAvailable() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 
	 * @Title: isPhoneNum
	 * @Description: 验证是否是号码
	 * @param context
	 * @param value
	 * @return boolean
	 */
	public static boolean isPhoneNum(Context context, String value) {
		boolean isphone = false;
		// The cached msisdn_list holds the allowed number prefixes, and isCTMobile reads it too.
		MsisdnList phones = StorageFactory.getInstance().getSharedPreference(context)
				.getDao("msisdn_list", MsisdnList.class);
		// Only 11-character values can pass. Their first three characters must appear in the
		// cached list, and with no list cached any 11-character value passes. For example, with
		// list ["133","153"], "13312345678" is true and "13412345678" is false.
		if (value.length() == 11) {
			if (phones != null && phones.msisdns.size() > 0) {
				int count = phones.msisdns.size();
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < count; i++) {
					list.add(phones.msisdns.get(i).msisdn);
				}
				isphone = list.contains(value.substring(0, 3));
			} else {
				isphone = true;
			}
		}

		return isphone;
	}

	/**
	 * 
	 * @Title: isCTMobile
	 * @Description: 是否是电信号码
	 * @param activity
	 * @param value
	 * @return boolean
	 */
	public static boolean isCTMobile(Activity activity, String value) {
		boolean isPhone = false;
		MsisdnList phones = StorageFactory.getInstance().getSharedPreference(activity)
				.getDao("msisdn_list", MsisdnList.class);
		// Unlike isPhoneNum, this keeps only entries whose owner is 0 and compares the whole
		// value, not a 3-character prefix, against them. For example, with owner-0 entry "133",
		// "133" is true and "13312345678" is false. A missing or empty cache returns true.
		if (phones != null && phones.msisdns.size() > 0) {
			int count = phones.msisdns.size();
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < count; i++) {
				// owner is read with intValue(), so each cached entry needs a non-null owner.
				if (phones.msisdns.get(i).owner.intValue() == 0) {
					list.add(phones.msisdns.get(i).msisdn);
				}
			}
			isPhone = list.contains(value);
		} else {
			isPhone = true;
		}

		return isPhone;
	}

	// 根据子项的多少来确定gridview的高度
	@SuppressWarnings("unchecked")
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		// 获取GrildView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		// Sizes the grid to show every row without scrolling, assuming 3 columns.
		if (listAdapter == null)
			return;
		int verticalBorderHeight = 0;// 水平边框的高度
		// getDeclaredField searches only the runtime class itself. For a GridView subclass the
		// lookup throws, the exception is caught, and the spacing stays 0.
		Class justiceTabSub = gridView.getClass();
		try {
			// 利用反射，取得每行显示的个数
			Field column;
			column = justiceTabSub.getDeclaredField("mRequestedNumColumns");
			column.setAccessible(true);
			((Integer) column.get(gridView)).intValue();
			// 利用反射，取得每列之间的距离
			Field horizontalSpacing;
			horizontalSpacing = justiceTabSub.getDeclaredField("mRequestedHorizontalSpacing");
			horizontalSpacing.setAccessible(true);
			verticalBorderHeight = (Integer) horizontalSpacing.get(gridView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 当个数大于显示个数，并对显示个数取余时行数加1
		int totalHeight = 0;
		// 每行高度累计
		int row = 0;
		// Rows are the item count divided by 3, rounded up; for example 7 items give 7 / 3 + 1 = 3
		// rows, and 6 items give 2.
		if (listAdapter.getCount() % 3 > 0) {
			row = listAdapter.getCount() / 3 + 1;
		} else
			row = listAdapter.getCount() / 3;
		// 得到每行高度
		for (int i = 0; i < row; i++) {
			// 获取listView的每一个item
			View listItem = listAdapter.getView(i, null, gridView);
			// Item i stands in for the height of row i. measure(0, 0) is an UNSPECIFIED spec, so
			// each item reports its natural height.
			listItem.measure(0, 0);
			// 获取item高度
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();

		// Adds one spacing for each gap between rows; for example 3 rows of 100 px with 10 px
		// spacing gives 300 + 10 * 2 = 320.
		params.height = totalHeight + verticalBorderHeight * (row - 1);// 最后加上分割线的总高度

		// 设置gridview的参数
		gridView.setLayoutParams(params);
	}

	// 根据子项的多少来确定gridview的高度
	@SuppressWarnings("unchecked")
	public static void setGridViewHeightBasedOnChildren2(GridView gridView, int count) {
		// 获取GrildView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		// Same sizing, but the row count comes from the caller's count instead of the adapter.
		// Spacing is never read, so the spacing term is always 0, and the adapter must still have
		// at least as many items as rows.
		if (listAdapter == null)
			return;
		int verticalBorderHeight = 0;// 水平边框的高度
		// 每行高度累计
		int row = 0;
		if (count % 3 > 0) {
			row = count / 3 + 1;
		} else
			row = count / 3;

		int totalHeight = 0;
		// 得到每行高度
		for (int i = 0; i < row; i++) {
			// 获取listView的每一个item
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			// 获取item高度
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();

		params.height = totalHeight + verticalBorderHeight * (row - 1);// 最后加上分割线的总高度

		// 设置gridview的参数
		gridView.setLayoutParams(params);
	}

	public static void saveGuidanceUnreadCount(BaseTBFragmentAct activity) {
		UnreadNoticeReq model = new UnreadNoticeReq();
		// Sends the unread-notice request only when a user is logged in. The request carries the
		// base params and the user id, and the task receives it as a single string.
		if (activity.getUserInfo() != null) {
			model.initBaseParams(activity);
			model.userId = activity.getUserInfo().getUserId();

			UnreadNoticeTask requestTask = new UnreadNoticeTask();
			requestTask.execute(model.toString());
		}
	}

	/**
	 * 判断应用是否已启动
	 * 
	 * @param mcontext
	 *            一个context
	 * @param packagename
	 *            要判断应用的包名
	 * @return boolean
	 */

	public static boolean isRunning(Context mcontext, String packagename) {
		boolean isAppRunning = false;

		// A match needs the process name to equal the package name exactly, so a secondary process
		// named like "pkg:remote" does not count.
		ActivityManager am = (ActivityManager) mcontext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : list) {
			if (info.processName.equals(packagename)) {
				isAppRunning = true;
				break;
			}
		}

		return isAppRunning;

	}

	/**
	 * 微信易信微博分享
	 * 
	 * @param context
	 * @param isFinish
	 * @param type
	 *            易信yixin 微信weixin 微博weibo
	 */
	public static boolean checkInstallBase(final Activity context,
			final boolean isFinish, final String type) {
		// Generalized install check in which type picks the package, the prompt and the download
		// link, ignoring case. "yixin" and "weixin" select their own entries, and any other value
		// falls to the third app. As in checkInstallyixin, false returns at once while the dialog
		// is open.
		boolean flag = false;
		Builder builder = null;
		PackageInfo packageInfo = null;
		try {
			// 检测有无安装对应应用
			builder = new Builder(context);
			String pkgName = "";
			if ("yixin".equalsIgnoreCase(type)) {
				pkgName = "im.yixin";
				builder.setMessage(context.getString(R.string.yixin_install_msg));
			} else if ("weixin".equalsIgnoreCase(type)) {
				pkgName = "com.tencent.mm";
				builder.setMessage(context.getString(R.string.weixin_install_msg));
			} else {
				pkgName = "com.weibo";
				builder.setMessage(context.getString(R.string.weibo_install_msg));
			}
			packageInfo = context.getPackageManager().getPackageInfo(
					pkgName, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
			if (packageInfo != null) {
				ActivityInfo[] activitys = packageInfo.activities;
				if (!StringUtils.isEmpty(activitys[0].name)) {
					String actName = activitys[0].name;
				}
			}
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			// 提示安装
			builder.setTitle(context.getString(R.string.alert_tips_title));
			builder.setPositiveButton(
					context.getString(R.string.alert_dialog_yes),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String weiboUrl = "";
							// The link is chosen with the same type mapping as the package above,
							// so the download matches the app that was checked.
							if (type.equalsIgnoreCase("yixin")) {
								weiboUrl = "http://yixin.dl.126.net/update/installer/yixin.apk";
							} else if (type.equalsIgnoreCase("weixin")) {
								weiboUrl = "http://dldir1.qq.com/weixin/android/weixin620android560.apk";
							} else {
								weiboUrl = "http://shouji.360tpcdn.com/150615/76d8c1524de7a099a7eaa4dd5c35a04a/com.sina.weibo_2022.apk";
							}
							Log.i("下载地址=", weiboUrl);
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(weiboUrl);
							intent.setData(content_url);
							context.startActivity(intent);
							dialog.dismiss();
							if (isFinish) {
								context.onBackPressed();
							}
						}
					});
			builder.setNegativeButton(
					context.getString(R.string.alert_dialog_cancel),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (isFinish) {
								context.onBackPressed();
							}
						}
					});
			builder.create().show();
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 清除数据方法
	 * 
	 * @param context
	 */
	public static void clearCacheData(Context context) {

		// Sets each module's cached preference entries to null so the screens fetch fresh data
		// next time.
		StorageFactory.getInstance().getSharedPreference(context).saveDao("jiangsuphonenews_cache", null); // 新闻资讯

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("expertsaskanswer_cache", null);// 专家搜索

		StorageFactory.getInstance().getSharedPreference(context).saveDao("mytask_cache", null);// 服务预约

		StorageFactory.getInstance().getSharedPreference(context).saveDao("remin_cache", null);// 我的提醒

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("supply_demand_my_cache", null);// 我的供需

		StorageFactory.getInstance().getSharedPreference(context).saveDao("know_ledge_cache", null);// 知识库

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("collection_ledge_cache", null);// 收藏库

		StorageFactory.getInstance().getSharedPreference(context).saveDao("albumfrag_data", null);// 我的相册

		// 消息模块
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("news_notic_data", null);// 最新通知
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("news_message_data", null);// 我的消息
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("news_zhengce_data", null);// 最新政策
		// 消息模块结束

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("price_list", null);// 农产品价格

		StorageFactory.getInstance().getSharedPreference(context).saveString("last_login_date", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("last_login_dates", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("perfect_info_dates", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("click_perfect_info_quxiao_dates", null);

		StorageFactory.getInstance().getSharedPreference(context).saveString("albumfrag_loctionid", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("albumfrag_where_data", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("albumfrag_whichAlbums", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("albumfrag_whichAlbums_data", null);

		StorageFactory.getInstance().getSharedPreference(context).saveDao("custom_home_menu", null);
		StorageFactory.getInstance().getSharedPreference(context).saveString("get_custom_home_menu_mark", null);

		// Also cleared by clearUpUserInfo; this method clears it again so that wiping the cache
		// alone is enough.
		StorageFactory.getInstance().getSharedPreference(context).saveDao("local_feature_list", null);

		// （联系人模块）
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("new_contact_tech_data", null);// 专家好友
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("new_contact_farmer_data", null);// 农户好友
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("tech_farmer_status", null);// 标识联系人编辑状态
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("new_contact_local_data", null);// 本地联系人
		DBHelper.getInstance(context);
		DBHelper.DATABASE_VERSION++;
		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("save_all_mail_list_label_data", null);// 通讯录标签组数据

		StorageFactory.getInstance().getSharedPreference(context)
				.saveInt("available_beans", 0);

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("recommend_date_map_cache", null);// 首页推荐

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("allnewslist_cache", null);// 首页最新通知

		StorageFactory.getInstance().getSharedPreference(context)
				.saveDao("allnoticelist_cache", null);// 首页通知公告

		// Resets the unread and to-do counters, some held on the application instance and some
		// static, so badges start from zero.
		MyApplication.getInstance().toDoInfoNum = 0;
		MyApplication.noticeUnReadCount = 0;
		MyApplication.getInstance().unReadCommentCount = 0;
		MyApplication.remindNotReadingCount = 0;

	}

	/**
	 * 判断用戶是否登錄，没有则提示去登录,如果没有登录返回true
	 * 
	 * @return
	 */

	public static boolean isScanUnable(final Activity activity, final Runnable mCallBack) {

		boolean isNotLoggedIn = false;
		// An empty saved password, as judged by StringUtils.isEmpty2, counts as not logged in; in
		// that case a register prompt is shown and true is returned at once.
		String pwd = StorageFactory.getInstance().getSharedPreference(activity)
				.getString("user_pwd");

		if (StringUtils.isEmpty2(pwd)) {

			isNotLoggedIn = true;

			final CommonAlertDialog alertDialog = new CommonAlertDialog(activity);

			alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

				@Override
				public void onMenuClick(int index) {

					switch (index) {

					case 1:

						if (mCallBack != null) {
							// The Handler is bound to the calling thread's looper, so the callback
							// runs only after this click handler returns, which is after the
							// register screen has been started.
							new Handler().post(mCallBack);
						}

						Intent registerIntent = new Intent();
						registerIntent.setClass(activity, RegisterActivity.class);
						activity.startActivity(registerIntent);

						break;

					default:
						break;

					}

					// Every menu index dismisses the dialog; only index 1 also runs the callback
					// and opens registration.
					alertDialog.dismiss();

				}

			});

			alertDialog.show();

			alertDialog.setContent(R.string.str_need_register);

		}

		return isNotLoggedIn;

	}

}
