/*
 * Lists hot search words with a rank number beside each, over the caller's list of HotWord items,
 * with a null list counting as empty. Each row is inflated once and keeps its two TextViews in a
 * ViewHolder stored in the tag. Every getView rebinds both, so recycled rows show the current rank
 * and name.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (newargicultural/KnowledgeSearchAct): the list of hot search words, numbered by rank. */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.KnowledgeHotWordRes;

import java.util.List;

/**
 * 热门搜索
 */
public class KnowledgeSearchHotAdapter extends BaseAdapter {

	private Context ctx;
	private List<KnowledgeHotWordRes.HotWord> hotWords;

	public KnowledgeSearchHotAdapter(Context ctx, List<KnowledgeHotWordRes.HotWord> hotWords) {
		this.ctx = ctx;
		this.hotWords = hotWords;
	}

	@Override
	public int getCount() {
		return hotWords == null ? 0 : hotWords.size();
	}

	@Override
	public Object getItem(int position) {
		return hotWords.get(position);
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
			view = LayoutInflater.from(ctx).inflate(R.layout.knowledge_search_hot_item, parent, false);
			holder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
			holder.tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// 排名从1开始
		holder.tv_rank.setText(String.valueOf(position + 1));
		// Only the name field is shown. The rank comes from the position, so the list must already
		// be in ranked order: index 0 shows as 1, index 4 as 5.
		holder.tv_keyword.setText(hotWords.get(position).name);
		return view;
	}

	class ViewHolder {
		TextView tv_rank;
		TextView tv_keyword;
	}
}
