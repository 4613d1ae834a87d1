package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: a one-line TextView whose text keeps scrolling (marquee) without needing focus. */

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class LanternTextView extends TextView {

	public LanternTextView(Context context) {
		super(context);
		init();
	}

	public LanternTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LanternTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/** 始终当作有焦点，跑马灯一直滚动 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
