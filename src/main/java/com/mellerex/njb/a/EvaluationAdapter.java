/*
 * Fills a ListView from a list of ranking entries kept by reference. Count, items and ids come
 * straight from that list, and the position serves as the id. getView inflates
 * evaluation_list_item only when there is no view to reuse, then fills its three text fields with
 * the entry's ord, userName and count.
 */
package com.mellerex.njb.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.EvaluationList.EvaluationBack;

import java.util.List;

/**
 * Missing from the first commit; written from its caller PraiseAcitvity (评优排行): one row per
 * ranked person of the list it is given, with the rank, name and count.
 */
public class EvaluationAdapter extends BaseAdapter {

	private final List<EvaluationBack> evaluations;
	private final Context context;

	public EvaluationAdapter(List<EvaluationBack> evaluations, Context context) {
		this.evaluations = evaluations;
		this.context = context;
	}

	@Override
	public int getCount() {
		return evaluations.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row keep its layout parameters
			// while the list adds it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_list_item, parent, false);
		}
		// The adapter keeps no copy, so changes to the list show only after notifyDataSetChanged.
		EvaluationBack item = evaluations.get(position);
		((TextView) convertView.findViewById(R.id.tv_evaluation_rank)).setText(String.valueOf(item.ord));
		((TextView) convertView.findViewById(R.id.tv_evaluation_name)).setText(item.userName);
		((TextView) convertView.findViewById(R.id.tv_evaluation_count)).setText(String.valueOf(item.count));
		return convertView;
	}
}
