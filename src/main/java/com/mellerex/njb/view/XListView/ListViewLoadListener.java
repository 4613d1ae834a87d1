package com.mellerex.njb.view.XListView;

/** Missing from the first commit; written from its callers: pull-to-refresh / load-more callbacks of XListView (older name of IXListViewListener). */
public interface ListViewLoadListener {

	/** 下拉刷新 */
	void onRefresh();

	/** 上拉加载更多 */
	void onLoadMore();
}
