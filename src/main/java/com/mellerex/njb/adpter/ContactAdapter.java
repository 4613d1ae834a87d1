/*
 * Shows contacts with a picture, a name and a phone number. At most one row is expanded at a time
 * to show an options bar with three buttons. The host picks the expanded row through
 * setSelPosition. Button taps go to one optional listener with the row position and a type code.
 * The three shared click listeners find the row through a holder set as each button's tag, and
 * that holder's position is refreshed on every bind.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.ContactModel;
import com.mellerex.njb.view.RemoteImageView;

import java.util.List;

public class ContactAdapter extends BaseAdapter{

	private Activity mActivity = null;
	
	private List<ContactModel> listData = null;
	
	private OnBtnClickListener onBtnListener = null;
	
	/**
	 * Index of the expanded row; -1 means no row is expanded.
	 */
	private int mPosition = -1;
	
	public ContactAdapter(Activity act,List<ContactModel> list){
		
		mActivity = act;
		listData = list;
	}
	
	public void setOnBtnClickListener(OnBtnClickListener listener){
		
		onBtnListener = listener;
	}
	
	/**
	 * Toggles the selection. With row 3 expanded, calling with 3 collapses it to -1, and calling
	 * with 5 moves the expansion to row 5. Rows show the change on their next getView, since
	 * nothing is redrawn here.
	 */
	public void setSelPosition(int p){
		if(p == mPosition){
			mPosition = -1;
		}else{
			mPosition = p;
		}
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

	public interface OnBtnClickListener{
		
		/**
		 * type is 1 for lay_yixin, 2 for lay_call and 3 for lay_sms, matching the three listeners
		 * below.
		 */
		public void onClick(int position,int type);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(null == convertView){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_contact_view, null);
			viewHolder.img_pic = (RemoteImageView)convertView.findViewById(R.id.id_img_pic);
			viewHolder.tv_name = (TextView)convertView.findViewById(R.id.id_tv_name);
			viewHolder.tv_phone = (TextView)convertView.findViewById(R.id.id_tv_phone);
			viewHolder.lay_opt = (LinearLayout)convertView.findViewById(R.id.id_lay_opt);
			viewHolder.lay_call = (LinearLayout)convertView.findViewById(R.id.id_lay_call);
			viewHolder.lay_sms = (LinearLayout)convertView.findViewById(R.id.id_lay_sms);
			viewHolder.lay_yixin = (LinearLayout)convertView.findViewById(R.id.id_lay_yixin);
			
			// Listeners and tags are attached only at inflation. Each button's tag is the holder
			// itself, so a click reads the position from the most recent bind.
			viewHolder.lay_yixin.setOnClickListener(clickListenerYIXIN);
			viewHolder.lay_call.setOnClickListener(clickListenerCall);
			viewHolder.lay_sms.setOnClickListener(clickListenerSMS);
			// The default image is set once per inflated row, and the image view is expected to
			// fall back to it when a URL is missing or not yet loaded.
			viewHolder.img_pic.setDefaultImage(R.drawable.default_user_photo);
			viewHolder.lay_call.setTag(viewHolder);
			viewHolder.lay_sms.setTag(viewHolder);
			viewHolder.lay_yixin.setTag(viewHolder);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.img_pic.setImageUrl(listData.get(position).getPictureURL());
		viewHolder.tv_name.setText(listData.get(position).getUserName());
		viewHolder.tv_phone.setText(listData.get(position).getMobileNo());
		// Background and options bar are set in every branch because recycled views may come from
		// the expanded row.
		if(-1 != mPosition){
			if(position == mPosition){
				viewHolder.lay_opt.setVisibility(View.VISIBLE);
				convertView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_item_contact_select));
			}else{
				convertView.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color));
				viewHolder.lay_opt.setVisibility(View.GONE);
			}
		}else{
			convertView.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color));
			viewHolder.lay_opt.setVisibility(View.GONE);
		}
		
		// Must run on every bind so the shared click listeners report the row this view now shows,
		// not the row it was first made for.
		viewHolder.position = position;
		
		return convertView;
	}
	
	private class ViewHolder{
		
		int position = -1;
		RemoteImageView img_pic = null;
		TextView tv_name = null;
		TextView tv_phone = null;
		LinearLayout lay_opt = null;
		LinearLayout lay_call = null;
		LinearLayout lay_sms = null;
		LinearLayout lay_yixin = null;
		
	}
	
	/**
	 * A null tag or a missing listener makes the tap do nothing.
	 */
	private View.OnClickListener clickListenerYIXIN = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder viewHolder = (ViewHolder)v.getTag();
			if(null != viewHolder){
				if(null != onBtnListener){
					onBtnListener.onClick(viewHolder.position, 1);
				}
			}
		}
	};
	
	private View.OnClickListener clickListenerCall = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder viewHolder = (ViewHolder)v.getTag();
			if(null != viewHolder){
				if(null != onBtnListener){
					onBtnListener.onClick(viewHolder.position, 2);
				}
			}
		}
	};
	
	private View.OnClickListener clickListenerSMS = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder viewHolder = (ViewHolder)v.getTag();
			if(null != viewHolder){
				if(null != onBtnListener){
					onBtnListener.onClick(viewHolder.position, 3);
				}
			}
		}
	};
	
	
}
