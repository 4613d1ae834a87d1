/*
 * A list adapter that shows supply and demand listings, each with title, price, time, location, a
 * supply or demand badge and a product picture. It reads the list given to the constructor; addAll
 * appends to that list, clearAllData empties it, and getAllData returns that same list.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.AllSupplyDemandRes.ResultList;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/***********************
 * 供求列表适配器
 * 
 */
public class BaseCollectionAdapter extends BaseAdapter {

	private Activity ctx;

	private List<ResultList> list;

	/**
	 * Leaves the list null: getCount is 0 and addAll and clearAllData do nothing.
	 */
	public BaseCollectionAdapter(Activity context) {
		ctx = context;
	}

	public BaseCollectionAdapter(Activity context, List<ResultList> list) {
		this.ctx = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ResultList getItem(int position) {

		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Appends to the caller's list and refreshes; it does nothing when no list was given.
	 */
	public void addAll(List<ResultList> data) {

		if (list != null) {
			list.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空数据列表
	 * 
	 */
	public void clearAllData() {

		if (list != null) {
			list.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 返回当前的所有数据
	 * 
	 */
	public List<ResultList> getAllData() {

		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler view;
		if (convertView == null) {

			convertView = LayoutInflater.from(ctx).inflate(R.layout.jiangxi_all_supply_demand_item_1, null);
			view = new ViewHodler();
			view.iv_image = (SoftReferenceImageView) convertView.findViewById(R.id.iv_image);
			view.tv_supply_demand_title = (TextView) convertView.findViewById(R.id.tv_supply_demand_title);
			view.tv_supply_demand_price = (TextView) convertView.findViewById(R.id.tv_supply_demand_price);
			view.tv_supply_demand_time = (TextView) convertView.findViewById(R.id.tv_supply_demand_time);
			view.tv_supply_demand_address = (TextView) convertView.findViewById(R.id.tv_supply_demand_address);
			view.iv_supply_demand_type = (Button) convertView.findViewById(R.id.iv_supply_demand_type);
			convertView.setTag(view);
		} else {
			view = (ViewHodler) convertView.getTag();
		}

		view.tv_supply_demand_title.setText(list.get(position).title);
		// A price of exactly 0.0 is shown as the "no price" string instead of a number.
		if (0. == list.get(position).price) {
			view.tv_supply_demand_price.setText(R.string.supply_demand_detail_no_price);
		} else {
			// US symbols make the decimal separator a dot, which BigDecimal needs to parse the
			// formatted text; with a comma separator the parse would throw. "0.00" gives two
			// decimals, so 12.5 becomes "12.50" and is shown as "￥12.50".
			DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));// 构造方法的字符格式这里如果小数不足2位,会以0补足.
			BigDecimal showPrice = new BigDecimal(decimalFormat.format(list.get(position).price));
			view.tv_supply_demand_price.setText("￥" + showPrice);
		}
		view.tv_supply_demand_time.setText(list.get(position).timeText);
		view.tv_supply_demand_address.setText(list.get(position).locationName);

		// Any type other than "supply", including null, is drawn as a demand listing.
		if ("supply".equals(list.get(position).type)) {
			// The placeholder is chosen per type before the picture URL is loaded, so a missing or
			// loading picture shows a supply or demand default.
			view.iv_image.setDefaultImage(R.drawable.supply_demand_default_supply_pic);
			view.iv_supply_demand_type.setBackgroundResource(R.drawable.supply_demand_item_supply);
			view.iv_supply_demand_type.setText(R.string.supply_demand_item_supply);
		} else {
			view.iv_image.setDefaultImage(R.drawable.supply_demand_default_demand_pic);
			view.iv_supply_demand_type.setBackgroundResource(R.drawable.supply_demand_item_demand);
			view.iv_supply_demand_type.setText(R.string.supply_demand_item_demand);
		}
		
		String picUrlPath = list.get(position).productImgurl1;
		view.iv_image.setImageUrlAndSaveLocal(picUrlPath, true, ImageView.ScaleType.FIT_XY);
		// Written on every bind, as are all the other fields, so a recycled row shows no data from
		// its previous item.
		return convertView;
	}

	class ViewHodler {
		SoftReferenceImageView iv_image;
		TextView tv_supply_demand_title;
		TextView tv_supply_demand_price;
		TextView tv_supply_demand_time;
		TextView tv_supply_demand_address;
		Button iv_supply_demand_type;
	}

}
