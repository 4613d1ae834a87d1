/*
 * List adapter for prices, one row per price with four equal columns: goods name, price with unit,
 * market and createTime. Rows are built in code by textRow, which PriceVoAdapter's rows use as
 * well. The adapter holds the caller's list, so clearData empties that list itself.
 */
package com.mellerex.njb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.model.PriceList;

import java.util.List;

/**
 * Missing from the first commit; written from its caller price/PriceActivity: one row per price
 * (goods name, price and unit, market, survey date), built in code, over the activity's own list;
 * clearData empties it.
 */
public class PriceListAdapter extends BaseAdapter {

	private Context context;
	private List<PriceList.Price> prices;

	public PriceListAdapter(Context context, List<PriceList.Price> prices) {
		this.context = context;
		this.prices = prices;
	}

	public void clearData() {
		// Empties the very list passed in, so the caller's list is emptied too.
		prices.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		PriceList.Price price = prices.get(position);
		// The unit is appended when present, e.g. price "3.5" with unit "元/斤" shows "3.5元/斤".
		return textRow(context, convertView, price.goodsName, price.unit == null ? price.price : price.price + price.unit,
				price.market, price.createTime);
	}

	/** A row of equal columns, one a text (price/PriceVoAdapter's rows too); a recycled row is refilled. */
	public static View textRow(Context context, View convertView, CharSequence... texts) {
		// A recycled view must be a row made here with the same number of columns.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			// 8 dp of padding converted to pixels: at density 2 this is 16 px.
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			for (int i = 0; i < texts.length; i++) {
				// Width 0 with weight 1 makes the columns share the row width equally.
				row.addView(new TextView(context), new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		// Texts are written on every call, for new and recycled rows alike.
		for (int i = 0; i < texts.length; i++) {
			((TextView) row.getChildAt(i)).setText(texts[i]);
		}
		return row;
	}
}
