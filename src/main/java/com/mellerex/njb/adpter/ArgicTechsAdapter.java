/*
 * A list adapter that shows agricultural technique posts as rows with date, title, HTML-rendered
 * content and an optional first picture. Its items come from the list given to the constructor,
 * and addAll appends to that same list.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.ArgicTech;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.view.RemoteImageView;

import java.util.List;

public class ArgicTechsAdapter extends BaseAdapter{

	private Context ctx;
	
	private List<ArgicTech> list;
	
	/**
	 * Leaves the list null: getCount returns 0 and addAll does nothing until a list is supplied.
	 */
	public ArgicTechsAdapter(Context context){
		ctx = context;
	}
	
	public ArgicTechsAdapter(Context context ,List<ArgicTech> list){
		this.ctx = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view can be attached before any data arrives.
		return list == null?0:list.size();
	}

	@Override
	public ArgicTech getItem(int position) {

		return list == null?null:list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	
	/**
	 * Appends to the caller's list and refreshes; it does nothing when the adapter was built
	 * without a list.
	 */
	public void addAll(List<ArgicTech> data){
		
		if(list!=null){
			list.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler view ;
		if(convertView == null){
			
			convertView = LayoutInflater.from(ctx).inflate(R.layout.content_item_view, null);
			view = new ViewHodler();
			view.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			view.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			view.tv_content = (TextView) convertView.findViewById(R.id.id_tv_content);
			view.iv_image = (RemoteImageView) convertView.findViewById(R.id.iv_image);
			view.iv_image.setDefaultImage(R.drawable.image_download_progress);
			convertView.setTag(view);
		}else{
			view = (ViewHodler) convertView.getTag();
		}
		
		ArgicTech item = list.get(position);
		
		view.tv_date.setText(DateUtils.formatDate(item.createTime));
		view.tv_title.setText(item.title);
		// The content is parsed as HTML, so markup in the text is rendered as styled text instead
		// of shown literally.
		view.tv_content.setText(Html.fromHtml(item.content));
		// Only the first picture is shown; the image view is hidden when there are none, so a
		// recycled row does not keep an old picture.
		if(item.pictureLists!=null && !item.pictureLists.isEmpty()){
			view.iv_image.setImageUrl(item.pictureLists.get(0).url);
			view.iv_image.setVisibility(View.VISIBLE);
		}else{
			view.iv_image.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHodler{
		RemoteImageView iv_image ;
		TextView tv_title;
		TextView tv_content;
		TextView tv_date;
	}

}
