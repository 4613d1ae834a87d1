/*
 * Lists area names for the area drop-downs, one price2_list_item row per
 * PriceLocationList.Location. A null list becomes an empty one in the constructor, so getCount
 * never reads null. RegisterLocationAdapter calls this getView and then reads the ViewHodler from
 * the row's tag, so the tag must always be set here.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers: the area drop-down lists of the supply-demand page (SupplyDemandMainAct). */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.PriceLocationList;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求页地区选择
 */
public class SupplyDemandLocationAdapter extends BaseAdapter {

	private Context context;
	private List<PriceLocationList.Location> list;

	public SupplyDemandLocationAdapter(Context context, List<PriceLocationList.Location> list) {
		this.context = context;
		this.list = list != null ? list : new ArrayList<PriceLocationList.Location>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
		viewHodler.tv_text.setText(list.get(position).name);
		return view;
	}

	/**
	 * Package-private so RegisterLocationAdapter can recolour tv_text.
	 */
	class ViewHodler {
		TextView tv_text;
	}
}
