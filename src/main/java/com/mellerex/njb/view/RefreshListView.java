/*
 * Every constructor inserts a zero-height header as row 0, so adapter item n appears at list
 * position n + 1. Click and scroll positions must be reduced by one before they index the adapter.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: a ListView whose first row is a hidden header, so callers shift positions by one. */

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class RefreshListView extends ListView {

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// 默认隐藏的第一项
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable keeps the header from being clicked or focused.
		addHeaderView(header, null, false);
	}
}
