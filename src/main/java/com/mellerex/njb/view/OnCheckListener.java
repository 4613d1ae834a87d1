package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the button callback of LoadingDialog. */

public interface OnCheckListener {
	/** @param id 取消0，确定1 */
	void onCheck(int id);
}
