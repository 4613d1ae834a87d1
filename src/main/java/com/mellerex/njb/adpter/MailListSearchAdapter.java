/*
 * Adapts search results into the same row layout as the contact list but always hides the letter
 * header, showing only an avatar and a name. The adapter reads the caller's list directly, so
 * changes to that list appear after notifyDataSetChanged.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索适配器
 * 
 */
public class MailListSearchAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private ImageLoader mImageLoader;
	private List<MyContackBookUserInfo> listData = null;
	
	/**
	 * 构造方法
	 * 
	 * @param act
	 *            上下文
	 * @param list
	 *            数据集合
	 */
	public MailListSearchAdapter(Activity act, List<MyContackBookUserInfo> list) {
		mActivity = act;
		// Keeps the caller's list object, not a copy; getCount and getView read it on each call.
		this.listData = list;
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.new_item_contact_indexer_view, null);
			holder.tv_indexer = (TextView) convertView
					.findViewById(R.id.id_tv_indexer);
			holder.img_pic = (RoundImageView) convertView
					.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.id_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Search results are not grouped by letter, so the header is hidden for every row,
		// including reused views.
		holder.tv_indexer.setVisibility(View.GONE);
		String userName = listData.get(position).text;
		
		if (!StringUtils.isEmpty2(listData.get(position).pictureURL)) {
			// The default picture goes in first so a reused row does not show the previous avatar
			// while the image loader fetches the new one asynchronously.
			holder.img_pic.setImageResource(R.drawable.gerentouxiang);
			mImageLoader = ImageLoader.getInstance();
			mImageLoader.displayImage(
					listData.get(position).pictureURL, holder.img_pic);
		} else {
			holder.img_pic.setImageResource(R.drawable.gerentouxiang);
		
		}
		
		

		// An empty name clears the text so a reused row does not keep the previous name.
		if (StringUtils.isEmpty(userName)) {
			holder.tv_name.setText("");
		} else {
			holder.tv_name.setText(userName);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tv_indexer = null;
		RoundImageView img_pic = null;
		TextView tv_name = null;
	}

}
