/*
 * Shows a single-choice list of areas. setCurrentPosition stores the chosen index and refreshes
 * the list. getView tints the chosen row green with a check mark and sets every other row back to
 * the title color. The arrow appears only when an area has children and its first child is not a
 * user ("true" isUser); with no children, or a user as first child, the arrow is hidden.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.NewContactModel;

import java.util.List;

/**
 * 已选择技术员所属地区
 */
public class NewContactTechAreaAdapter extends BaseAdapter {
	private Activity mActivity = null;
	private List<NewContactModel.TechUserTree> listData = null;

	/** 当前选中位置 */
	private int mPosition = -1;
	
	/**
	 * 构造函数
	 * 
	 * @param act
	 *            上下文参数
	 * @param list
	 *            列表数据
	 */
	public NewContactTechAreaAdapter(Activity act, List<NewContactModel.TechUserTree> list) {
		mActivity = act;
		this.listData = list;
	}

	/**
	 * 设置样式效果
	 * 
	 * @param position
	 *            位置
	 */
	public void setCurrentPosition(int position) {
		// Any index is stored as given; getView ignores values outside 0 to size-1, so passing -1
		// clears the choice.
		mPosition = position;

		notifyDataSetChanged();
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
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();	// 实例化
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_contact_tech_area, null);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			holder.iv_chosed_tag = (ImageView) convertView.findViewById(R.id.iv_chosed_tag);
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 所属地区名称
		holder.tv_area.setText(listData.get(position).text);
		
		// Rows other than the chosen one are set back explicitly, because recycled views keep the
		// previous tag visibility and text color.
		if ((mPosition >= 0) && (mPosition < listData.size()) && (position == mPosition)) { // 单选
			holder.iv_chosed_tag.setVisibility(View.VISIBLE);
			holder.tv_area.setTextColor(mActivity.getResources().getColor(R.color.green));
		} else {
			holder.iv_chosed_tag.setVisibility(View.GONE);
			holder.tv_area.setTextColor(mActivity.getResources().getColor(R.color.title_color));
		}
		
		// 最后一级地区独立显示
		if ((null != listData.get(position).children) && (listData.get(position).children.size() > 0)) {
			// Only the first child is checked: children [user, area] hide the arrow, while [area,
			// user] show it.
			if ("true".equalsIgnoreCase(listData.get(position).children.get(0).isUser)) {
				holder.iv_arrow.setVisibility(View.INVISIBLE);
			} else {
				holder.iv_arrow.setVisibility(View.VISIBLE);
			}
		} else {
			holder.iv_arrow.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	/** Item Holder */
	private class ViewHolder {
		ImageView iv_chosed_tag = null;
		/** 箭头图标 */
		ImageView iv_arrow = null;
		/** 地区名称 */
		protected TextView tv_area = null;
	}
}
