/*
 * Limits an EditText to numbers with at most IntegerNum integer digits and FloatNum decimals, as
 * checked by StringUtils.isMatchInputType, by restoring the previous text when a change fails the
 * check. The constructor does not attach the watcher, so the caller must add it to the EditText.
 */
package com.mellerex.njb.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mellerex.njb.util.StringUtils;

/**
 * 限制整数位数与小数位数的输入监听
 * edittext输入内容不匹配时，恢复为修改前的字符串
 * 
 * 
 */
public class MatchTextWatcher2 implements TextWatcher {
	private String beforeStr = ""; // 记录文本框变化前的字符串
	private int mSelectionStart;// 记录光标所在的起始位置
	private int mSelectionEnd; // 记录光标所在的结束位置
	private EditText editText; // EditText控件
	private boolean isMatch; // 标志输入的字符串是否匹配 true为匹配 false为不匹配

	private int IntegerNum; // 整数个数
	private int FloatNum; // 小数点后面的位数

	/**
	 * 构造方法
	 * 
	 * @param editText
	 *            EditText控件
	 * 
	 * @param IntegerNum
	 *            整数个数
	 * 
	 * @param FloatNum
	 *            小数点后面的位数
	 */
	public MatchTextWatcher2(EditText editText, int IntegerNum, int FloatNum) {
		this.editText = editText;
		this.IntegerNum = IntegerNum;
		this.FloatNum = FloatNum;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!isMatch) { // 标志不匹配
			editText.setText(beforeStr);

			editText.setSelection(mSelectionEnd);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		mSelectionStart = editText.getSelectionStart(); // 获得输入入起始位置
		beforeStr = s.toString(); // 变化前的字符串
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CharSequence editStr = "";

		// The inserted part is read from the cursor position saved before the change; the bound
		// check skips the read when it would run past the end of the text.
		if (mSelectionStart + count <= s.length()) { // 判断是否越界
			editStr = s.subSequence(mSelectionStart, mSelectionStart + count); // 获得改变后的字符串
		}

		if (!TextUtils.isEmpty(editStr)) {
			if (!StringUtils.isMatchInputType(s.toString(), IntegerNum,
					FloatNum)) { // 如果不匹配 删除之前输入的
				isMatch = false;

				// The cursor returns to where the rejected input began: typing "4" at position 4
				// of "12.3" with FloatNum 1, if rejected, restores "12.3" with the cursor at 4.
				mSelectionEnd = mSelectionStart;
			} else {
				isMatch = true;
			}
		} else {
			isMatch = true; // 因为删除字符串匹配
		}
	}
}
