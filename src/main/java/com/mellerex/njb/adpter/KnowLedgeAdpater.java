/*
 * Shows a knowledge catalog as an expandable tree in a flat list. setData seeds the list with root
 * nodes, onClick inserts or removes a node's children in place, and getView indents each row by
 * its level. cataList holds exactly the rows on screen in display order, and each node's state
 * flag records whether it is expanded. Tapping a row's message view hands that node's id to the
 * owning fragment and asks it to reload.
 */
package com.mellerex.njb.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.newargicultural.KnowledgeFrag1;
import com.mellerex.njb.model.KnowMessageMole;

import java.util.ArrayList;
import java.util.List;

/**
 * 科普知识馆分类目录适配器
 */
public class KnowLedgeAdpater extends BaseAdapter{

	private KnowledgeFrag1 mContext;
	/** 分类目录 */
	private List<KnowMessageMole> cataList = new ArrayList<KnowMessageMole>();
	/** 代表树的最上层节点 */
	public int leveId = -1;

	public KnowLedgeAdpater(KnowledgeFrag1 context) {
		this.mContext = context;
	}

	/**
	 * Appends, without clearing, only the nodes whose pid parses to leveId, so the list starts
	 * with the roots. Call cleanList first to replace the rows rather than add to them. A pid that
	 * is not an integer throws NumberFormatException.
	 */
	public void setData(List<KnowMessageMole> cataList) {
		for (KnowMessageMole mTree : cataList) {
			int level = Integer.valueOf(mTree.getPid());
			if (level == leveId) {
	
				this.cataList.add(mTree);
			}
		}
		notifyDataSetChanged();
	}

	/** 清空当前Node集合 */
	public void cleanList() {
		cataList.clear();
	}

	/** 展开或收起该节点的子节点 */
	public void onClick(int position, List<KnowMessageMole> mNodes,KnowLedgeAdpater kAdpater) {
		if (cataList.get(position).isHasChild()) {

			if (cataList.get(position).isState()) {
				// 父节点已经展开，点击关闭
				cataList.get(position).setState(false);
				KnowMessageMole littemMole = cataList.get(position);
				// 存储子节点
				List<KnowMessageMole> castemp = new ArrayList<KnowMessageMole>();
				// Collapsing removes the run of rows right after the node whose numeric pid is
				// greater than the node's own pid, and stops at the first row that is not. For
				// example, a root with pid -1 removes following rows with pid 4 and 9, then stops
				// at the next row with pid -1.
				for (int i = position + 1; i < cataList.size(); i++) {
					if (Integer.valueOf(littemMole.getPid()) < Integer
							.valueOf(cataList.get(i).getPid())) {
						castemp.add(cataList.get(i));
					} else {
						break;
					}
				}
				// 移除子节点
				cataList.removeAll(castemp);
				// The refresh goes to the adapter passed in as kAdpater.
				kAdpater.notifyDataSetChanged();
			} else {
				// 父节点已经收起，点击展开
				cataList.get(position).setState(true);
				// Scans every node in mNodes and takes those whose pid equals this node's id,
				// ignoring case. Each match is marked collapsed and inserted at position + 1, so
				// the children end up in the reverse of their order in mNodes.
				for (KnowMessageMole mTree : mNodes) {
					// 查找子节点的方法
					if (mTree.getPid().equalsIgnoreCase(
							cataList.get(position).getId())) {
						mTree.setState(false);
						cataList.add(position + 1, mTree);
					}
				}
				kAdpater.notifyDataSetChanged();
			}

		}
	}

	@Override
	public int getCount() {
		return cataList.size();
	}

	@Override
	public Object getItem(int position) {
		return cataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_message;
		ImageView iv_icon;
		LinearLayout layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.konwledge_view, null);
			
			viewHolder=new ViewHolder();
			viewHolder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
			viewHolder.tv_message=(TextView)convertView.findViewById(R.id.tv_message);
			viewHolder.iv_icon=(ImageView)convertView.findViewById(R.id.iv_icon);
			viewHolder.layout=(LinearLayout)convertView.findViewById(R.id.layout_ll);
			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		int level = Integer.valueOf(cataList.get(position).getLevel());
		String str=cataList.get(position).getText().trim();
		
		viewHolder.tv_title.setText(str);
		
		if (cataList.get(position).isHasChild()) {
			viewHolder.iv_icon.setVisibility(View.VISIBLE);

		} else {
			viewHolder.iv_icon.setVisibility(View.INVISIBLE);
		}

		// A collapsed row gets new_contact_arrow and an expanded row gets new_contact_back. For a
		// row without children the icon is hidden but still takes its space.
		if (!cataList.get(position).isState()) {
			viewHolder.iv_icon.setImageResource(R.drawable.new_contact_arrow);
		} else {
			viewHolder.iv_icon.setImageResource(R.drawable.new_contact_back);
		}

		LinearLayout.LayoutParams lpLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The left margin grows with depth: level 0 gives 25 and level 2 gives 75. A level that is
		// not numeric throws NumberFormatException.
		lpLayoutParams.setMargins((level + 1) * 25, 0, 0, 0);

		viewHolder.layout.setLayoutParams(lpLayoutParams);
		
		if (cataList.get(position).isHasNextLedge()) {
			viewHolder.tv_message.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_message.setVisibility(View.INVISIBLE);
		}
		
		final KnowMessageMole kmodle=cataList.get(position);
		
		// The listener is set again on every bind, so a recycled row always reports the node it
		// currently shows.
		viewHolder.tv_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.cataId=kmodle.getId();
				mContext.loadData(1, 0, 0);

			}
		});

		return convertView;
	}

}
