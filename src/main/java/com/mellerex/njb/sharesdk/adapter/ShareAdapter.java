/*
 * BaseAdapter for the share grid. Each cell is a vertical LinearLayout holding an ImageView and a
 * TextView; it is built once and then refilled from the ShareChannelInfo at that position.
 */
package com.mellerex.njb.sharesdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.sharesdk.model.ShareChannelInfo;

import java.util.List;

/**
 * Missing from the first commit; written from its caller ShareManager: the share panel's grid,
 * one cell per channel with the channel's icon above its name. The cell is built in code, as no
 * item layout exists for it.
 */
public class ShareAdapter extends BaseAdapter {

	private Context mContext;
	private List<ShareChannelInfo> mInfos;

	public ShareAdapter(Context context, List<ShareChannelInfo> infos) {
		this.mContext = context;
		this.mInfos = infos;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid, so getItem is never asked for a position.
		return mInfos == null ? 0 : mInfos.size();
	}

	@Override
	public ShareChannelInfo getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on every recycled view being a cell built below.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(mContext);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			cell.addView(new ImageView(mContext));
			TextView name = new TextView(mContext);
			name.setGravity(Gravity.CENTER);
			cell.addView(name);
		}
		// Children are found by index, so the image must stay at 0 and the name at 1; imgId is
		// used as a drawable resource id.
		ShareChannelInfo info = getItem(position);
		((ImageView) cell.getChildAt(0)).setImageResource(info.imgId);
		((TextView) cell.getChildAt(1)).setText(info.name);
		return cell;
	}
}
