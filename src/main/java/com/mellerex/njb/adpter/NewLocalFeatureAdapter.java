/*
 * Shows feature items as an icon and a name. An item of type "1" whose resource id is not -1 uses
 * that bundled drawable. Every other item shows the first_icon24 default and then loads imgPath
 * from the network, saving it locally. A null item skips both image loading and the name, so the
 * name is not set for that row.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

/**
 * 本地功能列表
 */
public class NewLocalFeatureAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<LocalFeatureList.FeatureModel> listData = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文参数
	 * @param list
	 *            列表数据
	 */
	public NewLocalFeatureAdapter(Context context, List<LocalFeatureList.FeatureModel> list) {
		mContext = context;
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
			// 通过layout.xml文件构造出一个View对象（ListView的Item的一条项View），便于显示在屏幕上
			convertView = LayoutInflater.from(mContext).inflate(R.layout.new_local_feature_item, null);

			/*----------设定holder----------*/
			holder = new ViewHolder();	// 实例化
			holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);

			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		// 类型为1且有资源图片时使用本地资源图片
		if ((null != listData.get(position))
				&& "1".equalsIgnoreCase(listData.get(position).type)
				&& (-1 != listData.get(position).rid)) {
			// The type is compared ignoring case, and an rid of -1 means the item has no bundled
			// drawable.
			holder.img_pic.setImageResource(listData.get(position).rid);
		} else {
			// 加载网络图片
			holder.img_pic.setDefaultImage(R.drawable.first_icon24);

			// Null items get only the default image.
			if (null != listData.get(position)) {
				holder.img_pic.setImageUrlAndSaveLocal(
						listData.get(position).imgPath, true,
						ImageView.ScaleType.CENTER_CROP);
			}
		}
		
		// 本地功能名称
		if (null != listData.get(position)) {
			holder.tv_name.setText(listData.get(position).name);
		}

		return convertView;
	}

	public int getSectionForPosition(int position) {
		int section = -1;
		// Only the last row returns a section. With 5 items, position 4 returns 4, and positions 0
		// to 3 return -1.
		if (position == (listData.size() - 1)) {
			section = position;
		}
		return section;
	}

	/** Item Holder */
	private class ViewHolder {
		/** 图片 */
		protected SoftReferenceImageView img_pic = null;
		/** 名称 */
		protected TextView tv_name = null;
	}
}
