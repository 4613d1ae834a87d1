/*
 * Fills each row of a price list with product name, latest price, price change and market name
 * from a Price2GetPriceRes, for the hosting PriceNewActivity. getView reads the activity's
 * tabPosition on every call, and tabs 0 to 2 share one filling path. Prices and changes are padded
 * to two decimals, and the change is coloured by its sign. Rows are recycled through a ViewHodler
 * kept in the view tag. setData and clear both notify the list so it redraws.
 */
package com.mellerex.njb.adpter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.price2.PriceNewActivity;
import com.mellerex.njb.model.Price2GetPriceRes;
import com.mellerex.njb.util.StringUtils;

public class Price2ListAdapter extends BaseAdapter {

	private PriceNewActivity mActivity;
	/**
	 * Source of both the row count and the row contents through its priceLists; the one-argument
	 * constructor leaves it unset until setData is called.
	 */
	private Price2GetPriceRes list;

	public Price2ListAdapter(PriceNewActivity context) {
		mActivity = context;
	}

	public Price2ListAdapter(PriceNewActivity context, Price2GetPriceRes list) {
		this.mActivity = context;
		this.list = list;
	}

	public void setData(Price2GetPriceRes list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.priceLists.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, boxed as an Integer, rather than the Price row.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup arg2) {
		ViewHodler viewHodler;
		// Inflates only when no recycled view is offered; the holder stored in the tag lets later
		// calls skip the findViewById lookups.
		if (view == null) {
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.price_2_price_list_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_product = (TextView) view
					.findViewById(R.id.tv_product);
			viewHodler.tv_newer_price = (TextView) view
					.findViewById(R.id.tv_newer_price);
			viewHodler.tv_updown = (TextView) view.findViewById(R.id.tv_updown);
			viewHodler.tv_marketName = (TextView) view
					.findViewById(R.id.tv_marketName);
			view.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) view.getTag();
		}
		Price2GetPriceRes.Price priceItem = list.priceLists.get(pos);
		 // Cases 0, 1 and 2 fall through to the same row filling, so those three tabs look alike.
		 switch(mActivity.tabPosition){
	        case 0:
	        case 1:
	        case 2: 
	     			// Empty fields are set to "" so that a recycled row does not keep the previous
	     			// row's text.
	     			if(!StringUtils.isEmpty(priceItem.goodsName)){
	     				viewHodler.tv_product.setText(priceItem.goodsName);
	     				}else{
	     				   viewHodler.tv_product.setText("");
	     				}
	     			// Pads to two decimals by where the dot sits: "5" becomes "5.00", "5." becomes
	     			// "5.00" and "5.3" becomes "5.30".
	     			if(!StringUtils.isEmpty(priceItem.price)){
	     				if(priceItem.price.contains(".")){
	     			        int index = priceItem.price.indexOf(".");
	     			        // With two or more digits after the dot, the value is shown as it
	     			        // is.
	     			        if(index == priceItem.price.length()-1){
	     			        	viewHodler.tv_newer_price.setText(priceItem.price+"00");
	     			        }else if(index == priceItem.price.length()-2){
	     			        	viewHodler.tv_newer_price.setText(priceItem.price+"0");
	     			        }else{
	     			        	viewHodler.tv_newer_price.setText(priceItem.price);
	     			        }
	     			      }else{
	     			    	 viewHodler.tv_newer_price.setText(priceItem.price+".00");  
	     			      }
	     				}else{
	     					viewHodler.tv_newer_price.setText("");
	     				}
	     			// The change gets the same padding, for example "+1.5" becomes "+1.50" and
	     			// "-2" becomes "-2.00".
	     			if(!StringUtils.isEmpty(priceItem.upDown)){
	     				if(priceItem.upDown.contains(".")){
	     			        int index = priceItem.upDown.indexOf(".");
	     			        if(index == priceItem.upDown.length()-1){
	     			        	viewHodler.tv_updown.setText(priceItem.upDown+"00");
	     			        }else if(index == priceItem.upDown.length()-2){
	     			        	viewHodler.tv_updown.setText(priceItem.upDown+"0");
	     			        }else{
	     			        	viewHodler.tv_updown.setText(priceItem.upDown);
	     			        }
	     			      }else{
	     			    	 viewHodler.tv_updown.setText(priceItem.upDown+".00");  
	     			      }
	     				}else{
	     					viewHodler.tv_updown.setText("");
	     				}
			// A leading "+" shows red, a leading "-" shows green, and any other non-empty value
			// uses the log_font_gray colour resource.
			if(!StringUtils.isEmpty(priceItem.upDown)){
				if(priceItem.upDown.startsWith("+")){
					viewHodler.tv_updown.setTextColor(Color.RED);
				}else if(priceItem.upDown.startsWith("-")){
					viewHodler.tv_updown.setTextColor(Color.GREEN);
				}else{
					viewHodler.tv_updown.setTextColor(mActivity.getResources().getColor(R.color.log_font_gray));
				}
			}
		   if(!StringUtils.isEmpty(priceItem.market)){
			viewHodler.tv_marketName.setText(priceItem.market);
			}else{
				viewHodler.tv_marketName.setText("");
			}
	    	         break;
	        case 3:   
	    	           break;
		   }
		return view;
	}

	class ViewHodler {
		TextView tv_product;
        TextView tv_newer_price;
		TextView tv_updown;
        TextView tv_marketName;
	}

	public void clear() {
		// Empties the held response's list in place, so the object passed to setData or the
		// constructor is changed as well.
		list.priceLists.clear();
		notifyDataSetChanged();
	}
}
