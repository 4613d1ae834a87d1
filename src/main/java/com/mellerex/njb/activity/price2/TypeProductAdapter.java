/*
 * Shows product types for PriceNewActivity, one row per type: the type name, an optional category
 * icon chosen from that name, and a grid of up to 16 product names. Types come from a map keyed by
 * row position, and names come from an array indexed the same way. Each row builds its own inner
 * adapter over that type's productVos. Tapping a grid cell reads the Product stored in the cell's
 * tag and writes its id into the activity. It then resets the activity's paging, list and
 * counters, requests prices for its locationId and dismisses d_type_list.
 */
package com.mellerex.njb.activity.price2;

import android.util.Log;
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

public class TypeProductAdapter extends BaseAdapter {
	PriceNewActivity mActivity;
	/**
	 * Keys are row positions: getCount uses the map's size and getItem looks up the position, so a
	 * key missing from 0..size-1 gives a row with no grid.
	 */
	HashMap<Integer, Price2ProductTypeRes> map;
	/**
	 * Read by the same position as map and must hold at least getCount() entries; a null entry
	 * leaves the row's name and icon unset.
	 */
	String[] typeNames;
	/**
	 * The constructor's value is not used for layout, because getView overwrites it with each
	 * row's product count.
	 */
	int maxSize;

	TypeProductAdapter(PriceNewActivity mActivity,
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
		// A new row is inflated on every call and convertView is not reused, so each row gets a
		// fresh holder, grid and listener.
		view = LayoutInflater.from(mActivity).inflate(
				R.layout.price2_type_product_list_item, null);
		holder = new ViewHodler();
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.gv_products = (MyGridView) view.findViewById(R.id.gv_products);
		holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		
		holder.gv_products.setFocusable(true);
		view.setTag(holder);

		if (typeNames[position] != null) {
			holder.tv_name.setText(typeNames[position]);
			// The icon is hidden first so a name matching no keyword shows none; the first
			// matching branch wins when a name contains several keywords.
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
			// For example, 20 products give a count of 16, 9 products give 9, and an empty list
			// gives 0 and an empty grid.
			maxSize = 16;
			if (item.productVos.size() <= maxSize) {// show at most 16 products per type
				maxSize = item.productVos.size();
			}
			// each grid keeps its own count; the shared field is overwritten by later rows
			final int count = maxSize;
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
					TextView tv = (TextView) convertView;
					if (tv == null) {
						tv = new TextView(mActivity);
						// A clickable or focusable cell would consume the touch itself, and the
						// grid's item click listener below would not fire.
						tv.setFocusable(false);
						tv.setClickable(false);
						tv.setTextSize(13f);
						tv.setBackgroundColor(mActivity.getResources()
								.getColor(R.color.tab_background_gray));
						tv.setPadding(5, 5, 5, 5);
						tv.setSingleLine(true);
						tv.setTextColor(mActivity.getResources().getColor(
								R.color.log_green_font));
					}
					// The name and the product are set on every call, so a recycled cell shows the
					// product the click handler reads back from the clicked view.
					tv.setText(item.productVos.get(position).name);
					tv.setTag(item.productVos.get(position));
					return tv;
				}
			});
			holder.gv_products
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Log.v("","xyz:onItemClick");
							// The tag is the Product set in the cell's getView, so the click
							// resolves to the item the cell displays rather than to a position
							// lookup.
							Price2ProductTypeRes.Product product = (Price2ProductTypeRes.Product) view.getTag();
							mActivity.productId = product.id;
							// Paging restarts at page zero, and the activity's list and its three
							// changeTimes counters are cleared before prices are requested for the
							// chosen product.
							mActivity.pageNo = 0;
							mActivity.adapter.clear();
							mActivity.changeTimes[0] = 0;
							mActivity.changeTimes[1] = 0;
							mActivity.changeTimes[2] = 0;
							mActivity.requestPrices(mActivity.locationId);
							mActivity.d_type_list.dismiss();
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
