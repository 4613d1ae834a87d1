/*
 * Links a list to a SwipeRefreshLayout. On every scroll callback it turns the refresh layout on
 * only when the list shows its first item flush with its top padding. It then passes both
 * callbacks on to an optional wrapped listener, so callers keep their own scroll handling.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

/**
 * Missing from the first commit; written from its callers: lets the surrounding SwipeRefreshLayout
 * take a pull only while the list is scrolled to its top.
 */
public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {
    private final SwipeRefreshLayout mSwipeView;
    private AbsListView.OnScrollListener mOnScrollListener;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
        mSwipeView = swipeView;
    }

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView, AbsListView.OnScrollListener onScrollListener) {
        mSwipeView = swipeView;
        mOnScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstView = view.getChildAt(0);
        // Example: the first item is visible but its top is at -20 px with padding 0, so it is
        // partly scrolled off and the pull stays off. An empty list has no child and counts as at
        // the top.
        boolean atTop = firstVisibleItem == 0 && (firstView == null || firstView.getTop() >= view.getPaddingTop());
        mSwipeView.setEnabled(atTop);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
