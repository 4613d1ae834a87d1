package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: checks on server answers and a few device checks of the older screens. */

import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mellerex.njb.model.BaseResult;

public class ResponseUtil {

	/** 应答码 "0" 为成功 */
	public static boolean isSuccess(BaseResult result) {
		return result != null && "0".equals(result.responseCode);
	}

	public static boolean isValid(BaseResult result) {
		return isSuccess(result);
	}

	public static boolean isValidEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 易信是否已安装，未安装时提示 */
	public static boolean isYiXinAvailable(Context context) {
		if (isAppInstalled(context, "im.yixin")) {
			return true;
		}
		AlertUtils.showToast(context, "您还未安装易信应用");
		return false;
	}

	/** 聊天（易信）是否可用，不可用时提示 */
	public static boolean isChatAvailable(Context context) {
		return isYiXinAvailable(context);
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
