package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers (LocalFeatureFrag): opens a page of the partner app 助农宝 with the user's info. */

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class PackageUtil {

	/**
	 * 打开助农宝应用的页面
	 * @param activityName 助农宝的页面类名，包名取 ".activity." 之前的部分
	 * @param type 要打开的功能
	 * @param userInfoJson 当前用户信息（json）
	 */
	public void gotoZhuNongBao(Activity activity, String activityName, int type, String userInfoJson) {
		int end = activityName.indexOf(".activity.");
		String packageName = end > 0 ? activityName.substring(0, end) : activityName.substring(0, activityName.lastIndexOf('.'));
		if (!AppManagerUtil.isInstalled(activity, packageName)) {
			AlertUtils.showToast(activity, "找不到该应用，请确认是否安装");
			return;
		}
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, activityName));
		intent.putExtra("type", type);
		intent.putExtra("userinfo", userInfoJson);
		activity.startActivity(intent);
	}
}
