/*
 * Builds the category picker as a list of the activity's conductTypeList, headed by the name of
 * the current level. Tapping a category records its id and name, sets the activity's filterKind to
 * its catalog type and requests that category's sub-types. Tapping the header requests the parent
 * level instead. navAction tells the activity's conductCallback which of the two moves the reply
 * belongs to, and that callback does the rest.
 */
package com.mellerex.njb.activity.price;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellerex.njb.model.PriceConductTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller PriceActivity: the content of the
 * category dialog. The first row is the current category (tapping it steps back, navAction 0);
 * a category row steps down (navAction 1) with selectedId/selectedName. Either way the types of
 * the new level are asked for, and PriceActivity's conductCallback moves the crumbs, refills
 * this list and reloads the prices.
 */
class ProductSelectView extends LinearLayout {
	PriceActivity activity;
	CalendarProvider.ItemAdapter adapter;
	/** 0 后退，1 进入下级 */
	int navAction = 1;
	int selectedId = -1;
	String selectedName = "";

	ProductSelectView(PriceActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		adapter = new CalendarProvider.ItemAdapter(activity);
		List<String> list = new ArrayList<String>();
		PriceConductTypeList data = activity.conductTypeList;
		for (int i = 0; data != null && data.productVos != null && i < data.productVos.size(); i++) {
			list.add(data.productVos.get(i).name);
		}
		// navNames must hold at least one entry; its last entry names the current level.
		String name = activity.navNames.get(activity.navNames.size() - 1);
		// Only below the top level does the header carry the hint that tapping it goes back up.
		adapter.setItems(list, "全部".equals(name) ? name : name + "（点击此处返回上级类别）");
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

	private void onPick(int position) {
		PriceActivity priceActivity = activity;
		// Reset before any branch, so even an ignored tap on the top-level header sets pageNo back
		// to 0.
		priceActivity.pageNo = 0;
		if (position == 0) {
			// 在"全部"这一级没有上级
			if (priceActivity.navIds.size() <= 1) {
				return;
			}
			navAction = 0;
			// navIds holds the path from the top, and its last entry is the current level.
			// Example: navIds [0, 12, 34] gives parentId 12.
			int parentId = priceActivity.navIds.get(priceActivity.navIds.size() - 2);
			priceActivity.filterKind = priceActivity.findCatalogType(parentId);
			priceActivity.requestConductTypes(parentId, priceActivity.catalogFocusFlag);
			return;
		}
		PriceConductTypeList data = priceActivity.conductTypeList;
		if (data == null || data.productVos == null || position - 1 >= data.productVos.size()) {
			return;
		}
		// Rows after the header map to productVos index position - 1.
		PriceConductTypeList.Type type = data.productVos.get(position - 1);
		navAction = 1;
		selectedId = type.id;
		selectedName = type.name;
		priceActivity.filterKind = type.catalogType;
		priceActivity.requestConductTypes(type.id, priceActivity.catalogFocusFlag);
	}
}
