package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (experts_askanswer/ExpertsAskAnswerSeachActivity): a grid of search words (history or popular). */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;

import java.util.List;

/**
 * 搜索词网格
 */
public class SearchGridViewAdapter extends BaseAdapter {

	private List<String> list;
	private Context ctx;

	public SearchGridViewAdapter(List<String> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(ctx).inflate(R.layout.search_gridview_item, parent, false);
			holder.tv_search_word = (TextView) view.findViewById(R.id.tv_search_word);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_search_word.setText(list.get(position));
		return view;
	}

	class ViewHolder {
		TextView tv_search_word;
	}
}
