/*
 * A ProgressBar subclass that only forwards its constructors, so it behaves exactly like the
 * platform spinner.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the loading spinner placed in list screens' layouts. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context) {
		super(context);
	}

	/**
	 * This two-argument constructor is the one layout inflation uses.
	 */
	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
