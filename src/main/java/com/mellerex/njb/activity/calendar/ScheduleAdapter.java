/*
 * Feeds one WorkScheduleList to a ListView as two-line TextView rows. setData swaps the backing
 * list and clearData replaces it with an empty one. Neither calls notifyDataSetChanged, so the
 * caller must do that after either.
 */
package com.mellerex.njb.activity.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.model.CalendarDayPersonalItem;
import com.mellerex.njb.model.WorkScheduleList;

/**
 * Missing from the first commit; written from its caller CalendarActivity: the rows of one schedule
 * list (the chosen day's, or the unfinished ones): start time and title, then type and remark.
 */
public class ScheduleAdapter extends BaseAdapter {

	CalendarActivity activity;
	ListView listView;
	public WorkScheduleList scheduleList = new WorkScheduleList();

	public ScheduleAdapter(CalendarActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	public void setData(WorkScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	public void clearData() {
		scheduleList = new WorkScheduleList();
	}

	@Override
	public int getCount() {
		return scheduleList.workScheduleList.size();
	}

	@Override
	public Object getItem(int position) {
		return scheduleList.workScheduleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView, which every row built here is.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		row.setPadding(20, 16, 20, 16);
		CalendarDayPersonalItem item = scheduleList.workScheduleList.get(position);
		// 类型名在类型加载后才有
		String type = activity.scheduleType != null ? activity.typeNameById(item.typeId) : "";
		// Null fields print as empty text; a row reads start time, two spaces and title, then on
		// the next line type name, two spaces and remark.
		row.setText((item.startDate != null ? item.startDate : "") + "  " + (item.title != null ? item.title : "")
				+ "\n" + type + "  " + (item.remark != null ? item.remark : ""));
		return row;
	}
}
