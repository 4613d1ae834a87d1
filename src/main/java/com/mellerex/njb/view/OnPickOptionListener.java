package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the option picked in PhotoPickDialog. */

public interface OnPickOptionListener {
	/** @param position 选项位置：0 拍照，1 本地相册，2 第三项 */
	void onOptionPicked(int position);
}
