/*
 * Binds a list of FarmerCondition entries to rows that show each entry's content and creation
 * time. Recycled rows are reused through a holder stored as the row's tag. When the mode flag
 * equals 1, each row also shows delete and update icons. A click on either icon calls back into
 * the owning activity with the row position. With any other flag value, those icons are hidden.
 */
package com.mellerex.njb.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.mylog.SearchAllProblemAndContentAct;
import com.mellerex.njb.model.FarmerCondition;

import java.util.List;

/**
 * 所有问题与日志界面的适配器
 */
public class SearchAllProblemAndContentAdapter extends BaseAdapter
{
	private SearchAllProblemAndContentAct mActivity = null;
	private List<FarmerCondition> listData = null;
	/**
	 * Mode flag. The value 1 shows the delete and update icons on every row, and any other value
	 * hides them.
	 */
	private int showOrEdit;
	
	public SearchAllProblemAndContentAdapter(SearchAllProblemAndContentAct act, List<FarmerCondition> fc, int showOrEdit)
	{
		this.mActivity = act;
		this.listData = fc;
		this.showOrEdit = showOrEdit;
	}
	
	@Override
	public int getCount()
	{
		// The list passed in must be non-null, because it is read directly on every call with no
		// check.
		return listData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parentView)
	{
		ViewHodler viewHodler = null;

		// A null convertView means no recycled row is available. The layout is then inflated once
		// and its child views are cached in a holder kept as the view's tag, so recycled rows skip
		// the findViewById lookups.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.search_all_probleam_and_content_item_view, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
			viewHodler.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
			viewHodler.iv_item_delete = (ImageView) convertView.findViewById(R.id.iv_item_delete);
			viewHodler.iv_item_update = (ImageView) convertView.findViewById(R.id.iv_item_update);
			convertView.setTag(viewHodler);
		}
		else
		{
			viewHodler = (ViewHodler) convertView.getTag();
		}

		// Visibility is set on every bind, not only at inflation, because a recycled row keeps
		// whatever state its previous item left.
		if(showOrEdit == 1)
		{
			viewHodler.iv_item_delete.setVisibility(View.VISIBLE);
			viewHodler.iv_item_update.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHodler.iv_item_delete.setVisibility(View.GONE);
			viewHodler.iv_item_update.setVisibility(View.GONE);
		}
		
		viewHodler.tv_item_title.setText(listData.get(position).getContent());
		viewHodler.tv_item_time.setText(listData.get(position).getCreateTimeStr());
		
		// Listeners are replaced on each bind so that a recycled row reports its current position.
		// The final position captured here is what the activity receives.
		viewHodler.iv_item_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.deleteProblemAndContent(position);
			}
		});
		
		viewHodler.iv_item_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.updateProblemAndContent(position);
			}
		});
		
		// The position is also stored as each icon's tag, although the listeners above use the
		// captured value instead.
		viewHodler.iv_item_delete.setTag(position);
		viewHodler.iv_item_update.setTag(position);
		
		return convertView;
	}

	/**
	 * Caches the four child views of one row so getView can reuse them.
	 */
	class ViewHodler
	{
		TextView tv_item_title;
		TextView tv_item_time;
        ImageView iv_item_delete;
        ImageView iv_item_update;
	}

}
