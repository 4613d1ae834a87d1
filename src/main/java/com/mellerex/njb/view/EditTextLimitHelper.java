/*
 * Appends an input filter to an EditText that strips every UTF-16 surrogate character, which keeps
 * characters outside the Basic Multilingual Plane, emoji included, out of the text.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: attached to an input box, it keeps emoji and other characters outside the Basic Multilingual Plane out of the text. */

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextLimitHelper {

	public EditTextLimitHelper(Activity activity, EditText editText) {
		// The existing filters are copied and kept in front, so limits such as a maximum length
		// still apply alongside the new filter.
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// The builder is created lazily, so input with no surrogates never allocates
				// anything.
				StringBuilder sb = null;
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					// On the first surrogate the builder starts with everything before it; later
					// surrogates are skipped and other characters appended. For "a" + a surrogate
					// pair + "b" this gives "a" at the high surrogate, skips the low one, then
					// appends "b" to return "ab".
					if (Character.isSurrogate(c)) {
						if (sb == null) {
							sb = new StringBuilder(source.subSequence(start, i));
						}
					} else if (sb != null) {
						sb.append(c);
					}
				}
				return sb; // null 表示不改动
			}
		};
		// setFilters replaces the whole array, which is why the old filters were merged into the
		// new one above.
		editText.setFilters(filters);
	}
}
