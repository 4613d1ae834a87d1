/*
 * A vertical LinearLayout that adds a hidden header bar before its content and a hidden footer bar
 * after it, and lets the user drag them into view. Intercepting decides whether a vertical drag is
 * a pull: down when the content is at its top, up when it is at its end. onTouchEvent then moves
 * the bar by half the finger distance and, on release past the bar's height, calls the matching
 * listener. Until onHeaderRefreshComplete or onFooterRefreshComplete is called, the refreshing
 * flag blocks new pulls.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (jiangsu/NewsNoPeriodActivity): a vertical layout around a list or grid that is pulled down at its top to refresh and pulled up at its end to load more. */

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshView extends LinearLayout {

	/** 下拉/上拉距离与手指移动距离之比 */
	private static final float RATIO = 2f;
	/**
	 * Values of pulling: NONE for no pull yet, HEADER for a pull at the top, FOOTER for a pull at
	 * the bottom.
	 */
	private static final int NONE = 0, HEADER = 1, FOOTER = 2;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private TextView headerView;
	private TextView footerView;
	/**
	 * The bar height, 50 dp in pixels (150 at density 3); a pull must reach this distance after
	 * RATIO is applied to trigger.
	 */
	private final int barHeight;
	private final int touchSlop;
	/** 是否允许上拉加载更多 */
	private boolean enablePullLoadMore = true;
	/** 正在拉动的一端 */
	private int pulling = NONE;
	/**
	 * Set when a listener is called and cleared only by the complete methods, so each refresh must
	 * end with one of them.
	 */
	private boolean refreshing = false;
	private float startY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Both bars are created here but attached only by addBars, after inflation or when a
		// listener is set.
		barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerView = newBar(context, "下拉刷新");
		footerView = newBar(context, "上拉加载更多");
	}

	private TextView newBar(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addBars();
	}

	/** 头部放最前、底部放最后，都先藏起来 */
	private void addBars() {
		// Attaching is done once; the header's parent tells whether it already happened, so
		// repeated calls are harmless.
		if (headerView.getParent() != null) {
			return;
		}
		LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		// A negative top margin equal to the bar height pulls the header fully above the layout's
		// visible area.
		hp.topMargin = -barHeight;
		addView(headerView, 0, hp);
		LayoutParams fp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		// The footer is appended after whatever children exist now and hidden below the bottom by
		// the same negative margin.
		fp.bottomMargin = -barHeight;
		addView(footerView, fp);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		// Calling addBars here also attaches the bars when the view is built in code and
		// onFinishInflate never runs.
		addBars();
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		addBars();
		footerListener = listener;
	}

	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		enablePullLoadMore = enable;
	}

	/** 下拉刷新完成 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
		// Moving the margin back to -barHeight hides the header again and clears the flag so the
		// next pull is accepted.
		setMargin(headerView, -barHeight, true);
	}

	/** 上拉加载完成 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		footerView.setText("上拉加载更多");
		setMargin(footerView, -barHeight, false);
	}

	private void setMargin(View bar, int margin, boolean top) {
		// A bar that was never attached has no LinearLayout params, so margin changes are skipped
		// until addBars has run.
		if (bar.getParent() == null) {
			return;
		}
		LayoutParams lp = (LayoutParams) bar.getLayoutParams();
		if (top) {
			lp.topMargin = margin;
		} else {
			lp.bottomMargin = margin;
		}
		bar.setLayoutParams(lp);
	}

	/** 夹在头部和底部之间的内容 */
	private View content() {
		// The first child that is not a bar is treated as the scrollable content; with none, pulls
		// are allowed at both ends.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v != headerView && v != footerView) {
				return v;
			}
		}
		return null;
	}

	private int pullDirection(float dy) {
		View content = content();
		// A downward move beyond the touch slop counts as a header pull only if a header listener
		// exists and the content cannot scroll further up.
		if (dy > touchSlop && headerListener != null && (content == null || !content.canScrollVertically(-1))) {
			return HEADER;
		}
		// An upward pull also needs load-more enabled and content that cannot scroll further down.
		if (dy < -touchSlop && enablePullLoadMore && footerListener != null
				&& (content == null || !content.canScrollVertically(1))) {
			return FOOTER;
		}
		return NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// During a refresh nothing is intercepted, so the content keeps scrolling normally.
		if (refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every gesture starts a fresh measurement from the down position with no direction
			// chosen.
			startY = ev.getY();
			pulling = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// The direction is worked out again on each move until it becomes a pull; once it
			// does, returning true hands the rest of the gesture to onTouchEvent.
			pulling = pullDirection(ev.getY() - startY);
			return pulling != NONE;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, touches that reach this view get the plain LinearLayout handling and
		// no bar moves.
		if (refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			// Consuming the down event is what lets later moves arrive here when no child took the
			// gesture.
			return true;
		case MotionEvent.ACTION_MOVE: {
			// The direction is decided here only if intercepting did not decide it already.
			if (pulling == NONE) {
				pulling = pullDirection(ev.getY() - startY);
			}
			// The bar moves half as far as the finger; a 320-pixel drag gives a distance of 160.
			int distance = (int) (Math.abs(ev.getY() - startY) / RATIO);
			if (pulling == HEADER) {
				headerView.setText(distance >= barHeight ? "松开刷新" : "下拉刷新");
				// The margin runs from -barHeight up to +barHeight; with a 150-pixel bar, distance
				// 160 gives min(160, 300) - 150 = 10, so the header is fully shown with 10 pixels
				// to spare.
				setMargin(headerView, Math.min(distance, 2 * barHeight) - barHeight, true);
			} else if (pulling == FOOTER) {
				footerView.setText(distance >= barHeight ? "松开加载" : "上拉加载更多");
				setMargin(footerView, Math.min(distance, 2 * barHeight) - barHeight, false);
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// The release test uses the same halved distance as the move handling, so the
			// "release" text and the trigger always agree.
			boolean far = Math.abs(ev.getY() - startY) / RATIO >= barHeight;
			if (pulling == HEADER) {
				if (far) {
					// The flag is set before the callback, so a callback that finishes at once and
					// calls the complete method still leaves the view unblocked.
					refreshing = true;
					headerView.setText("正在刷新...");
					setMargin(headerView, 0, true);
					// The listener is not null here, because pullDirection returns HEADER only
					// when one is set.
					headerListener.onHeaderRefresh(this);
				} else {
					// A short pull just hides the header again without calling the listener.
					onHeaderRefreshComplete();
				}
			} else if (pulling == FOOTER) {
				if (far) {
					refreshing = true;
					footerView.setText("正在加载...");
					setMargin(footerView, 0, false);
					footerListener.onFooterRefresh(this);
				} else {
					onFooterRefreshComplete();
				}
			}
			// The direction is reset on every release or cancel so the next gesture starts
			// undecided.
			pulling = NONE;
			return true;
		}
		default:
			break;
		}
		// Other actions fall through to the normal LinearLayout handling.
		return super.onTouchEvent(ev);
	}

	/** 下拉刷新回调 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	/** 上拉加载回调 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
