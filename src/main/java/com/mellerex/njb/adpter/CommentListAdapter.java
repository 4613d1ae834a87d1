/*
 * Shows a list of comments, each as one text line built from a string resource template filled
 * with an author name and the comment content. The result is parsed as HTML, so markup in the
 * template or the values is rendered as styled text.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.CommentListModel;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private List<CommentListModel> list = null;
	
	public CommentListAdapter(Activity activity, List<CommentListModel> list){
		mActivity = activity;
		this.list = list;
	}
	
	
	@Override
	public int getCount() {
		return list.size();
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
		ViewHodler viewHodler;
		if(view == null){
			// A holder with the single text view is cached in the row's tag so recycled rows skip
			// the lookup.
			view = LayoutInflater.from(mActivity).inflate(R.layout.remind_detail_comment, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
			view.setTag(viewHodler);
		}else{
			viewHodler = (ViewHodler)view.getTag();
		}
		String str = mActivity.getString(R.string.remind_detail_comment);
		String name = list.get(position).realName;
		// The real name is used when it is non-null and non-empty; otherwise the creator field
		// fills the same first slot of the template.
		if(name != null && !"".equals(name)){
			str = String.format(str, name, list.get(position).content);
		}else{
			str = String.format(str, list.get(position).creator, list.get(position).content);
		}
		
		Spanned spa = Html.fromHtml(str);
		viewHodler.tv_comment_content.setText(spa);
		return view;
	}
	
	class ViewHodler{
		TextView tv_comment_content;
		
	}

}
