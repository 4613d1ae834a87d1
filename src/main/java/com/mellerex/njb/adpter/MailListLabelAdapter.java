/*
 * Lists contact labels, each row showing the label name and, in brackets, how many users it holds.
 * It reads the caller's LabelInfo list afresh on each getView, with a null list counting as empty.
 * A row's two TextViews are kept in a ViewHolder in the row's tag, so recycled rows skip the
 * lookups.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (newcontact/MailListLabelAct): the list of contact labels, each with its member count. */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.MailListAllLabelRes;
import com.mellerex.njb.util.StringUtils;

import java.util.List;

/**
 * 标签列表adapter
 */
public class MailListLabelAdapter extends BaseAdapter {

	private Context ctx;
	/** 持有调用方的列表，列表变化后由调用方刷新 */
	private List<MailListAllLabelRes.LabelInfo> labelList;

	public MailListLabelAdapter(Context ctx, List<MailListAllLabelRes.LabelInfo> labelList) {
		this.ctx = ctx;
		this.labelList = labelList;
	}

	@Override
	public int getCount() {
		return labelList == null ? 0 : labelList.size();
	}

	@Override
	public Object getItem(int position) {
		return labelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup p) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(ctx).inflate(R.layout.mail_list_label_item, p, false);
			holder.tv_label_name = (TextView) view.findViewById(R.id.tv_label_name);
			holder.tv_label_number = (TextView) view.findViewById(R.id.tv_label_number);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		MailListAllLabelRes.LabelInfo label = labelList.get(position);
		// A name that StringUtils.isEmpty2 treats as empty is shown as an empty string.
		holder.tv_label_name.setText(StringUtils.isEmpty2(label.addressBookName) ? "" : label.addressBookName);
		// 成员人数
		int number = label.userList == null ? 0 : label.userList.size();
		// A label with three users shows "(3)". A null userList shows "(0)" instead of failing.
		holder.tv_label_number.setText("(" + number + ")");
		return view;
	}

	class ViewHolder {
		TextView tv_label_name;
		TextView tv_label_number;
	}
}
