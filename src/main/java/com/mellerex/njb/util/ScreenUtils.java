package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: dp/px conversion, status bar height and translucent status bar. */

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

	public static int dp2Px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/** 状态栏高度 */
	public static int getBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	/** 状态栏透明 */
	public static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/** 宽为屏幕宽度，高按宽度的一半 */
	public static void setWidthAndHeight(Activity activity, View view) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			return;
		}
		lp.width = width;
		lp.height = width / 2;
		view.setLayoutParams(lp);
	}
}
