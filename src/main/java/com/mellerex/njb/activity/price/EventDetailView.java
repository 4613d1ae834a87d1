/*
 * Builds the market filter list from the prices currently loaded, one row per distinct market
 * under a header row. Choosing a row writes marketId and marketName into the activity, updates the
 * market tab text, resets paging, requests prices again and closes the dialog.
 */
package com.mellerex.njb.activity.price;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellerex.njb.model.PriceList;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit (the decompiler gave it this name); written from its caller
 * PriceActivity: the content of the market dialog. It lists the markets of the prices shown; a
 * row filters the price query by that market, the first row ("全部市场") clears the filter.
 */
class EventDetailView extends LinearLayout {
	PriceActivity activity;
	/**
	 * Kept in step with marketNames: both get an entry together, so one index serves both.
	 */
	private List<Integer> marketIds = new ArrayList<Integer>();
	private List<String> marketNames = new ArrayList<String>();

	EventDetailView(PriceActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Needs priceListData and its priceLists to be non-null. Markets keep the order of their
		// first appearance, and a market id already seen is skipped even if a later row spells its
		// name differently.
		for (PriceList.Price price : activity.priceListData.priceLists) {
			if (!marketIds.contains(price.marketId)) {
				marketIds.add(price.marketId);
				marketNames.add(price.market);
			}
		}
		CalendarProvider.ItemAdapter adapter = new CalendarProvider.ItemAdapter(activity);
		adapter.setItems(marketNames, "全部市场");
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPick(position);
			}
		});
	}

	/**
	 * Row 0 is the header and clears the filter with id -1; any other row p maps to index p - 1 in
	 * the two lists.
	 */
	private void onPick(int position) {
		if (position == 0) {
			activity.marketId = -1;
			activity.marketName = "";
			activity.marketTab.setText("全部市场");
		} else {
			activity.marketId = marketIds.get(position - 1);
			activity.marketName = marketNames.get(position - 1);
			activity.marketTab.setText(activity.marketName);
		}
		activity.pageNo = 0;
		activity.requestPriceList();
		activity.marketDialog.dismiss();
	}
}
