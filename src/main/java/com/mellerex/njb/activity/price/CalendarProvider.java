/*
 * Builds the location picker as a drill-down list over activity.filteredLocationList, with a fixed
 * header row on top. A tap on a place records it in selectedId, selectedName and
 * selectedLocations, bumps depth, and asks the activity for that place's children; the activity
 * then refills adapter. The header row clears the location filter and reloads prices, but only
 * while the list is at the top level. ItemAdapter is shared by the other filter dialogs as a plain
 * header-plus-text list.
 */
package com.mellerex.njb.activity.price;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.model.PriceLocationList;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit (the decompiler gave it this name); written from its caller
 * PriceActivity: the content of the location dialog. It lists activity.filteredLocationList; a
 * tapped row becomes selectedId/selectedName, joins the picked path and asks for its children.
 * level is the depth of the tapped list (0 = top): PriceActivity commits at level 1 or when a
 * place has no children, else it shows the children through adapter.setItems.
 */
class CalendarProvider extends LinearLayout {
	PriceActivity activity;
	ItemAdapter adapter;
	/**
	 * Set to the depth the tapped row was on just before depth grows, so at that point it is
	 * always depth - 1.
	 */
	int level;
	/** depth of the list now shown */
	private int depth;
	String selectedName = "";
	int selectedId = -1;

	CalendarProvider(PriceActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		adapter = new ItemAdapter(activity);
		adapter.setItems(names(), "全部");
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

	private List<String> names() {
		List<String> list = new ArrayList<String>();
		PriceLocationList data = activity.filteredLocationList;
		// A null list or a null locationVos simply yields no rows, leaving only the header.
		for (int i = 0; data != null && data.locationVos != null && i < data.locationVos.size(); i++) {
			list.add(data.locationVos.get(i).name);
		}
		return list;
	}

	/**
	 * position is the list row; the header takes row 0, so a place row maps to locationVos index
	 * position - 1. A header tap below the top level does nothing.
	 */
	private void onPick(int position) {
		PriceLocationList data = activity.filteredLocationList;
		if (position == 0) {
			// 第一行"全部"/当前地点：只在顶层时清除地点
			if (depth == 0) {
				activity.locationId = -1;
				activity.locationName = "";
				activity.locationDisplayName = "";
				activity.locationText.setText("");
				activity.selectedLocations.clear();
				activity.pageNo = 0;
				activity.requestPriceList();
				activity.locationDialog.dismiss();
			}
			return;
		}
		// An out-of-range row, as when the list changed under the tap, is ignored.
		if (data == null || data.locationVos == null || position - 1 >= data.locationVos.size()) {
			return;
		}
		PriceLocationList.Location item = data.locationVos.get(position - 1);
		selectedId = item.id;
		selectedName = item.name;
		activity.selectedLocations.add(item.name);
		// Example: the first tap at the top sets level 0 and depth 1; a tap on a child then sets
		// level 1 and depth 2.
		level = depth;
		depth++;
		// pageNo is reset here, before the children arrive, so the next price request starts from
		// the first page.
		activity.pageNo = 0;
		activity.requestLocations(item.id);
	}

	/** One text row per item; the first row is the header given to setItems. */
	static class ItemAdapter extends BaseAdapter {
		private Context context;
		private List<String> items = new ArrayList<String>();

		ItemAdapter(Context context) {
			this.context = context;
		}

		/**
		 * The header is always row 0, so a list of n names gives n + 1 rows.
		 */
		void setItems(List<String> list, String header) {
			items.clear();
			items.add(header);
			items.addAll(list);
		}

		void clearItems() {
			items.clear();
		}

		void clear() {
			items.clear();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
			// 12dp of padding on each side, converted to pixels with the screen density.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(pad, pad, pad, pad);
			// Gray sets the header apart from the selectable rows; it is set on every bind because
			// a recycled view may have shown either kind.
			tv.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
			tv.setText(items.get(position));
			return tv;
		}
	}
}
