/*
 * Presents a flat list of tree nodes as an expandable tree. Only nodes whose level equals
 * rootLevelType start as rows. onClick splices a node's direct children in after it from a
 * supplied list, or cuts out the run of deeper rows that follows it. Counting and lookup use
 * rootEleList only, not the list handed to ArrayAdapter. getView indents each row by its level and
 * picks its arrow icon from hasChild and expanded.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.TreeElementBean;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends ArrayAdapter {

	private Bitmap collapse;
	private Bitmap expand;
	private LayoutInflater mInflater;
	/**
	 * Rows currently shown, in display order; onClick splices children into this list and cuts
	 * them out again.
	 */
	private ArrayList<TreeElementBean> rootEleList = new ArrayList<TreeElementBean>();
	
//	只显示根节点的类型，其他的折叠在各自父级目录下
	public int rootLevelType=-1;
	
	/**
	 * Field initializers run before this body, so rootLevelType is still -1 here and only level -1
	 * nodes become initial rows. Changing the field later alters indentation but not which nodes
	 * were picked.
	 */
	public TreeViewAdapter(Context context, int textViewResourceId,
			List<TreeElementBean> objects) {
		super(context, textViewResourceId, objects);
		
		for(TreeElementBean eleBean:objects){
			int level = eleBean.getLevel();
			if(level==rootLevelType){
				rootEleList.add(eleBean);
			}
		}
		
		mInflater = LayoutInflater.from(context);
		collapse = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.collapse);
		expand = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.expand);
	}
	
	/**
	 * Appends to the existing rows without clearing them, so passing the same nodes again lists
	 * them twice.
	 */
	public void setData(List<TreeElementBean> objects){
		for(TreeElementBean eleBean:objects){
			int level = eleBean.getLevel();
			if(level==rootLevelType){
				rootEleList.add(eleBean);
			}
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rootEleList.size();
	}

	@Override
	public Object getItem(int position) {
		return rootEleList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a fresh row is inflated on each call, so the visibility and
		// drawables set below never carry over between rows.
		convertView = mInflater.inflate(R.layout.treeview_item, null);

		ViewHolder holder = new ViewHolder();
		holder.text = (TextView) convertView.findViewById(R.id.text);
		holder.icon = (ImageView) convertView.findViewById(R.id.icon);

		convertView.setTag(holder);
		
		int eleLevel = rootEleList.get(position).getLevel();
		// With rootLevelType -1, a level -1 node gives depth 0 and 25 px of left padding, and a
		// level 0 node gives depth 1 and 50 px.
		int realLevel = Math.abs(eleLevel - rootLevelType);
		
		if(!rootEleList.get(position).isUser){
			holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		holder.icon.setPadding(((realLevel + 1) * 25), holder.icon.getPaddingTop(), 0,
				holder.icon.getPaddingBottom());
		
		holder.text.setText(rootEleList.get(position).getNodeName());
		
		
		if (rootEleList.get(position).isHasChild()&&!rootEleList.get(position).isExpanded()) {
			holder.icon.setImageBitmap(collapse);
			holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else if (rootEleList.get(position).isHasChild()&&rootEleList.get(position).isExpanded()) {
			holder.icon.setImageBitmap(expand);
			holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else if (!rootEleList.get(position).isHasChild()) {
			holder.icon.setImageBitmap(collapse);
			holder.icon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	public void onClick(int position, ArrayList<TreeElementBean> subNodeList,TreeViewAdapter treeViewAdapter) {

		if (rootEleList.get(position).isHasChild()) {
			if (rootEleList.get(position).isExpanded()) {
				rootEleList.get(position).setExpanded(false);
				TreeElementBean ele = rootEleList.get(position);
				
				ArrayList<TreeElementBean> temp = new ArrayList<TreeElementBean>();
				
				// Descendants must follow the node contiguously. For levels 0,1,2,1,0, clicking
				// row 0 removes the next three rows and stops at the second level 0.
				int i = position + 1;
				while (i < rootEleList.size() && ele.getLevel() < rootEleList.get(i).getLevel()) {
					temp.add(rootEleList.get(i));
					i++;
				}
				rootEleList.removeAll(temp);
				treeViewAdapter.notifyDataSetChanged();
			} else {
				rootEleList.get(position).setExpanded(true);
				// Children match when upNodeId equals this node's id ignoring case. They go right
				// after the node in subNodeList order and start collapsed.
				int i = 1;
				for ( TreeElementBean bean : subNodeList){
					  if(bean.getUpNodeId().equalsIgnoreCase(rootEleList.get(position).getId())){
						  bean.setExpanded(false);
						  rootEleList.add(position + i, bean);
						  i++;
					  }
				}
				treeViewAdapter.notifyDataSetChanged();

			}
		}
		

		
	}

	class ViewHolder {
		TextView text;
		ImageView icon;
	}


}
