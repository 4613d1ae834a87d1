/*
 * Handles the list's pull-up: it flags the activity for a refresh-style load and, if the network
 * is up, asks for the next page of prices. Pull-down refresh does nothing here.
 */
package com.mellerex.njb.activity.price;

import com.mellerex.njb.R;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.XListView.ListViewLoadListener;

/**
 * 上拉下拉事件监听回调
 */
final class PriceActivityLoadMoreListener implements ListViewLoadListener {
	final PriceActivity owner;

	PriceActivityLoadMoreListener(PriceActivity priceActivity) {
		this.owner = priceActivity;
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		// Called before the network check, so it runs even when loading is refused.
		PriceActivity.markRefreshNeeded(this.owner);
		if (!NetworkUtil.isNetworkAvailable(this.owner.activity)) {
			// Loading must be finished here or the footer keeps spinning with no request pending.
			this.owner.listView.finishLoading();
			ToastUtil.show(this.owner.activity, R.string.network_notavailable);
			return;
		}
		
		// The page requested is the activity's pageNo, which PriceActivityListCallback advances
		// after each successful page.
		this.owner.requestPriceList();
	}
}
