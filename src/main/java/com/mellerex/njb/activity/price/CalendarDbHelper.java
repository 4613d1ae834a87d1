/*
 * Offers fixed time ranges for the price query in a list. Picking one writes the range into the
 * activity's startTime and endTime, keeps the row text in title, resets paging, re-runs the price
 * request and closes the dialog. NAMES and DAYS are parallel arrays indexed by the same list
 * position.
 */
package com.mellerex.njb.activity.price;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Missing from the first commit (the decompiler gave it this name); written from its callers
 * PriceActivity and PriceActivityListCallback: the content of the time dialog. A row sets the date
 * range (yyyy-MM-dd, up to today) of the price query and its text as title, which the time tab
 * shows once the prices arrive.
 */
class CalendarDbHelper extends LinearLayout {
	private static final String[] NAMES = { "全部时间", "最近一周", "最近一月", "最近三月" };
	/**
	 * Days back from today for each entry of NAMES; 0 means no range.
	 */
	private static final int[] DAYS = { 0, 7, 30, 90 };
	PriceActivity activity;
	String title;

	CalendarDbHelper(PriceActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		CalendarProvider.ItemAdapter adapter = new CalendarProvider.ItemAdapter(activity);
		// NAMES[0] becomes the header row and the rest follow it, so list position p shows
		// NAMES[p] and onPick can index both arrays with p directly.
		adapter.setItems(Arrays.asList(NAMES).subList(1, NAMES.length), NAMES[0]);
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
		title = NAMES[position];
		if (DAYS[position] == 0) {
			activity.startTime = null;
			activity.endTime = null;
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			// Example: picking 最近一周 (position 1) gives endTime as today's date and startTime seven
			// calendar days earlier, both formatted yyyy-MM-dd.
			Calendar calendar = Calendar.getInstance();
			activity.endTime = format.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, -DAYS[position]);
			activity.startTime = format.format(calendar.getTime());
		}
		// Paging restarts at 0 because the filter changed.
		activity.pageNo = 0;
		activity.requestPriceList();
		activity.timeDialog.dismiss();
	}
}
