/*
 * Shows location names from a PriceLocationList as single-text rows. The row whose index equals
 * pos is shown red (#ea0000) and every other row dark gray (#333333). Callers choose the row with
 * setPosition, and putAllData or clear swap or empty the data and redraw.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.PriceLocationList;

/**
 * 按地区选择
 */
public class RegionSelectionAdapter extends BaseAdapter {

	Context context;
	private PriceLocationList list;
	boolean setTopViewDeffrent = true;
	/**
	 * -1 highlights no row, because no row index is negative.
	 */
	public int pos = -1;
	
	public RegionSelectionAdapter(Context ct, PriceLocationList list) {
		this.context = ct;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.locationVos.size();
	}

	@Override
	public Object getItem(int position) {
		return list.locationVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setSetTopDeffrent(boolean deffrent){
		this.setTopViewDeffrent = deffrent;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHodler viewHodler;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.price2_list_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_text = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) view.getTag();
		}
		
		// Both branches set a colour, so a recycled view loses any highlight from the row it
		// showed before.
		if(pos == position){
			viewHodler.tv_text.setTextColor(Color.parseColor("#ea0000"));
		}else{
			viewHodler.tv_text.setTextColor(Color.parseColor("#333333"));
		}
		viewHodler.tv_text.setText(list.locationVos.get(position).name);
		return view;
	}
	
	class ViewHodler {
		TextView tv_text;
	}
	
	public void clear(){
		// Like putAllData, this notifies the list so the view updates right away.
		list.locationVos.clear();
		notifyDataSetChanged();
	}
	public void putAllData(PriceLocationList  list) {
		// Replaces the held reference rather than copying the items into the existing list.
		this.list = list;
		notifyDataSetChanged();
	}
	
	
	/**
	 * Only stores the index and does not notify the list; for example, setPosition(2) turns the
	 * third row red only on the next redraw.
	 */
	public void setPosition(int position) {
		pos = position;
	}
}
