/*
 * Watches the price search field and toggles the visibility of the clear icon after each edit.
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.mellerex.njb.activity.price;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 查询事件变更：<br>
 * 变更查询icon
 */
final class PriceActivitySearchWatcher implements TextWatcher {
	/**
	 * Shows the clear icon only while the search field has text.
	 */
	final PriceActivity owner;

	PriceActivitySearchWatcher(PriceActivity priceActivity) {
		this.owner = priceActivity;
	}

	@Override
	public final void afterTextChanged(Editable editVal) {
		// Reads the field itself rather than the Editable argument; both hold the same text here.
		String quoteVal = this.owner.searchEdit.getText().toString();
		if ("".equals(quoteVal)) {
			// INVISIBLE still takes up layout space, unlike GONE.
			this.owner.clearSearchIcon.setVisibility(View.INVISIBLE);
		} else {
			this.owner.clearSearchIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence val, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence val, int start, int before,
			int count) {
	}
}
