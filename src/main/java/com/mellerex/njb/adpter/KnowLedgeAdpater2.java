/*
 * Shows a knowledge catalog as an expandable tree in a flat list inside an activity. setData seeds
 * cataList with root nodes, onClick splices a node's children into or out of cataList right after
 * it, and getView indents each row by its level. cataList always mirrors the visible rows in
 * order, and each node's state flag says whether it is expanded. Tapping a row's message view
 * stores that node's id as the activity's cataId and triggers loadData.
 */
package com.mellerex.njb.adpter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.newargicultural.AllKnowledgeAct;
import com.mellerex.njb.model.KnowMessageMole;

import java.util.ArrayList;
import java.util.List;

/**
 * 科普知识馆分类目录适配器
 */
public class KnowLedgeAdpater2 extends BaseAdapter{

	private AllKnowledgeAct mContext;
	/** 分类目录 */
	private List<KnowMessageMole> cataList = new ArrayList<KnowMessageMole>();
	/** 代表树的最上层节点 */
	public int leveId = -1;

	public KnowLedgeAdpater2(AllKnowledgeAct context) {
		this.mContext = context;
	}

	/**
	 * Adds only the nodes whose pid parses to leveId and keeps the rows already present. Use
	 * cleanList before reloading to avoid duplicates. A pid that is not an integer throws
	 * NumberFormatException.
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
	public void onClick(int position, List<KnowMessageMole> mNodes,KnowLedgeAdpater2 kAdpater) {
		if (cataList.get(position).isHasChild()) {

			if (cataList.get(position).isState()) {
				// 父节点已经展开，点击关闭
				cataList.get(position).setState(false);
				KnowMessageMole littemMole = cataList.get(position);
				// 存储子节点
				List<KnowMessageMole> castemp = new ArrayList<KnowMessageMole>();
				// Collects the consecutive rows after the node whose numeric pid is greater than
				// the node's pid, and stops at the first one that is not. For example, a root with
				// pid -1 followed by rows with pid 3, 3, -1 loses the two rows with pid 3.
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
				kAdpater.notifyDataSetChanged();
			} else {
				// 父节点已经收起，点击展开
				cataList.get(position).setState(true);
				// Every node in mNodes whose pid equals this node's id, ignoring case, is marked
				// collapsed and inserted directly after the node. Because each match goes to
				// position + 1, the children appear in the reverse of their mNodes order.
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
			// The activity itself serves as the inflater context, and passing no parent leaves the
			// row's root layout params unset.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.konwledge_view, null);
			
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
		
		// Writes the whole list to the error log on every row bind, so the output grows with list
		// size times the rows drawn.
		Log.e("ArgKnowMainFragAct", "adapter分类目录cataList大小==="+ cataList.size());
		for (int i = 0; i <cataList.size(); i++) {
			Log.e("ArgKnowMainFragAct", "adapter分类目录第"+(i+1)+"个名称=="+ cataList.get(i).getText().trim()+",==id=="+cataList.get(i).getId()+",==pid=="+cataList.get(i).getPid());
		}
		
		if (cataList.get(position).isHasChild()) {
			viewHolder.iv_icon.setVisibility(View.VISIBLE);

		} else {
			viewHolder.iv_icon.setVisibility(View.INVISIBLE);
		}

		if (!cataList.get(position).isState()) {
			viewHolder.iv_icon.setImageResource(R.drawable.new_contact_arrow);
		} else {
			viewHolder.iv_icon.setImageResource(R.drawable.new_contact_back);
		}

		LinearLayout.LayoutParams lpLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The left margin in pixels is (level + 1) * 25, so level 1 indents by 50.
		lpLayoutParams.setMargins((level + 1) * 25, 0, 0, 0);

		viewHolder.layout.setLayoutParams(lpLayoutParams);
		
		if (cataList.get(position).isHasNextLedge()) {
			viewHolder.tv_message.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_message.setVisibility(View.INVISIBLE);
		}
		
		final KnowMessageMole kmodle=cataList.get(position);
		
		// The listener is rebound each time, so a reused row sends the id of the node it now
		// displays.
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
