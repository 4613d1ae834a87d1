/*
 * Shows each element of the data list held by SimpleBaseAdapter as one view_singletv row, whose tv
 * text view gets that element's urlName.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.ConfigModel;
import com.mellerex.njb.util.NjbUtils;

import java.util.List;

public class SingleTvAdapter extends SimpleBaseAdapter{


	public SingleTvAdapter(Context ctx, List data) {
		super(ctx, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.view_singletv;
	}

	@Override
	public View getItemView(int position, View convertView, NjbUtils.ViewHolder holder) {
		TextView tv = (TextView) holder.getView(R.id.tv);
		// Every element of data must be a ConfigModel, or this cast throws.
		tv.setText(((ConfigModel)data.get(position)).urlName);
		return convertView;
	}

}
