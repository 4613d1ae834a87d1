/*
 * A SpannableStringBuilder that adds append(text, span, flags) by appending the text and then
 * spanning exactly the appended range.
 */
package com.mellerex.njb.view.praisewidget.widget;

/** Missing from the first commit; written from its callers (PraiseWidget): a SpannableStringBuilder whose append(text, span, flags) works on every Android version (the platform has it only from API 21). */

import android.text.SpannableStringBuilder;

public class SpannableStringBuilderAllVer extends SpannableStringBuilder {

	public SpannableStringBuilderAllVer() {
		super("");
	}

	public SpannableStringBuilderAllVer(CharSequence text) {
		// text must be non-null; the whole of it is copied in.
		super(text, 0, text.length());
	}

	/** 追加文字，并给追加的这一段设置 span */
	@Override
	public SpannableStringBuilderAllVer append(CharSequence text, Object what, int flags) {
		// Example: with 3 chars held and 4 appended, the span covers 3 to 7.
		int start = length();
		append(text);
		setSpan(what, start, length(), flags);
		return this;
	}
}
