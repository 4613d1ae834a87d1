package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers: the province/city/district lists of the register page (Register_3_Frag). */

import android.content.Context;
import android.graphics.Color;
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
 * 注册页地区选择，选中的一行高亮
 */
public class RegisterLocationAdapter extends BaseAdapter {

	private Context context;
	private List<PriceLocationList.Location> list;
	/** 选中的位置，-1为未选 */
	private int selectItem = -1;

	public RegisterLocationAdapter(Context context, List<PriceLocationList.Location> list) {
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

	/** 设置选中项，调用方随后刷新列表 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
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
		if (selectItem == position) {
			viewHodler.tv_text.setTextColor(Color.parseColor("#ea0000"));
			viewHodler.tv_text.setBackgroundColor(Color.parseColor("#eeeeee"));
		} else {
			viewHodler.tv_text.setTextColor(Color.parseColor("#333333"));
			viewHodler.tv_text.setBackgroundColor(Color.WHITE);
		}
		viewHodler.tv_text.setText(list.get(position).name);
		return view;
	}

	class ViewHodler {
		TextView tv_text;
	}
}
