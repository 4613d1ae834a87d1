/*
 * Shows search words in a grid cell layout and keeps all the list handling and binding of
 * KnowledgeSearchHistoryAdapter. Only newRow changes: it inflates search_gridview_item and points
 * the holder at its tv_search_word view.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (experts_askanswer/ExpertsAskAnswerSeachActivity): a grid of search words (history or popular). */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerex.njb.R;

import java.util.List;

/**
 * 搜索词网格：与 KnowledgeSearchHistoryAdapter 相同，只是换用网格的布局
 */
public class SearchGridViewAdapter extends KnowledgeSearchHistoryAdapter {

	/**
	 * The arguments come as list then context, the reverse of the parent constructor.
	 */
	public SearchGridViewAdapter(List<String> list, Context ctx) {
		super(ctx, list);
	}

	@Override
	View newRow(ViewGroup parent, ViewHolder holder) {
		View view = LayoutInflater.from(ctx).inflate(R.layout.search_gridview_item, parent, false);
		holder.tv_keyword = (TextView) view.findViewById(R.id.tv_search_word);
		return view;
	}
}
