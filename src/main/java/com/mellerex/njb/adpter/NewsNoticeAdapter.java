/*
 * Binds NewsNoticeModel items to rows of content_item_view, showing position 0 as a headline and
 * the others as regular list rows with title, date, an HTML summary, a thumbnail and a check box.
 * getView caches child views in a ViewHodler tag and resets every visible state on each call, so a
 * recycled row never keeps another item's look. A check-box tap toggles the item's id in the
 * static arrlList and the position's flag in the static isSelected map. Both are shared by all
 * instances, and the constructor replaces only the map. queryType decides whether unread markers
 * appear.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class NewsNoticeAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private List<NewsNoticeModel> listData = null;
	/**
	 * Ids of checked items, shared across instances and kept until removeList clears them; the
	 * constructor does not clear this list.
	 */
	public static List<String> arrlList = new ArrayList<String>();
	public static List<Integer> intList = new ArrayList<Integer>();
	/**
	 * Checked state keyed by row position, filled in lazily by getView and flipped by the
	 * check-box listener.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	public int which;

	/**
	 * Only the value 1 turns on the unread markers.
	 */
	private int queryType = 1;

	/**
	 * 新闻公告adapter
	 * @param act
	 * @param list
	 * @param queryType    为1时显示未读标记
	 */
	public NewsNoticeAdapter(Activity act, List<NewsNoticeModel> list, int queryType) {
		this.mActivity = act;
		// The list is stored as given without a null check, so getCount requires a non-null list.
		this.listData = list;
		setIsSelected(new HashMap<Integer, Boolean>());
		this.queryType = queryType;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);

	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	public List<String> getList() {
		return arrlList;
	}

	public void removeList() {
		arrlList.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHodler holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.content_item_view, null);
			holder = new ViewHodler();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.item);
			holder.fLayout = (FrameLayout) convertView.findViewById(R.id.view_item);
			holder.iv_image_item = (SoftReferenceImageView) convertView.findViewById(R.id.iv_image_item);
			holder.tv_title_item = (TextView) convertView.findViewById(R.id.tv_message_item);
			holder.tv_date_item = (TextView) convertView.findViewById(R.id.tv_time_item);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.iv_image = (SoftReferenceImageView) convertView.findViewById(R.id.iv_image);
			holder.tv_content = (TextView) convertView.findViewById(R.id.id_tv_content);
			holder.img_read = (ImageView) convertView.findViewById(R.id.img_read);
			holder.imgbt_check = (ImageView) convertView.findViewById(R.id.imgbt_check);
			holder.iv_image_def = (ImageView) convertView.findViewById(R.id.iv_image_def);
			holder.iv_image_def_item = (ImageView) convertView.findViewById(R.id.iv_image_def_1);
			holder.img_read_1 = (ImageView) convertView.findViewById(R.id.img_read_1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}

		// Both branches set both views, because a recycled row may have last been either kind.
		if (position == 0) {
			holder.fLayout.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.GONE);
		} else {
			holder.fLayout.setVisibility(View.GONE);
			holder.layout.setVisibility(View.VISIBLE);
		}

		holder.tv_date.setText(DateUtils.formatDate(listData.get(position).getPubTime()));
		holder.tv_title.setText(listData.get(position).getTitle());
		holder.tv_date_item.setText(DateUtils.formatDate(listData.get(position).getPubTime()));
		holder.tv_title_item.setText(listData.get(position).getTitle());
		// getSubContent goes through Utils.clearImgDiv, and Html.fromHtml then turns the remaining
		// markup into styled text.
		holder.tv_content.setText(Html.fromHtml(Utils.clearImgDiv(listData.get(position).getSubContent())));

		
		// With queryType 1 both unread markers follow isRead, shown while the item is unread and
		// hidden once it is read; any other queryType always hides them.
		if (1==queryType) {
			if(!listData.get(position).isRead()){
				holder.img_read.setVisibility(View.VISIBLE);
				holder.img_read_1.setVisibility(View.VISIBLE);
			} else {
				holder.img_read.setVisibility(View.GONE);
				holder.img_read_1.setVisibility(View.GONE);
			}
		} else {
			holder.img_read.setVisibility(View.GONE);
			holder.img_read_1.setVisibility(View.GONE);
		}

		// 图片处理
		String picURL = listData.get(position).getThumbnail();
		// Without a thumbnail only the list layout's default picture shows, centered; the headline
		// shows no image because iv_image_def_item stays GONE.
		if (TextUtils.isEmpty(picURL)) {
			/*---------- 无图片 -------------*/
			holder.iv_image.setVisibility(View.GONE);
			holder.iv_image_item.setVisibility(View.GONE);

			//中间默认图片
			holder.iv_image_def.setVisibility(View.VISIBLE);
			holder.iv_image_def_item.setVisibility(View.GONE);
			holder.iv_image_def.setImageResource(
					R.drawable.default_picture_no_url);
			holder.iv_image_def.setScaleType(ImageView.ScaleType.CENTER);
			holder.iv_image_def_item.setImageResource(R.drawable.top_picture);
		} else {
			// The headline image and the list image load the same thumbnail URL, the headline
			// requesting CENTER_CROP and the list FIT_XY.
			holder.iv_image.setTag(picURL);
			holder.iv_image_item.setTag(picURL);
			holder.iv_image_def.setVisibility(View.GONE);
			holder.iv_image_def_item.setVisibility(View.GONE);
			holder.iv_image.setVisibility(View.VISIBLE);
			holder.iv_image_item.setVisibility(View.VISIBLE);
			holder.iv_image_item.setScaleType(ImageView.ScaleType.CENTER);

			holder.iv_image_item.setDefaultImage(
					R.drawable.default_picture_no_url);

			holder.iv_image_item.setImageUrlAndSaveLocal(
					picURL,true, ImageView.ScaleType.CENTER_CROP);
			holder.iv_image.setDefaultImage(
					R.drawable.default_picture_no_url);
			holder.iv_image.setImageUrlAndSaveLocal(picURL,true, ImageView.ScaleType.FIT_XY);
		}

		// A position seen for the first time is recorded as unchecked; selected_2 marks a checked
		// row and selected_1 an unchecked one.
		if (getIsSelected().get(position) == null) {
			isSelected.put(position, false);
			holder.imgbt_check.setBackgroundResource(R.drawable.selected_1);
		} else if (getIsSelected().get(position)) {
			holder.imgbt_check.setBackgroundResource(R.drawable.selected_2);
		} else {
			holder.imgbt_check.setBackgroundResource(R.drawable.selected_1);
		}
		// These finals are captured by the listener: userid holds the item's getId, and hodler
		// lets the click update this row's check box.
		final String userid = listData.get(position).getId();
		final int count = position;
		final ViewHodler hodler = holder;
		// Each bind replaces the old listener, so a recycled check box always acts for its current
		// item.
		holder.imgbt_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Whether the id is already in arrlList decides the toggle. Example: tapping an
				// item with id 7 at position 2 adds 7 and sets isSelected to {2=true}; tapping
				// again removes that 7 and sets {2=false}. remove(Object) drops only the first
				// matching id.
				if (arrlList.indexOf(userid) == -1) {
					hodler.imgbt_check.setBackgroundResource(R.drawable.selected_2);
					isSelected.put(count, true);
					arrlList.add(userid);
				} else {
					hodler.imgbt_check.setBackgroundResource(R.drawable.selected_1);
					isSelected.put(count, false);
					arrlList.remove(userid);
				}
			}
		});

		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Called by each constructor, so a new adapter starts with an empty map while arrlList keeps
	 * any earlier ids.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		NewsNoticeAdapter.isSelected = isSelected;
	}

	/**
	 * Holds the child views found once when a row is inflated; it is saved as the row's tag.
	 */
	class ViewHodler {
		SoftReferenceImageView iv_image_item;
		TextView tv_title_item;
		TextView tv_date_item;
		TextView tv_date;
		TextView tv_title;
		SoftReferenceImageView iv_image;
		ImageView img_read;
		ImageView imgbt_check;
		ImageView iv_image_def;
		ImageView iv_image_def_item;
		ImageView img_read_1;
		LinearLayout layout;
		FrameLayout fLayout;
		TextView tv_content = null;
	}

}
