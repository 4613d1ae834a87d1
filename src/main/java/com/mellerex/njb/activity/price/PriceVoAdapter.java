package com.mellerex.njb.activity.price;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.model.PriceMarketDeteil;

import java.util.List;

/**
 * Missing from the first commit; written from its caller (PriceMarketDetailActivity): one row per
 * price of the market (goods name, price, date), built in code.
 */
class PriceVoAdapter extends BaseAdapter {
	private Context context;
	private List<PriceMarketDeteil.Price> prices;

	PriceVoAdapter(Context context, List<PriceMarketDeteil.Price> prices) {
		this.context = context;
		this.prices = prices;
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
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			for (int i = 0; i < 3; i++) {
				row.addView(new TextView(context), new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		PriceMarketDeteil.Price price = prices.get(position);
		((TextView) row.getChildAt(0)).setText(price.goodsName);
		((TextView) row.getChildAt(1)).setText(price.price);
		((TextView) row.getChildAt(2)).setText(price.createTime);
		return row;
	}
}
