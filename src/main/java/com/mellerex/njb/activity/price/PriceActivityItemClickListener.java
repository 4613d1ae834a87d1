/*
 * Opens the market detail for a tapped price row after logging the tap event. It reads the row
 * from the activity's priceListData, which the list shows below a header row.
 */
package com.mellerex.njb.activity.price;

import android.view.View;
import android.widget.AdapterView;

import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.model.PriceList.Price;

/**
 * 价格点击跳转事件 
 */
final class PriceActivityItemClickListener implements AdapterView.OnItemClickListener {
	final PriceActivity owner;

	PriceActivityItemClickListener(PriceActivity priceActivity) {
		this.owner = priceActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Position 0 is the list header, so data rows are offset by one.
		if (position > 0) {
			NetStatUtil.onEvent("0760021007", "点击价格信息-查看价格详情", null);
			Price priceVo = this.owner.priceListData.priceLists
					.get(position - 1);
			// Example: tapping list position 3 reads priceLists index 2 and asks for that price's
			// market.
			if (priceVo != null) {
				int marketId = priceVo.marketId;
				// Opens the detail for the clicked row's market id.
				PriceActivity.requestMarketDetail(this.owner, marketId);
			}
		}
	}
}
