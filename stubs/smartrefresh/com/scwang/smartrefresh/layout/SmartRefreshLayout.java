/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves. A FrameLayout that holds the content declared inside it and, above it, the
 * header made by the default header creator (hidden unless refreshing). There is no drag gesture:
 * autoRefresh() starts a refresh as a pull does, when refreshing is enabled, and
 * finishRefresh(delay) ends it after the delay.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

	private static DefaultRefreshHeaderCreater sHeaderCreater;

	private RefreshHeader mRefreshHeader;
	private int[] mPrimaryColorsId;
	private boolean mEnableRefresh = true;
	private boolean mRefreshing;
	private OnRefreshListener mRefreshListener;

	public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
		sHeaderCreater = creater;
	}

	public SmartRefreshLayout(Context context) {
		super(context);
	}

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Unlike the library, a header declared in the layout is not used here; the library takes
		// such a child as the header and calls the creator only when there is none.
		mRefreshHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this)
				: new ClassicsHeader(getContext());
		mRefreshHeader.getView().setVisibility(View.GONE);
		addView(mRefreshHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
		// Only stored here; the library turns the ids into colors and applies them to the header
		// and footer.
		mPrimaryColorsId = primaryColorId;
		return this;
	}

	@Override
	public RefreshLayout setEnableRefresh(boolean enable) {
		mEnableRefresh = enable;
		return this;
	}

	@Override
	public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
		return this;
	}

	@Override
	public boolean autoRefresh() {
		if (!mEnableRefresh || mRefreshing) {
			return false;
		}
		setRefreshing(true);
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh(this);
		}
		return true;
	}

	@Override
	public RefreshLayout finishRefresh(int delayed) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setRefreshing(false);
			}
		}, Math.max(0, delayed));
		return this;
	}

	@Override
	public boolean isRefreshing() {
		return mRefreshing;
	}

	private void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		if (mRefreshHeader != null) {
			mRefreshHeader.getView().setVisibility(refreshing ? View.VISIBLE : View.GONE);
			if (mRefreshHeader instanceof ClassicsHeader) {
				((ClassicsHeader) mRefreshHeader).setRefreshing(refreshing);
			}
		}
	}
}
