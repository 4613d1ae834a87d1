/*
 * A ViewPager that ignores touch entirely, so pages change only through setCurrentItem, and even
 * that jumps straight to the page without animation.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the main screens' ViewPager, whose pages change only through the tabs (no swiping). */

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Never intercepting leaves every touch to the child views of the current page.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	/**
	 * Returning false means the pager never consumes a drag, so swiping cannot change the page.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public void setCurrentItem(int item) {
		// 切换页面不要滑动动画
		super.setCurrentItem(item, false);
	}
}
