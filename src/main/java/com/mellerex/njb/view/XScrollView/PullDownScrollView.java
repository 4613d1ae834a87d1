/*
 * Vertical layout that puts an IPullDownElastic header at index 0 with a negative top margin equal
 * to its height, so the header sits above the visible area. A downward drag that starts while the
 * next child cannot scroll up is intercepted and lowers that margin. Releasing past the header
 * height enters REFRESHING, pins the header open and calls the RefreshListener. Touches are then
 * ignored until finishRefresh hides the header again.
 */
package com.mellerex.njb.view.XScrollView;

/** Missing from the first commit; written from its callers (weather3/Future3DayWeatherAct3): a vertical layout whose content (usually a ScrollView) can be pulled down from its top to ask for a refresh. */

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class PullDownScrollView extends LinearLayout {

	/** 下拉距离与手指移动距离之比 */
	private static final float RATIO = 2f;

	private RefreshListener refreshListener;
	private IPullDownElastic elastic;
	private int state = IPullDownElastic.DONE;
	private float startY = -1;
	/**
	 * A drag must go past this distance before the gesture is taken from the content, so taps and
	 * small moves still reach the content.
	 */
	private final int touchSlop;

	public PullDownScrollView(Context context) {
		this(context, null);
	}

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	/** 设置下拉的头部，放在最上面并先藏起来 */
	public void setPullDownElastic(IPullDownElastic elastic) {
		// Removing the previous header keeps the header at index 0 and the content at index 1.
		if (this.elastic != null) {
			removeView(this.elastic.getElasticLayout());
		}
		this.elastic = elastic;
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, elastic.getElasticHeight());
		addView(elastic.getElasticLayout(), 0, lp);
		setHeaderTop(-elastic.getElasticHeight());
	}

	/** 刷新完成：收起头部，并显示上次刷新的提示 */
	public void finishRefresh(String lastUpdateText) {
		state = IPullDownElastic.DONE;
		if (elastic != null) {
			elastic.setLastUpdateText(lastUpdateText);
			elastic.changeElasticState(state);
			setHeaderTop(-elastic.getElasticHeight());
		}
	}

	private void setHeaderTop(int top) {
		LayoutParams lp = (LayoutParams) elastic.getElasticLayout().getLayoutParams();
		lp.topMargin = top;
		elastic.getElasticLayout().setLayoutParams(lp);
	}

	/** 内容在顶部时才能下拉 */
	private boolean isContentAtTop() {
		// Index 1 is the content because the header is inserted at 0; with no content the pull is
		// always allowed.
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		return content == null || !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (elastic == null || state == IPullDownElastic.REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 在顶部向下拉时由本控件处理
			return ev.getY() - startY > touchSlop && isContentAtTop();
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (elastic == null || state == IPullDownElastic.REFRESHING) {
			return super.onTouchEvent(ev);
		}
		int height = elastic.getElasticHeight();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE: {
			// Example with a 120 px header: a 300 px move gives 150, which is past the header
			// height, so the state becomes release and the top margin becomes 30.
			int distance = (int) ((ev.getY() - startY) / RATIO);
			// Upward or zero movement leaves the header where it is but still consumes the event.
			if (distance <= 0) {
				return true;
			}
			state = distance >= height ? IPullDownElastic.RELEASE_TO_REFRESH : IPullDownElastic.PULL_TO_REFRESH;
			elastic.changeElasticState(state);
			setHeaderTop(distance - height);
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a release past the threshold refreshes; anything shorter resets to DONE and
			// hides the header.
			if (state == IPullDownElastic.RELEASE_TO_REFRESH) {
				state = IPullDownElastic.REFRESHING;
				elastic.changeElasticState(state);
				setHeaderTop(0);
				if (refreshListener != null) {
					// The header stays open in REFRESHING until finishRefresh is called.
					refreshListener.onRefresh(this);
				}
			} else {
				state = IPullDownElastic.DONE;
				elastic.changeElasticState(state);
				setHeaderTop(-height);
			}
			return true;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 下拉刷新回调 */
	public interface RefreshListener {
		void onRefresh(PullDownScrollView view);
	}
}
