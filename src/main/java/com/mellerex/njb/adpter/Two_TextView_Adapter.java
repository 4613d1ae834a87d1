/*
 * Binds the price search results in res.priceLists to rows. Each row shows either a market layout
 * (area and market name) or a product layout (goods name, price, change and market), chosen by the
 * selectType of the PriceSearchResult screen read at bind time. The adapter shares the res object
 * with its caller, so clear and AddData change that same result list before refreshing the rows.
 * The screen's selectType must be set before the list redraws.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.price2.PriceSearchResult;
import com.mellerex.njb.model.Price2SearchPriceRes;
import com.mellerex.njb.util.StringUtils;

import java.util.List;

public class Two_TextView_Adapter extends BaseAdapter implements
		View.OnClickListener {
	Context context;
	/**
	 * Shared result object; getCount and getItem read its priceLists directly, so it must be set
	 * before the list is shown.
	 */
	Price2SearchPriceRes res;
	PriceSearchResult listMainview;
	
	public Two_TextView_Adapter(Context context,Price2SearchPriceRes res,PriceSearchResult listMainview) {
		super();
		this.context = context;
		this.res = res;
		this.listMainview = listMainview;
	}

	
	@Override
	public int getCount() {
		return res.priceLists.size();
	}

	@Override
	public Object getItem(int position) {
		return res.priceLists.get(position);
	}

	@Override
	public long getItemId(int id) {

		return id;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHodler viewHodler = null;

		// Row views are recycled through the ViewHodler tag, so any field that a branch below does
		// not set keeps whatever it showed for an earlier row.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.price_2_search_show_item, null);

			viewHodler = new ViewHodler();
			viewHodler.ll_product_item = (LinearLayout) convertView
					.findViewById(R.id.ll_product_item);
			viewHodler.ll_market_item = (LinearLayout) convertView
					.findViewById(R.id.ll_market_item);
			viewHodler.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHodler.tv_area = (TextView) convertView
					.findViewById(R.id.tv_area);
			viewHodler.tv_marketName = (TextView) convertView
					.findViewById(R.id.tv_marketName);
			viewHodler.tv_updown = (TextView) convertView
					.findViewById(R.id.tv_updown);
			viewHodler.tv_newer_price = (TextView) convertView
					.findViewById(R.id.tv_newer_price);
			viewHodler.tv_product = (TextView) convertView
					.findViewById(R.id.tv_product);

			

			convertView.setTag(viewHodler);

		} else {

			viewHodler = (ViewHodler) convertView.getTag();

		}
		
		
		//根据点击不同显示不同ui布局实现地区和商品点击item效果
		if(listMainview.selectType ==2 && res.priceLists!= null){
			// Only selectType 2 and 1 bind anything. For any other value a recycled row is
			// returned as it was, and a new row keeps the layout's defaults.
			viewHodler.ll_market_item.setVisibility(View.VISIBLE);
			viewHodler.ll_product_item.setVisibility(View.GONE);
			if(!StringUtils.isEmpty(res.priceLists.get(position).erea)){
				viewHodler.tv_area.setText(res.priceLists.get(position).erea);
			}else{
				viewHodler.tv_area.setText("");
			}
			
			if(!StringUtils.isEmpty(res.priceLists.get(position).market)){
				viewHodler.tv_name.setText(res.priceLists.get(position).market);
			}else{
				viewHodler.tv_name.setText("");
			}
		}else if(listMainview.selectType == 1 && res.priceLists != null){

			viewHodler.ll_market_item.setVisibility(View.GONE);
			viewHodler.ll_product_item.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(res.priceLists.get(position).goodsName)){
				viewHodler.tv_product.setText(res.priceLists.get(position).goodsName);
			}else{
				viewHodler.tv_product.setText("");
			}
			
			// Prices are padded to two decimals by the position of the first dot: "12" and "12."
			// become "12.00", "12.5" becomes "12.50", and "12.55" or "12.555" are shown as they
			// are.
			if(!StringUtils.isEmpty(res.priceLists.get(position).price)){
				if(res.priceLists.get(position).price.contains(".")){
					int index = res.priceLists.get(position).price.indexOf(".");
					
					if(index == res.priceLists.get(position).price.length()-1){
						viewHodler.tv_newer_price.setText(res.priceLists.get(position).price+"00");
						
					}else if(index == res.priceLists.get(position).price.length()-2){
						viewHodler.tv_newer_price.setText(res.priceLists.get(position).price+"0");
						
					}else{
						viewHodler.tv_newer_price.setText(res.priceLists.get(position).price);
					}
					
				}else{
					viewHodler.tv_newer_price.setText(res.priceLists.get(position).price+".00");
				}
				
			}else{
				viewHodler.tv_newer_price.setText("");
			}
			
			if(!StringUtils.isEmpty(res.priceLists.get(position).upDown)){
				
				// Same two-decimal padding as the price, so "+1.5" is shown as "+1.50" and "-2" as
				// "-2.00".
				if(res.priceLists.get(position).upDown.contains(".")){
					int index = res.priceLists.get(position).upDown.indexOf(".");
					
					if(index == res.priceLists.get(position).upDown.length()-1){
						viewHodler.tv_updown.setText(res.priceLists.get(position).upDown+"00");
						
					}else if(index == res.priceLists.get(position).upDown.length()-2){
						viewHodler.tv_updown.setText(res.priceLists.get(position).upDown+"0");
						
					}else{
						viewHodler.tv_updown.setText(res.priceLists.get(position).upDown);
					}
					
				}else{
					viewHodler.tv_updown.setText(res.priceLists.get(position).upDown+".00");
				}
				
			}else{
				viewHodler.tv_updown.setText("");
			}
			

			
			// The sign of the raw change string picks the color: a leading + is red, a leading -
			// is green, and anything else is gray. An empty change leaves the color the recycled
			// row last had.
			if(!StringUtils.isEmpty(res.priceLists.get(position).upDown )){
				if(res.priceLists.get(position).upDown.startsWith("+")){
					viewHodler.tv_updown.setTextColor(Color.RED);
				}else if(res.priceLists.get(position).upDown.startsWith("-")){
					viewHodler.tv_updown.setTextColor(Color.GREEN);
				}else{
					viewHodler.tv_updown.setTextColor(context.getResources().getColor(R.color.log_font_gray));
				}
				
			}
			
			if(!StringUtils.isEmpty(res.priceLists.get(position).market)){
				viewHodler.tv_marketName.setText(res.priceLists.get(position).market);
			}else{
				viewHodler.tv_marketName.setText("");
			}
			
			
		}


	


		return convertView;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}
	
	class ViewHodler {
		LinearLayout ll_product_item;
		LinearLayout  ll_market_item;
		TextView  tv_name;
		TextView tv_area;
		TextView tv_updown;
		TextView tv_newer_price;
		TextView tv_product;
		TextView tv_marketName;
	}

	// 清空当前页面中数据
	public void clear() {
		// Empties the list inside the shared res object itself, so the caller's result list is
		// emptied too.
		res.priceLists.clear();
		this.notifyDataSetChanged();
	}

	public void AddData(List<Price2SearchPriceRes.Price> list) {
		// Appends the next batch to the shared result list, keeping the earlier rows in place.
		this.res.priceLists.addAll(list);

		this.notifyDataSetChanged();
	}

}
