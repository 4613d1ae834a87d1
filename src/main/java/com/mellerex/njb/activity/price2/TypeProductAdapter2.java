/*
 * Shows product types for PriceMarketProductsListAct as recycled rows, each with a type name, an
 * optional keyword-chosen icon and a grid of at most 16 product names. Types come from a map keyed
 * by row position, and names come from an array indexed the same way. Each bound row gets a new
 * inner adapter over that type's productVos and a click listener. The listener sets the activity's
 * productId, resets paging, clears its list, requests prices for its marketId and dismisses
 * d_type_list.
 */
package com.mellerex.njb.activity.price2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.Price2ProductTypeRes;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MyGridView;

import java.util.HashMap;

public class TypeProductAdapter2 extends BaseAdapter {
	PriceMarketProductsListAct mActivity;
	/**
	 * Keys are row positions from 0; getItem looks up the position, and a missing key gives a row
	 * with no new grid content.
	 */
	HashMap<Integer, Price2ProductTypeRes> map;
	/**
	 * Indexed by row position, so it needs at least getCount() entries; a null entry skips the
	 * name and icon update.
	 */
	String[] typeNames;
	/**
	 * This is overwritten per row in getView, so the constructor's value only matters until the
	 * first row with a type is bound.
	 */
	int maxSize;

	TypeProductAdapter2(PriceMarketProductsListAct mActivity,
			HashMap<Integer, Price2ProductTypeRes> map, String[] typeNames,
			int maxSize) {
		this.mActivity = mActivity;
		this.map = map;
		this.typeNames = typeNames;
		this.maxSize = maxSize;
	}

	@Override
	public int getCount() {
		return map.size();
	}

	@Override
	public Object getItem(int position) {
		return map.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHodler holder;
		// Rows are recycled through the holder kept in the view's tag. The icon visibility, grid
		// adapter and click listener are therefore set again below for the current position.
		if (convertView == null) {
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.price2_type_product_list_item, null);
			holder = new ViewHodler();
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.gv_products = (MyGridView) view
					.findViewById(R.id.gv_products);
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHodler) view.getTag();
		}
		if (typeNames[position] != null) {
			holder.tv_name.setText(typeNames[position]);
			// The icon is reset to hidden because a recycled row may still show the previous
			// type's icon; the first matching keyword decides the icon.
			holder.iv_icon.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(typeNames[position]) && typeNames[position].contains("果品")) {
				holder.iv_icon.setImageResource(R.drawable.icon_guopin);
				holder.iv_icon.setVisibility(View.VISIBLE);
			} else if (!StringUtils.isEmpty(typeNames[position]) && typeNames[position].contains("海产")) {
				holder.iv_icon.setImageResource(R.drawable.icon_haichanpin);
				holder.iv_icon.setVisibility(View.VISIBLE);
			} else if (!StringUtils.isEmpty(typeNames[position]) && typeNames[position].contains("粮油")) {
				holder.iv_icon.setImageResource(R.drawable.icon_liangyou);
				holder.iv_icon.setVisibility(View.VISIBLE);
			} else if (!StringUtils.isEmpty(typeNames[position]) && typeNames[position].contains("花卉")) {
				holder.iv_icon.setImageResource(R.drawable.icon_huahui);
				holder.iv_icon.setVisibility(View.VISIBLE);
			} else if (!StringUtils.isEmpty(typeNames[position]) && typeNames[position].contains("林产")) {
				holder.iv_icon.setImageResource(R.drawable.icon_linchan);
				holder.iv_icon.setVisibility(View.VISIBLE);
			} else if (!StringUtils.isEmpty(typeNames[position]) && typeNames[position].contains("肉禽")) {
				holder.iv_icon.setImageResource(R.drawable.icon_rouqin);
				holder.iv_icon.setVisibility(View.VISIBLE);
			}
		}
		final Price2ProductTypeRes item = map.get(position);
		if (item != null) {
			// The listener is replaced on every bind, so a recycled grid reports clicks against
			// the current type.
			holder.gv_products
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The Product comes from the clicked cell's tag, which the grid
							// adapter's getView below sets on each call.
							Price2ProductTypeRes.Product product = (Price2ProductTypeRes.Product) view.getTag();
							mActivity.productId = product.id;
							// The page number is reset to zero and the activity list is emptied
							// before the new request, so results for the new product begin at the
							// first page.
							mActivity.pageNo = 0;
							mActivity.adapter.clear();
							mActivity.requestPrices(mActivity.marketId);
							mActivity.d_type_list.dismiss();
						}
					});

			// A type with 30 products gets a count of 16, one with 5 gets 5, and an empty list
			// gets 0.
			maxSize = 16;
			if (item.productVos.size() <= maxSize) {// show at most 16 products per type
				maxSize = item.productVos.size();
			}
			// each grid keeps its own count; the shared field is overwritten by later rows
			final int count = maxSize;
			// A fresh adapter per bind replaces whatever a recycled grid was showing and captures
			// this row's item and count.
			holder.gv_products.setAdapter(new BaseAdapter() {

				@Override
				public int getCount() {
					return count;
				}

				@Override
				public Object getItem(int position) {
					return item.productVos.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// Cells are plain TextViews styled only when created, because the grid hands
					// back earlier cells for reuse.
					TextView tv = (TextView) convertView;
					if (tv == null) {
						tv = new TextView(mActivity);
						tv.setTextSize(12f);
						tv.setBackgroundColor(mActivity.getResources()
								.getColor(R.color.tab_background_gray));
						tv.setPadding(5, 5, 5, 5);
						tv.setSingleLine(true);
						tv.setTextColor(mActivity.getResources().getColor(
								R.color.log_green_font));
					}
					// The name and the tag are refreshed on every call so a click resolves to the
					// product the cell shows at this position.
					tv.setText(item.productVos.get(position).name);
					tv.setTag(item.productVos.get(position));
					return tv;
				}
			});
		}
		return view;
	}

	class ViewHodler {
		TextView tv_name;
		MyGridView gv_products;
		ImageView iv_icon;
	}
}
