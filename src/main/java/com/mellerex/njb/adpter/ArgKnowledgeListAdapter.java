/*
 * A list adapter that shows knowledge articles as rows inflated from one layout with two sections.
 * When the type is 0, row 0 shows only a large picture with the first item's title; every other
 * row shows a thumbnail, title, contributor, up to two labels and like and dislike counts. The
 * items live in a single list, which the constructors and addAll replace or refill. getView
 * decides which section to show, and updateUI fills in the regular section.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.RemoteImageView;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class ArgKnowledgeListAdapter extends BaseAdapter {
	/**
	 * Used only as the context for inflating rows.
	 */
	private Activity mActivity = null;
	/**
	 * The two- and three-argument constructors replace this list with the caller's list, so addAll
	 * and clearData then change the caller's list too.
	 */
	private List<KnowledgeModel2> listData = new ArrayList<KnowledgeModel2>();
	/**
	 * Defaults to 0 under the one- and two-argument constructors, which turns on the large-picture
	 * first row.
	 */
	private int type;
	
	public ArgKnowledgeListAdapter(Activity act) {
		mActivity = act;
	}
	
	public ArgKnowledgeListAdapter(Activity act, List<KnowledgeModel2> list) {
		mActivity = act;
		listData = list;
	}
	
	public ArgKnowledgeListAdapter(Activity act, List<KnowledgeModel2> list,int type) {
		mActivity = act;
		listData = list;
		this.type = type;
	}

	/**
	 * Replaces the contents rather than appending: the list is always cleared, so passing null or
	 * an empty list leaves the adapter empty before it refreshes.
	 */
	public void addAll(List<KnowledgeModel2> data) {
		listData.clear();
		if(data!=null && !data.isEmpty()){
			listData.addAll(data);
		}
		Log.e("AAAAAAAAAAAA", "data.size==="+(data == null ? 0 : data.size())+"\nlistdata.size==="+listData.size());
		notifyDataSetChanged();
	}
	/**
	 * Unlike addAll, this does not call notifyDataSetChanged, so the list view keeps showing old
	 * rows until the caller refreshes it.
	 */
	public void clearData(){
		if(listData!=null){
			listData.clear();
		}
	}
	@Override
	public int getCount() {
		if (listData != null) {
			return listData.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// The holder caches the child view lookups, so findViewById runs only when a new row is
		// inflated, not on each recycled row.
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_argknowledge_view3, null);
			holder.img_pic = (RemoteImageView) view.findViewById(R.id.id_img_pic);
			holder.tv_title = (TextView) view.findViewById(R.id.id_tv_title);
			holder.tv_content = (TextView) view.findViewById(R.id.id_tv_content);
			holder.id_tv_labels1 = (TextView) view.findViewById(R.id.id_tv_labels1);
			holder.id_tv_labels2 = (TextView) view.findViewById(R.id.id_tv_labels2);
			holder.tv_zan_count = (TextView) view.findViewById(R.id.tv_zan_count);
			holder.tv_cai_count = (TextView) view.findViewById(R.id.tv_cai_count);
			holder.rl_container_items = (RelativeLayout) view.findViewById(R.id.rl_container_items);
			holder.fl_container0 = (FrameLayout) view.findViewById(R.id.fl_container0);
			holder.iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image_item);
			holder.tv_message_item = (TextView) view.findViewById(R.id.tv_message_item);
			// The placeholder is set once per inflated row; updateUI sets it again when a
			// thumbnail is missing.
			holder.img_pic.setDefaultImage(R.drawable.zhishiliebiaomoren);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		//===type为0时第一条item显示大图，其余为普通item
		if(type==0&&position==0){
			Log.e("ArgKnowledgeListAdapter", "===type为零时有大图====");
			// Both sections have their visibility set on every bind, because a recycled view may
			// last have been used in the other mode.
			holder.fl_container0.setVisibility(View.VISIBLE);
			holder.rl_container_items.setVisibility(View.GONE);
			// Reads index 0 directly, which is the same as position here since this branch runs
			// only for position 0.
			holder.iv_image.setImageUrlAndSaveLocal(listData.get(0).getImageUrl(), true, ImageView.ScaleType.CENTER_CROP);
			holder.tv_message_item.setText(listData.get(0).getTitle());
		}else{
			Log.e("ArgKnowledgeListAdapter", "===type===="+type);
			holder.fl_container0.setVisibility(View.GONE);
			holder.rl_container_items.setVisibility(View.VISIBLE);
			updateUI(position,holder);
		}
		
		return view;
	}

	private class ViewHolder {
		RemoteImageView img_pic = null;
		TextView tv_title = null;
		TextView tv_content = null;
		TextView id_tv_labels1 = null;
		TextView id_tv_labels2 = null;
		TextView tv_zan_count = null;
		TextView tv_cai_count = null;
		RelativeLayout rl_container_items;
		FrameLayout fl_container0;
		SoftReferenceImageView iv_image;
		TextView tv_message_item;
	}

	/**
	 * Fills the regular row section from the item at position, writing every field on each call so
	 * that values from a recycled row do not carry over.
	 */
	private void updateUI(int position,ViewHolder holder) {
		// With no thumbnail, the row falls back to the placeholder image instead of loading a URL.
		if (StringUtils.isEmpty2(listData.get(position).getThumbnail())) {
			holder.img_pic.setDefaultImage(R.drawable.zhishiliebiaomoren);
		} else {
			holder.img_pic.setVisibility(View.VISIBLE);
			holder.img_pic.setImageUrl(listData.get(position).getThumbnail());
		}
		String title = listData.get(position).getTitle();

		if (StringUtils.isEmpty2(title)) {
			holder.tv_title.setText("");
		} else {
			holder.tv_title.setText(title);
		}
		String context = listData.get(position).getCreator();

		if (StringUtils.isEmpty2(context)) {
			holder.tv_content.setText("");
		} else {
			// The creator is shown after a fixed "contributor" prefix; an empty creator leaves the
			// line blank.
			holder.tv_content.setText("贡献者: " + context);
		}
		//==========标签label==============
		String labels = listData.get(position).getLabels();
		// Shows at most two labels from a comma-separated string, each trimmed and cut to its
		// first 4 characters. For example, "fertilizer, rice" gives "fert" and "rice".
		if(StringUtils.isEmpty(labels)){
			holder.id_tv_labels1.setVisibility(View.INVISIBLE);
			holder.id_tv_labels2.setVisibility(View.INVISIBLE);
		}else{
			// Both labels are made visible first and the second is hidden again below where
			// needed; this order resets a recycled row whose labels were hidden.
			holder.id_tv_labels1.setVisibility(View.VISIBLE);
			holder.id_tv_labels2.setVisibility(View.VISIBLE);
			if(labels.contains(",")){
				// split drops trailing empty strings, so "rice," gives one element and the length
				// check below hides the second label.
				String[] labs = labels.trim().split(",");
				if(labs[0].trim().length()>4){
					holder.id_tv_labels1.setText(labs[0].trim().substring(0, 4));
				}else{
					holder.id_tv_labels1.setText(labs[0].trim());
				}
				if(labs.length < 2){
					holder.id_tv_labels2.setVisibility(View.INVISIBLE);
				}else if(labs[1].trim().length()>4){
					holder.id_tv_labels2.setText(labs[1].trim().substring(0, 4));
				}else{
					holder.id_tv_labels2.setText(labs[1].trim());
				}
			}else{
				if(labels.trim().length()>4){
					holder.id_tv_labels1.setText(labels.trim().substring(0, 4));
				}else{
					holder.id_tv_labels1.setText(labels.trim());
				}
				holder.id_tv_labels2.setVisibility(View.INVISIBLE);
			}
		}
		int zanCount = listData.get(position).getPraise();

		// Like and dislike counts are ints, so they are turned into strings for the emptiness
		// check and shown as plain numbers.
		if (StringUtils.isEmpty2(String.valueOf(zanCount))) {
			holder.tv_zan_count.setText("0");
		} else {
			holder.tv_zan_count.setText(zanCount + "");
		}

		int caiCount = listData.get(position).getTread();

		if (StringUtils.isEmpty2(String.valueOf(caiCount))) {
			holder.tv_cai_count.setText("0");
		} else {
			holder.tv_cai_count.setText(caiCount + "");
		}

	}
}
