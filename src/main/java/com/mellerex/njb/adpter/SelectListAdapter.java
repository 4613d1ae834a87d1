/*
 * Lists the options of a pick dialog from a string array and colours the row at selectedIndex as
 * chosen. A null array becomes an empty one, so getCount gives 0. The selection is fixed when the
 * adapter is made. Rows are recycled through a ViewHodler in the tag.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (setting/UserInfoActivity, mylog/LogListActivity2, mylog/QueryLogActivity, which imported it as njb.adapter / njb.a): the single-choice list of a pick dialog, the chosen row highlighted. */

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 选择框列表，选中项高亮
 */
public class SelectListAdapter extends BaseAdapter {

	private Context context;
	private String[] names;
	/** 选中的位置，-1为未选 */
	private int selectedIndex;

	public SelectListAdapter(Context context, String[] names, int selectedIndex) {
		this.context = context;
		this.names = names != null ? names : new String[0];
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHodler viewHodler;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.price2_list_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_text = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) view.getTag();
		}
		// A colour is set on every call, since a recycled view may once have been the chosen row.
		// With selectedIndex -1 or past the end, every row gets the plain colour.
		viewHodler.tv_text.setTextColor(selectedIndex == position ? Color.parseColor("#ea0000") : Color.parseColor("#333333"));
		viewHodler.tv_text.setText(names[position]);
		return view;
	}

	class ViewHodler {
		TextView tv_text;
	}
}
