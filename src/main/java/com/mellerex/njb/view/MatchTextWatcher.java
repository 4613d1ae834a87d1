/*
 * Watches an EditText, registering itself in the constructor, and rolls back any inserted text
 * that StringUtils.isMatch rejects, then shows the error toast. beforeTextChanged saves the old
 * text and cursor, onTextChanged records the new cursor end, and afterTextChanged checks the span
 * between them. It also shows a toast when the cursor reaches maxSize.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.njb.util.StringUtils;

/**
 * 将edittext输入内容进行匹配检测输入的内容是否是我们想要的格式
 * edittext输入内容发生变化的时，会在内存中分别保存修改前的字符串与新输入的字符串
 * 
 * 
 */
public class MatchTextWatcher implements TextWatcher {
	private String beforeText = ""; // 记录文本框变化前的字符串
	private String temText = "";// 记录要被替换的字符串
	private int index = -1; // 记录当前要被替换字符串的位置
	private int start, end; // 文本框操作前后的光标位置
	private int maxSize; // 文本框可输入的最大字符个数
	private Context mContext;

	private String errorMatchStr;
	private EditText view;
	private String changeText; // 被输入的字符串

	/**
	 * @param mContext
	 *            上下文信息
	 * @param beWatchedView
	 *            被监听的对象
	 * @param ResStringId
	 *            提示信息id
	 */
	public MatchTextWatcher(Context mContext, EditText beWatchedView,
			int ResStringId) {
		this.view = beWatchedView;
		this.errorMatchStr = mContext.getResources().getString(ResStringId);
		this.mContext = mContext;
		view.addTextChangedListener(this);
	}

	public MatchTextWatcher(Context mContext, EditText beWatchedView,
			String errorString) {
		this.view = beWatchedView;
		this.errorMatchStr = errorString;
		this.mContext = mContext;
		view.addTextChangedListener(this);
	}

	public void setMaxSize(int max) {
		this.maxSize = max;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String afterText = view.getText().toString();
		if (end > start) {
			// The inserted span runs from the old cursor to the new one: with the cursor at 3,
			// typing "ab" moves it to 5, so substring(3, 5) is "ab". Deletions leave end <= start
			// and are not checked.
			changeText = afterText.substring(start, end);
			if (!StringUtils.isMatch(changeText)) {
				temText = beforeText;
				index = this.start;
				// setText re-enters the watcher; temText is still non-empty at that point, so
				// beforeTextChanged keeps start at index instead of overwriting beforeText.
				view.setText(temText);
				view.setSelection(index);
				temText = "";
				index = -1;
				Toast.makeText(mContext, errorMatchStr,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (!"".equals(temText)) {
			this.start = index;// 当temText不为空字符串时，就把上一次要被替换的光标位置赋值给当前要替换的光标位置
		} else {
			beforeText = view.getText().toString();
			this.start = view.getSelectionStart();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		end = view.getSelectionEnd();
		// If maxSize is never set it stays 0, and the end != 0 test keeps the toast from firing.
		if (end == maxSize && end != 0)
			Toast.makeText(mContext, "最多只能输入" + maxSize + "字", Toast.LENGTH_SHORT)
					.show();
	}
}
