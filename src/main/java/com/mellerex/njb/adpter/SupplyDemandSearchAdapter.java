/*
 * Lists saved search terms, each with a delete icon that asks for confirmation, then removes the
 * term, refreshes the list and rewrites the stored history from what remains. The list passed in
 * is used directly, not copied, so removals also change the caller's list.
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
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.view.CommonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SupplyDemandSearchAdapter extends BaseAdapter {

	private List<String> searchList;
	private Activity mActivity = null;
	/**
	 * Set to 1 after any confirmed deletion and never reset here; other code can read it to see
	 * whether the history changed.
	 */
	public int deleteRecordTag = 0;

	public SupplyDemandSearchAdapter(Activity act, List<String> list) {
		mActivity = act;
		// Keeps the caller's list object; only a null argument gets a fresh empty list.
		searchList = list == null ? new ArrayList<String>() : list;
	}

	public SupplyDemandSearchAdapter(Activity mActivity) {
		this(mActivity, null);
	}

	@Override
	public int getCount() {
		return searchList == null ? 0 : searchList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchList == null ? null : searchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHodler view;
		if (convertView == null) {
			view = new ViewHodler();
			// Inflated without a parent, so the root's layout_ attributes in the item layout are
			// not applied.
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.supply_demand_search_history_item, null);
			view.tv_search_item = (TextView) convertView.findViewById(R.id.tv_searchSave);
			view.iv_delete = (ImageView) convertView.findViewById(R.id.iv_searchDelete);

			convertView.setTag(view);
		} else {
			view = (ViewHodler) convertView.getTag();
		}

		view.tv_search_item.setText(searchList.get(position));

		// A new listener is made on each bind so it captures this row's position for the removal
		// below.
		view.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
				deleteDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int index) {
				    	// 1表示点击了确定
				        if (1 == index) {
							deleteRecordTag = 1;
							searchList.remove(position);
							notifyDataSetChanged();
							
							//保存剩余的搜索记录
		                    StringBuilder builder = new StringBuilder();
		                    // Rebuilds the stored string with a comma after every term, e.g.
		                    // ["rice","corn"] becomes "rice,corn,"; an empty list stores the empty
		                    // string.
		                    for (int i = 0; i < searchList.size(); i++) {
								builder.append(searchList.get(i) + ",");
							}
		                    StorageFactory.getInstance().getSharedPreference(mActivity)
		                            .saveString("supply_demand_save_search", builder.toString());
				        }
					}
				});
				deleteDialog.show();
				deleteDialog.setContent("您确定要删除该记录吗？");
			}
		});

		return convertView;
	}

	class ViewHodler {
		TextView tv_search_item;
		ImageView iv_delete;
	}
}
