package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the result of BirthdayPickerDialog. */

public interface OnDateSetListener {
	/** @param month 月份从1开始 */
	void onDateSet(int year, int month, int day);
}
