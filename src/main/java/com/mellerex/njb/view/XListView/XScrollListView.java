/*
 * Measures with an AT_MOST height spec that has no practical limit, so the list sizes itself to
 * all its rows instead of scrolling, and an outer ScrollView does the scrolling.
 */
package com.mellerex.njb.view.XListView;

/** Missing from the first commit; written from its callers: a ListView placed inside a ScrollView that measures itself to show every row. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XScrollListView extends ListView {

	public XScrollListView(Context context) {
		super(context);
	}

	public XScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限，列表全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift keeps the size inside the 30 bits that MeasureSpec leaves below its two mode
		// bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
