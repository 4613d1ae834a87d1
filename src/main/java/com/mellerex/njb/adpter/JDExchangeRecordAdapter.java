/*
 * Lists exchange records, each row showing a creation time text, a mobile number, a golden bean
 * quantity and a small picture. getView inflates exchangerecord_item only for fresh rows and keeps
 * the child views in a ViewHolder tag. The picture address drops the record path's leading segment
 * and puts Config.ACTIVITY_WEATHER_URL in front.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ExchangeRecordList;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class JDExchangeRecordAdapter extends BaseAdapter {
	private Activity mActivity;
	/**
	 * The constructor discards this initial empty list and keeps the caller's list instead.
	 * Passing null makes getCount fail.
	 */
	private List<ExchangeRecordList.ExchangeRecord> listData = new ArrayList<ExchangeRecordList.ExchangeRecord>();

	public JDExchangeRecordAdapter(Activity act, List<ExchangeRecordList.ExchangeRecord> list) {
		mActivity = act;
		listData = list;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {

		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Every text field is rebound on each call because rows are recycled. The image is set
	 * when a path exists and cleared otherwise, so a recycled row does not keep the prior picture.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.exchangerecord_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_exchange_time = (TextView) convertView.findViewById(R.id.tv_exchange_time);
			viewHolder.tv_recharge_number = (TextView) convertView.findViewById(R.id.tv_recharge_number);
			viewHolder.tv_xiaohao_jifen = (TextView) convertView.findViewById(R.id.tv_xiaohao_jifen);
			viewHolder.iv_pic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tv_exchange_time.setText(listData.get(position).createTimeText);
		viewHolder.tv_recharge_number.setText(listData.get(position).cashMobile);
		// Prefixing an empty string turns the quantity into a String, whatever its type.
		viewHolder.tv_xiaohao_jifen.setText("" + listData.get(position).goldenBeanQuality);
		if (!StringUtils.isEmpty(listData.get(position).tiny_picture)) {
		    // Keeps everything after the first slash: "img/a/b.png" becomes "a/b.png". With no
		    // slash, indexOf returns -1 and adding one gives 0, so the whole path is kept.
		    String toUrl = listData.get(position).tiny_picture.substring(listData.get(position).tiny_picture.indexOf("/") + 1, listData.get(position).tiny_picture.length());
		    // Logs the full address at error level on every bind of a row that has a picture.
		    Log.e("加载图片时候的url", Config.ACTIVITY_WEATHER_URL + toUrl);
		    viewHolder.iv_pic.setImageUrlAndSaveLocal(Config.ACTIVITY_WEATHER_URL + toUrl, true, null);
		} else {
		    // A null address also cancels a load still under way for the row's prior record.
		    viewHolder.iv_pic.setImageUrlAndSaveLocal(null, true, null);
		    viewHolder.iv_pic.setImageDrawable(null);
		}

		return convertView;
	}

	
/**
 * Holds the four child views of one row so recycled rows skip findViewById.
 */
class ViewHolder{
	TextView tv_exchange_time;
	TextView tv_recharge_number;
	TextView tv_xiaohao_jifen;
	SoftReferenceImageView iv_pic;
}


}
