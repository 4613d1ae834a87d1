/*
 * Base for list adapters whose subclass only names a row layout and fills a row. getView inflates
 * getItemResource once per new row and wraps it in an NjbUtils.ViewHolder kept in the tag. It
 * records the current position on that holder and returns whatever getItemView returns. The raw
 * data list is held as given, and null counts as empty.
 */
package com.mellerex.njb.adpter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellerex.njb.util.NjbUtils;

/**
 * Missing from the first commit; written from its subclass SingleTvAdapter: a list adapter over
 * a List that inflates getItemResource() once per row and keeps the row's views in a
 * NjbUtils.ViewHolder.
 */
@SuppressWarnings("rawtypes")
public abstract class SimpleBaseAdapter extends BaseAdapter {

	protected Context context;
	protected List data;

	public SimpleBaseAdapter(Context ctx, List data) {
		this.context = ctx;
		this.data = data;
	}

	/** 行布局 */
	public abstract int getItemResource();

	/** 填充一行 */
	public abstract View getItemView(int position, View convertView, NjbUtils.ViewHolder holder);

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NjbUtils.ViewHolder holder;
		if (convertView == null) {
			// Inflating against parent without attaching it lets the row take its layout
			// parameters from the list.
			convertView = LayoutInflater.from(context).inflate(getItemResource(), parent, false);
			holder = new NjbUtils.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NjbUtils.ViewHolder) convertView.getTag();
		}
		// Set before getItemView on every call, so a recycled holder never keeps the position of
		// the row it showed before.
		holder.position = position;
		return getItemView(position, convertView, holder);
	}
}
