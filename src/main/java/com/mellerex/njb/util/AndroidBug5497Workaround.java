/*
 * Keeps the activity's content as tall as the area the soft keyboard leaves visible. A
 * global-layout listener on the first child of android.R.id.content reads the bottom of the
 * visible frame and sets that child's height through its FrameLayout.LayoutParams. assistActivity
 * must run after setContentView, once that child exists; otherwise nothing is attached.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers (MuqingWebAct): the usual fix for Android bug 5497, where adjustResize does nothing in a full-screen / translucent-status activity, so the content is shrunk by hand to the area the soft keyboard leaves visible. */

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private View mChildOfContent;
	private int usableHeightPrevious;
	private FrameLayout.LayoutParams frameLayoutParams;

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		if (mChildOfContent == null) {
			return;
		}
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		// usableHeightPrevious starts at 0, so the first layout always adjusts; later passes act
		// only when the visible bottom moves.
		if (usableHeightNow != usableHeightPrevious) {
			int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			// A gap larger than a quarter of the root height counts as a keyboard. With root 1920
			// and bottom 1100, the gap of 820 exceeds 480, so the height becomes 1100; a bottom of
			// 1850 (gap 70) restores 1920.
			if (heightDifference > (usableHeightSansKeyboard / 4)) {
				// 键盘弹出
				frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				// 键盘收起
				frameLayoutParams.height = usableHeightSansKeyboard;
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	/** 可见区域的高度（透明状态栏时从屏幕顶部算起） */
	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		return r.bottom;
	}
}
