/*
 * List adapter for farming-knowledge articles. Each row shows a remote thumbnail, a title and a
 * contributor line. A row with no thumbnail falls back to a bundled default picture, and a row
 * with no creator gets an empty contributor line. The public listData is the adapter's only data
 * source; addAll and clearData change it and refresh the list.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.RemoteImageView;

import java.util.List;

public class ArgKnowledgeAdapter extends BaseAdapter {
	private Activity mActivity = null;
	public List<KnowledgeModel2> listData = null;

	public ArgKnowledgeAdapter(Activity activity, List<KnowledgeModel2> listData) {
		mActivity = activity;
		this.listData = listData;
	}

	/**
	 * Does nothing when the adapter was built with a null list.
	 */
	public void addAll(List<KnowledgeModel2> items) {
		if (listData != null) {
			listData.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void clearData() {
		if (listData != null) {
			listData.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// 农技知识列表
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

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_argknowledge_view, null);
			holder.img_pic = (RemoteImageView) convertView.findViewById(R.id.id_img_pic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.id_tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.id_tv_content);
			// Sets the placeholder once at inflation so a new row shows it before any URL is
			// applied.
			holder.img_pic.setDefaultImage(R.drawable.zhishiliebiaomoren);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 图片路径
		if (StringUtils.isEmpty2(listData.get(position).getThumbnail())) {
			holder.img_pic.setVisibility(View.VISIBLE);
			holder.img_pic.setDefaultImage(R.drawable.zhishiliebiaomoren);
		} else {
			holder.img_pic.setVisibility(View.VISIBLE);
			holder.img_pic.setImageUrl(listData.get(position).getThumbnail());
		}
		// 标题
		holder.tv_title.setText(listData.get(position).getTitle());
		// 作者
		String context = listData.get(position).getCreator();
		// Clears the line for an empty creator so recycled rows don't show an earlier contributor.
		// Otherwise the name gets the contributor prefix.
		if (StringUtils.isEmpty2(context)) {
			holder.tv_content.setText("");
		} else {
			holder.tv_content.setText("贡献者: " + context);
		}

		return convertView;
	}

	private class ViewHolder {
		// 图片
		RemoteImageView img_pic = null;
		// 标题
		TextView tv_title = null;
		// 内容
		TextView tv_content = null;
	}

}
