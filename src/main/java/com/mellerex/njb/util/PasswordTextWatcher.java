package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: checks a password field while typing and shows or clears the requirement tip. */

import android.text.Editable;
import android.text.TextWatcher;

public class PasswordTextWatcher implements TextWatcher {

	private final CheackCallBack callBack;

	public PasswordTextWatcher(CheackCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (callBack == null) {
			return;
		}
		if (PasswordUtils.lowerQuest(s.toString().trim())) {
			callBack.hideTip();
		} else {
			callBack.showTip();
		}
	}
}
