/*
 * Binds catalog categories to grid cells, each a single LanternTextView showing the trimmed
 * catalog name and styled by that entry's isFocus flag.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellerex.njb.R;
import com.mellerex.njb.model.QueryFocusCatalogList;
import com.mellerex.njb.view.LanternTextView;

import java.util.ArrayList;

/**
 * 专家问答首页类别
 */
public class KnowSetGridViewAdapter extends BaseAdapter {
	private ArrayList<QueryFocusCatalogList.CatalogList> cataloglist = new ArrayList<QueryFocusCatalogList.CatalogList>();
	private Context ctx;

	public KnowSetGridViewAdapter(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * A null list becomes an empty one. Otherwise the caller's list is kept by reference, so later
	 * changes to it show after notifyDataSetChanged.
	 */
	public KnowSetGridViewAdapter(Context ctx,
			ArrayList<QueryFocusCatalogList.CatalogList> cataloglist) {
		this.ctx = ctx;
		this.cataloglist = cataloglist == null ? new ArrayList<QueryFocusCatalogList.CatalogList>()
				: cataloglist;
	}

	@Override
	public int getCount() {
		return cataloglist.size();
	}

	@Override
	public Object getItem(int position) {
		return cataloglist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		if (convertView == null) {
			view = new ViewHolder();
			// Inflating against parent without attaching it lets the grid's layout params apply to
			// the cell.
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.supply_demand_category_gridview_item, parent,
					false);
			view.btn_classification = (LanternTextView) convertView
					.findViewById(R.id.btn_classification);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		// When isFocus is 1 the cell gets the guanzhubeijing background with bg_color text, and
		// when it is 0 it gets weiguanzhubeijing with c_666666 text. Any other value leaves both
		// as the recycled view last had them.
		if (1 == cataloglist.get(position).isFocus) {
			view.btn_classification
					.setBackgroundResource(R.drawable.guanzhubeijing);

			view.btn_classification.setTextColor(ctx.getResources().getColor(
					R.color.bg_color));
		} else if (cataloglist.get(position).isFocus == 0) {
			view.btn_classification
					.setBackgroundResource(R.drawable.weiguanzhubeijing);

			view.btn_classification.setTextColor(ctx.getResources().getColor(
					R.color.c_666666));
		}
		view.btn_classification.setText(cataloglist.get(position).catalogName
				.trim());

		return convertView;
	}

	class ViewHolder {
		public LanternTextView btn_classification;
	}

}
