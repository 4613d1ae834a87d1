/*
 * Adapts a market's price list to a ListView, one text row per price showing goods name, price and
 * creation time. Rows are built by PriceListAdapter.textRow, which receives the recycled view for
 * reuse.
 */
package com.mellerex.njb.activity.price;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellerex.njb.adapter.PriceListAdapter;
import com.mellerex.njb.model.PriceMarketDeteil;

import java.util.List;

/**
 * Missing from the first commit; written from its caller (PriceMarketDetailActivity): one row per
 * price of the market (goods name, price, date), built in code
 * (PriceListAdapter.textRow).
 */
class PriceVoAdapter extends BaseAdapter {
	private Context context;
	private List<PriceMarketDeteil.Price> prices;

	PriceVoAdapter(Context context, List<PriceMarketDeteil.Price> prices) {
		this.context = context;
		// The list is held by reference, so later changes to it show after the adapter is
		// notified.
		this.prices = prices;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows and getItem and getView
		// are not reached.
		return prices == null ? 0 : prices.size();
	}

	@Override
	public Object getItem(int position) {
		return prices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceMarketDeteil.Price price = prices.get(position);
		return PriceListAdapter.textRow(context, convertView, price.goodsName, price.price, price.createTime);
	}
}
