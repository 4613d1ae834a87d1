/*
 * Reuses the supply-demand area list for the register page and adds one highlighted row. getView
 * lets the parent build and bind the row, then recolours its text view. The row at selectItem gets
 * the highlight colours, and every other row is reset to the plain ones.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers: the province/city/district lists of the register page (Register_3_Frag). */

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.njb.model.PriceLocationList;

import java.util.List;

/**
 * 注册页地区选择，选中的一行高亮；其余同供求页的地区列表
 */
public class RegisterLocationAdapter extends SupplyDemandLocationAdapter {

	/** 选中的位置，-1为未选 */
	private int selectItem = -1;

	public RegisterLocationAdapter(Context context, List<PriceLocationList.Location> list) {
		super(context, list);
	}

	/** 设置选中项，调用方随后刷新列表 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		// This relies on the parent's getView always storing its ViewHodler in the row's tag.
		ViewHodler viewHodler = (ViewHodler) view.getTag();
		if (selectItem == position) {
			viewHodler.tv_text.setTextColor(Color.parseColor("#ea0000"));
			viewHodler.tv_text.setBackgroundColor(Color.parseColor("#eeeeee"));
		} else {
			// Every other row is reset here, because a recycled row may still carry the highlight
			// from an earlier position.
			viewHodler.tv_text.setTextColor(Color.parseColor("#333333"));
			viewHodler.tv_text.setBackgroundColor(Color.WHITE);
		}
		return view;
	}
}
