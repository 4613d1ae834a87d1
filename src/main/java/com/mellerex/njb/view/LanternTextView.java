/*
 * A subclass of AlwaysMarqueeTextView that only forwards its constructors and adds no behaviour of
 * its own, so it can appear in layouts under its own class name.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: a one-line TextView whose text keeps scrolling (marquee) without needing focus — the same view as AlwaysMarqueeTextView. */

import android.content.Context;
import android.util.AttributeSet;

public class LanternTextView extends AlwaysMarqueeTextView {

	public LanternTextView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this two-argument constructor.
	 */
	public LanternTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LanternTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
