/*
 * Adapter for a list of KnowledgeModel items that uses the platform's two-line row, title on the
 * first line and summary on the second. It holds the caller's list, so changes to that list show
 * after notifyDataSetChanged.
 */
package com.mellerex.njb.adpter;

// Missing from the first commit; written from its callers (argicultural/ArgKnowledgeActivity).

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.model.KnowledgeModel;

import java.util.List;

/** Rows of the older knowledge list: each item's title over its summary, read from the shown list. */
public class KnowledgeAdapter extends BaseAdapter {
	private final Context context;
	private final List<KnowledgeModel> items;

	public KnowledgeAdapter(Context context, List<KnowledgeModel> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its texts change; inflating with parent and false
		// takes the parent's layout params without attaching the row.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		KnowledgeModel item = items.get(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(item.getItemTitle());
		((TextView) row.findViewById(android.R.id.text2)).setText(item.getItemSubContent());
		return row;
	}
}
