/*
 * A HorizontalScrollView subclass that only forwards its three constructors, so it behaves exactly
 * like the platform view and can be named in layouts under its own class.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (NewsCenterAct, which only finds it in its layout): the horizontal scroll bar that holds the column titles. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CommonBaseColumnHorizontalScrollView extends HorizontalScrollView {

	public CommonBaseColumnHorizontalScrollView(Context context) {
		super(context);
	}

	/**
	 * The two-argument constructor is the one layout inflation calls, passing the XML attributes
	 * through unchanged.
	 */
	public CommonBaseColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonBaseColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
