/*
 * Shows menu entries as a bundled icon and a menu name, using the same item layout as the feature
 * list. The count badge in that layout is hidden on every bind, so only the icon and name appear.
 * Every entry must supply a valid drawable resource id from getRid.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

/**
 * @Description: 系统应用列表
 * 
 */
public class NewLocalFeatureSysAdapter extends BaseAdapter {
	private List<HomeMenuModel> listData = null;

	private Activity mActivity;

	/**
	 * 构造函数
	 * 
	 * @param act
	 *            上下文参数
	 * @param list
	 *            列表数据
	 */
	public NewLocalFeatureSysAdapter(Activity act, List<HomeMenuModel> list) {
		mActivity = act;
		this.listData = list;
	}

	/**
	 * 重写BaseAdapter抽象方法，它是决定ListView是否显示的程序
	 * 
	 * @return 返回Item的个数
	 */
	public int getCount() {
		return listData.size();
	}

	/**
	 * 返回Item的对象
	 * 
	 * @param position 指定位置
	 * @return 指定位置对象
	 */
	public Object getItem(int position) {
		return listData.get(position);
	}

	/**
	 * 返回Item的Id
	 * 
	 * @param position 指定位置
	 * @return 位置作为Id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 重要方法，即List各项显示效果
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity)
					.inflate(R.layout.new_local_feature_item, null);

			/*----------设定holder----------*/
			holder = new ViewHolder();	// 实例化
			holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
			holder.img_number = (TextView) convertView.findViewById(R.id.id_tv_number);
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		// Icons come only from bundled resources; nothing is loaded from the network here.
		holder.img_pic.setImageResource(listData.get(position).getRid());

		// 名称
		holder.tv_name.setText(listData.get(position).getMenuName());

		// The badge is hidden on each bind, recycled views included, so this adapter never shows a
		// count.
		holder.img_number.setVisibility(View.GONE);

		return convertView;
	}

	/** Item Holder */
	private class ViewHolder {
		/** 图片 */
		protected SoftReferenceImageView img_pic = null;
		/** 名称 */
		protected TextView tv_name = null;
		/** 消息个数 */
		protected TextView img_number = null;

	}
}
