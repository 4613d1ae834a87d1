/*
 * A list adapter that shows a history of bean changes, one row per entry with time, name and
 * signed amount. A date header is shown only on the first row whose day matches. getView formats
 * the entry's time into a day and a time, then asks getPositionForDate for the first index with
 * that day to decide whether to show the header.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BeansDetailModel;
import com.mellerex.njb.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BeansDetailAdapter extends BaseAdapter {
	private Activity mActivity = null;
	private List<BeansDetailModel> listData = new ArrayList<BeansDetailModel>();
	/**
	 * Holds the formatted day of the row most recently bound; getView overwrites it on every call,
	 * so it has no meaning between calls.
	 */
	private String Date = "";
	/**
	 * Holds the hour-and-minute text of the row most recently bound, overwritten the same way as
	 * Date.
	 */
	private String time;

	public BeansDetailAdapter(Activity act, List<BeansDetailModel> list) {
		mActivity = act;
		listData = list;
	}

	@Override
	public int getCount() {

		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		viewHolder holder;
		if (view == null) {
			holder = new viewHolder();
			view = LayoutInflater.from(mActivity).inflate(R.layout.beansdetail_item, null);
			holder.ll_beandetail_date = (LinearLayout) view.findViewById(R.id.ll_beandetail_date);
			holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_beans = (TextView) view.findViewById(R.id.tv_beans);
			view.setTag(holder);
		} else {
			holder = (viewHolder) view.getTag();
		}
		if (listData != null) {
			Date = DateUtils.formatDateYmd(listData.get(position).time);
			time = DateUtils.formatDateHm(listData.get(position).time);
			// The header appears only on the first row of a given day. For example, with days A,
			// A, B the header shows at rows 0 and 2; a later row of day A that is not next to the
			// first would get no header.
			if (position == getPositionForDate(Date)) {
				holder.ll_beandetail_date.setVisibility(View.VISIBLE);
				holder.tv_date.setText(Date);
			} else {
				holder.ll_beandetail_date.setVisibility(View.GONE);
			}
			holder.tv_time.setText(time);
			holder.tv_name.setText(listData.get(position).factorName);
			// Zero and positive amounts get an explicit plus sign: 5 shows "+5", 0 shows "+0", and
			// -3 shows "-3".
			if (listData.get(position).beans >= 0) {
				holder.tv_beans.setText("+" + listData.get(position).beans);
			} else {
				holder.tv_beans.setText("" + listData.get(position).beans);
			}

		}
		return view;
	}

	class viewHolder {
		LinearLayout ll_beandetail_date;
		TextView tv_date;
		TextView tv_time;
		TextView tv_name;
		TextView tv_beans;
	}

	/**
	 * A linear scan from the start, so each bind costs time in proportion to the list size.
	 * Returns -1 when no entry has that day, but when getView calls it the current row always
	 * matches, so at worst it returns that row's position.
	 */
	public int getPositionForDate(String date) {
		int position = -1;
		int size = listData.size();
		for (int i = 0; i < size; i++) {
			if (date.equalsIgnoreCase(DateUtils.formatDateYmd(listData.get(i).time))) {
				position = i;
				break;
			}
		}
		return position;
	}
}
