/*
 * Adds pull-down refresh and load-more to a ListView. The header's height follows the finger, and
 * a footer text starts a load when tapped or when a scroll stops at the last row. Both an
 * IXListViewListener and a ListViewLoadListener may be registered, and each receives onRefresh and
 * onLoadMore. mPullRefreshing and mPullLoading block repeated starts until the caller ends the
 * work with stopRefresh, stopLoadMore, finishLoading or setPullLoadEnable.
 */
package com.mellerex.njb.view.XListView;

/** Missing from the first commit; written from its callers: a ListView with a pull-down refresh header and a load-more footer. */

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements OnScrollListener {

	/**
	 * Finger movement is divided by this, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f; // 拖动阻尼

	/**
	 * -1 means no gesture is being tracked; onTouchEvent then seeds it from the first event it
	 * sees.
	 */
	private float mLastY = -1;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;
	private ListViewLoadListener mLoadListener;

	// 下拉刷新头
	private LinearLayout mHeaderView;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * 60 dp in pixels; once the header is pulled past this the hint says release, and releasing
	 * starts a refresh.
	 */
	private int mHeaderContentHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 加载更多
	private LinearLayout mFooterView;
	private TextView mFooterHint;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/**
	 * Makes sure the footer is added only on the first setAdapter, so swapping adapters does not
	 * add it again.
	 */
	private boolean mIsFooterReady = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Calls the superclass directly because the override below only stores the caller's
		// listener; this makes the list receive its own scroll events.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		mHeaderContentHeight = (int) (60 * density);

		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText("下拉刷新");
		mHeaderTime = new TextView(context);
		mHeaderTime.setTextSize(12);
		mHeaderTime.setVisibility(View.GONE);
		mHeaderView.addView(mHeaderHint);
		mHeaderView.addView(mHeaderTime);
		// Zero height hides the header until a pull or setShowHeaderView gives it height.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);

		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterHint = new TextView(context);
		mFooterHint.setText("查看更多");
		mFooterHint.setGravity(Gravity.CENTER);
		int pad = (int) (12 * density);
		mFooterHint.setPadding(pad, pad, pad, pad);
		mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The hint stays hidden until setPullLoadEnable(true), so no load-more is offered by
		// default.
		mFooterHint.setVisibility(View.GONE);
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 加载更多的脚只加一次，放在最后
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// While a refresh is running the header stays open, and stopRefresh collapses it later.
		if (!enable && !mPullRefreshing) {
			setHeaderHeight(0);
		}
	}

	/** 是否允许加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Either way the load in flight has ended: its list calls this with the reply's page.
		mPullLoading = false;
		if (!enable) {
			mFooterHint.setVisibility(View.GONE);
		} else {
			mFooterHint.setText("查看更多");
			mFooterHint.setVisibility(View.VISIBLE);
		}
	}

	/** 显示正在刷新的头（由调用方发起加载时） */
	public void setShowHeaderView() {
		mPullRefreshing = true;
		mHeaderHint.setText("正在刷新...");
		// Unlike startRefresh, this calls no listener, so the caller must start its own load.
		setHeaderHeight(mHeaderContentHeight);
	}

	/** 停止刷新，收起刷新头 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			updateHeader();
		}
		mHeaderHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		// Only resets the text; whether the footer is visible is left to setPullLoadEnable.
		mFooterHint.setText("查看更多");
	}

	/** 刷新头上的更新时间 */
	public void updateHeader() {
		mHeaderTime.setText("最近更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
		mHeaderTime.setVisibility(View.VISIBLE);
	}

	public void setHeaderBackgroundColor(int color) {
		mHeaderView.setBackgroundColor(color);
		mHeaderHint.setTextColor(Color.WHITE);
		mHeaderTime.setTextColor(Color.WHITE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setLoadListener(ListViewLoadListener l) {
		mLoadListener = l;
	}

	/**
	 * Overloads the name above but stores into the same field as setLoadListener, so it replaces a
	 * ListViewLoadListener, not the IXListViewListener.
	 */
	public void setXListViewListener(ListViewLoadListener l) {
		mLoadListener = l;
	}

	/** 同 setPullLoadEnable */
	public void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	/** 结束刷新和加载更多 */
	public void finishLoading() {
		stopRefresh();
		stopLoadMore();
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHint.setText("正在刷新...");
		setHeaderHeight(mHeaderContentHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
		if (mLoadListener != null) {
			mLoadListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Ignored while load-more is disabled, while a load is already running, or during a
		// refresh, so a scroll stop and a tap cannot start two loads.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
		if (mLoadListener != null) {
			mLoadListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header follows the finger only when the top row is showing, pulling is allowed
			// and no refresh is running; once the header has height, upward moves shrink it as
			// well.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				// Example at density 2: the threshold is 120 px, and after 220 px of drag the
				// header is about 122 px, so the hint says release.
				mHeaderHint.setText(getHeaderHeight() > mHeaderContentHeight ? "松开刷新" : "下拉刷新");
				// Keeps the header row pinned at the top, and returning true stops the list from
				// also scrolling on the same move.
				setSelection(0);
				return true;
			}
			break;
		default:
			// Reached on UP, CANCEL and any other action; clearing the sentinel makes the next
			// gesture start fresh.
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				// A header taller than the threshold on release starts a refresh; a shorter one
				// snaps shut.
				if (mEnablePullRefresh && getHeaderHeight() > mHeaderContentHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The listener is stored, not passed to super, so the list stays the real scroll listener
		// and forwards to it.
		mScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部自动加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
