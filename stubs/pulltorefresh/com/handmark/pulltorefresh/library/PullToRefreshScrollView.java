/*
 * Stand-in for Android-PullToRefresh's PullToRefreshScrollView, which no registry serves: hosts a
 * real ScrollView that takes the children declared inside it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView sv = new ScrollView(context, attrs);
		// This id is generated at run time; the library sets its own fixed resource id.
		sv.setId(generateViewId());
		return sv;
	}
}
