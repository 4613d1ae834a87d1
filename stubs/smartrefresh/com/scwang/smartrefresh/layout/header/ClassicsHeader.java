/*
 * Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader, which no registry serves: a plain text
 * header ("下拉可以刷新" / "正在刷新...").
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

	private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
	private final TextView mTitleText;

	public ClassicsHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		mTitleText = new TextView(context);
		mTitleText.setText("下拉可以刷新");
		addView(mTitleText);
	}

	public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
		// Only stored here; in the library the style decides how the header moves while pulled.
		mSpinnerStyle = style;
		return this;
	}

	/** Shows whether a refresh is under way. */
	public void setRefreshing(boolean refreshing) {
		mTitleText.setText(refreshing ? "正在刷新..." : "下拉可以刷新");
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public SpinnerStyle getSpinnerStyle() {
		return mSpinnerStyle;
	}
}
