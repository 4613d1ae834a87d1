/*
 * Receives the price list response for PriceActivity and merges it into the activity's state. On
 * success it swaps out cached rows or caches the first response, stores the page count and
 * location, and appends the new rows. It then sets whether more pages can load and advances
 * pageNo; on failure it only shows a toast. Requests come from requestPriceList, which the filter
 * dialogs and the load-more listener call.
 */
package com.mellerex.njb.activity.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.PriceList;
import com.mellerex.njb.task.RequestCallback;

/**
 * 价格列表回调事件
 */
final class PriceActivityListCallback implements RequestCallback {
	/**
	 * Listener for the price list request; it reads and writes the activity's list state, paging
	 * counters and views directly.
	 */
	final PriceActivity owner;

	PriceActivityListCallback(PriceActivity priceActivity) {
		this.owner = priceActivity;
	}

	@Override
	public final void onStart() {
		// A refresh already shows its own indicator, so the loading dialog is only shown for
		// non-refresh loads.
		if (!this.owner.refreshNeeded) {
			// Because refreshNeeded is read here, a load-more request does not raise this dialog
			// whenever that flag is set.
			this.owner.showLoading("", "");
		}
	}

	@Override
	public final void onResult(Object data) {

		// Dismissed before the result is checked, so the failure path also clears the dialog.
		this.owner.dismissLoading();
		// Default message, replaced by the server's response text when one is present.
		String message = this.owner.activity.getString(R.string.rice_price_msg);
		PriceList pricelist = (PriceList) data;
		if (null != pricelist
				&& !TextUtils.isEmpty(pricelist.responseDesc)) {
			message = pricelist.responseDesc;
		}

		// Only response code "0" counts as success; anything else, or a null result, ends in a
		// toast.
		if (null != pricelist && "0".equals(pricelist.responseCode)) {
			// 1: the list currently shows cached data and is replaced;
			// 0: the first response is stored in the cache
			if (this.owner.cacheLoaded == 1) {
				// Cached rows are cleared once so the fresh page replaces them instead of being
				// appended after them.
				this.owner.cacheLoaded = 2;
				this.owner.priceListData.priceLists.clear();
				this.owner.priceAdapter.notifyDataSetChanged();
			} else if (this.owner.cacheLoaded == 0) {
				// -1 marks that the cache has been written, so later pages are never stored over
				// the first.
				this.owner.cacheLoaded = -1;
				CacheManager.getInstance();
				CacheManager.get(this.owner.context).put("price_list", pricelist);
			}
			// totalPage is stored as the page bound for later load-more requests.
			this.owner.pageSizeIndex = pricelist.totalPage;
			// Location fields are overwritten from every successful response.
			this.owner.locationName = pricelist.locationName;
			this.owner.locationId = pricelist.locationId;
			// A location name chosen by the user takes precedence over the one returned by the
			// server.
			if (!"".equals(this.owner.locationDisplayName)) {
				this.owner.locationText.setText(this.owner.locationDisplayName);
			} else {
				this.owner.locationText.setText(this.owner.locationName);
			}

			// These controls become visible only after a successful load.
			this.owner.filterToggleIcon.setVisibility(View.VISIBLE);
			this.owner.dropdownArrow.setVisibility(View.VISIBLE);

			this.owner.activity.priceListData.priceLists
					.addAll(pricelist.priceLists);
			// The time tab takes the text of the last picked time range; with no pick it keeps its
			// current text.
			if (this.owner.timeView != null && this.owner.timeView.title != null
					&& !"".equals(this.owner.timeView.title)) {
				this.owner.timeTab.setText(this.owner.timeView.title);
			}
			// the pull up and down ListView controller.
			if (pricelist.priceLists.size() < 10) {
				this.owner.listView.setLoadMoreEnabled(false);
			} else {
				this.owner.listView.setLoadMoreEnabled(true);
			}
			this.owner.listView.finishLoading();
			PriceActivity.refreshListOf(this.owner, this.owner.activity.priceListData);
			// Advanced only after a successful load, so a failed request retries the same page.
			this.owner.pageNo++;
		} else {
			Toast.makeText(this.owner.activity, message, Toast.LENGTH_SHORT).show();
		}

		this.owner.listView.invalidate();
	}

	@Override
	public final void onCancel() {
	}
}
