/*
 * Binds a list of XumuItem records to rows that show each item's title and date. Inflated rows are
 * reused through a holder stored in the view tag, so findViewById runs only once per row.
 */
package com.mellerex.njb.activity.xumu.activity1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.view.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

public class XumuListAdapter extends BaseAdapter {

	private Context ctx;
	private List<XumuListModel.XumuItem> list = new ArrayList<XumuListModel.XumuItem> ();
	
	public XumuListAdapter(Context ctx,List<XumuListModel.XumuItem> list){
		this.ctx = ctx;
		// The caller's list is kept by reference, so changes to it show up once the adapter is
		// refreshed.
		this.list = list;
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
		// The row id is simply its position in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler3 viewHodler = null;
		if(convertView== null){
			convertView = LayoutInflater.from(ctx).inflate(R.layout.view_item_xumu_zhongdadongwu, null);
			viewHodler = new ViewHodler3();
			viewHodler.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			viewHodler.tv_dateTime = (TextView)convertView.findViewById(R.id.tv_dateTime);
			convertView.setTag(viewHodler);
		}else{
			viewHodler = (ViewHodler3)convertView.getTag();
		}
		// A null item is skipped, leaving whatever text the reused row already holds.
		XumuListModel.XumuItem model = list.get(position);
		if(model!=null){
			viewHodler.tv_title.setText(model.title);
			viewHodler.tv_dateTime.setText(model.dateTime);
		}
		return convertView;
	}
	
	/**
	 * Only tv_title and tv_dateTime are filled in by getView.
	 */
	class ViewHodler3{
		RemoteImageView iv_img;
		TextView tv_title,tv_person_name,tv_dateTime;
	}
}
