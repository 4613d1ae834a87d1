/*
 * Shows a list of search words, one TextView row each, over the caller's list of strings, with a
 * null list counting as empty. getView reuses a recycled row through the ViewHolder in its tag and
 * builds new rows only through newRow. SearchGridViewAdapter overrides newRow to swap the layout
 * and keeps the binding here.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (newargicultural/KnowledgeSearchAct): the list of the user's recent search words. */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;

import java.util.List;

/**
 * 我的搜索历史
 */
public class KnowledgeSearchHistoryAdapter extends BaseAdapter {

	/**
	 * Package-private so SearchGridViewAdapter can inflate its own layout with it.
	 */
	Context ctx;
	private List<String> keywords;

	public KnowledgeSearchHistoryAdapter(Context ctx, List<String> keywords) {
		this.ctx = ctx;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords == null ? 0 : keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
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
			// newRow must set holder.tv_keyword before the holder goes into the tag, because every
			// later bind, new row or recycled, reads only that field.
			view = newRow(parent, holder);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The text is bound on every call, not only for new rows, so a recycled row drops the word
		// it showed before.
		holder.tv_keyword.setText(keywords.get(position));
		return view;
	}

	/** 新建一行并找到其中的文字；SearchGridViewAdapter 换用网格的布局 */
	View newRow(ViewGroup parent, ViewHolder holder) {
		View view = LayoutInflater.from(ctx).inflate(R.layout.knowledge_search_history_item, parent, false);
		holder.tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
		return view;
	}

	class ViewHolder {
		TextView tv_keyword;
	}
}
