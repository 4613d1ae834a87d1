/*
 * Binds a list of NewsNoticeModel items to rows inflated from content_item_view2 for a
 * BaseAdapter-backed list. getView inflates a row once, caches its child views in a ViewHodler
 * stored as the row's tag, and then rewrites text, visibility and images on every call, because a
 * recycled row keeps the previous item's state. Every row uses the non-headline layout. The
 * jumpType given to the constructor picks the default picture for news or notice rows. The static
 * isSelected map and lists are shared by all instances, and each constructor call replaces
 * isSelected.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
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
import com.mellerex.njb.view.SoftReferenceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class NewsAndNoticeAdapter2 extends BaseAdapter {

	private Activity mActivity = null;
	private List<NewsNoticeModel> listData = null;
	public static List<String> arrlList = new ArrayList<String>();
	public static List<Integer> intList = new ArrayList<Integer>();
	private static HashMap<Integer, Boolean> isSelected;
	public int which;
	/**
	 * Uses the device's default locale and time zone: month and day have no leading zero, and
	 * hours and minutes are two digits in 24-hour form.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");
	private String jumpType = "";

	/**
	 * 新闻公告adapter
	 * @param act
	 * @param list
	 * @param jumpType    "news"：新闻，其他：公告
	 */
	public NewsAndNoticeAdapter2(Activity act, List<NewsNoticeModel> list,String jumpType) {
		this.mActivity = act;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		if (list != null) {
			this.listData = list;
		} else {
			this.listData = new ArrayList<NewsNoticeModel>();
		}
		// Replaces the static selection map, so building any instance clears the selection state
		// that every instance sees through getIsSelected.
		setIsSelected(new HashMap<Integer, Boolean>());
		this.jumpType = jumpType;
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

		// Ids are the row positions, so they shift when items are inserted or removed.
		return arg0;
	}

	/**
	 * Returns the static arrlList of NewsAndNoticeAdapter, not this class's own arrlList;
	 * removeList clears that same list.
	 */
	public List<String> getList() {
		return NewsAndNoticeAdapter.arrlList;
	}

	public void removeList() {
		NewsAndNoticeAdapter.arrlList.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHodler holder = null;
		// Inflation and child lookups happen only for a new row; a recycled row reuses the holder
		// saved with setTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.content_item_view2, null);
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
			holder.tv_pubtype = (TextView)convertView.findViewById(R.id.tv_pubtype);
			holder.image_collection = (FrameLayout)convertView.findViewById(R.id.fl_image_collection);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}

		// Every row shows the regular item layout and hides the headline frame, whatever its
		// position.
		holder.fLayout.setVisibility(View.GONE);
		holder.layout.setVisibility(View.VISIBLE);

		// getPubTime must hold epoch milliseconds as a decimal string; a null or non-numeric value
		// makes Long.parseLong throw NumberFormatException and aborts getView.
		String date=dateFormat.format(new Date(Long.parseLong(listData.get(position).getPubTime())));
		holder.tv_date.setText(date);
		holder.tv_title.setText(listData.get(position).getTitle());
		// The headline views get the model's ready-made getPubTimeText, while the list views get
		// the timestamp formatted above.
		holder.tv_date_item.setText(listData.get(position).getPubTimeText());
		holder.tv_title_item.setText(listData.get(position).getTitle());
		holder.tv_pubtype.setText(listData.get(position).getTypeName());

		//头图
		String picURL = listData.get(position).getThumbnail();
		String picHomeThumbnail = listData.get(position).getHomethumbnail();
		/*---------- 图片处理 -------------*/
		//头条左边默认小图片
		if (TextUtils.isEmpty(picHomeThumbnail)) {
			holder.iv_image_item.setVisibility(View.GONE);
		} else {
			//小图片
			holder.iv_image_item.setTag(picHomeThumbnail);
			holder.iv_image_item.setVisibility(View.VISIBLE);
			holder.iv_image_item.setScaleType(ImageView.ScaleType.CENTER);
			holder.iv_image_item.setDefaultImage(
					R.drawable.default_picture_no_url);
			holder.iv_image_item.setImageUrlAndSaveLocal(
					picHomeThumbnail,true, ImageView.ScaleType.CENTER_CROP);
		}

		//非头条
		if (TextUtils.isEmpty(picURL)) {
			holder.image_collection.setVisibility(View.GONE);
			/*---------- 无图片 -------------*/
			//非头条中间默认图片
			holder.iv_image.setVisibility(View.GONE);
			//头条中间默认图片
			holder.iv_image_def.setVisibility(View.GONE);
			holder.iv_image_def_item.setVisibility(View.GONE);

			// equalsIgnoreCase makes NEWS match as well, and a null jumpType falls to the notice
			// picture because the literal is the receiver.
			if("news".equalsIgnoreCase(jumpType)){
				holder.iv_image_def.setImageResource(R.drawable.default_picture_no_url);
			}else{
				holder.iv_image_def.setImageResource(R.drawable.notice_default_picture_small);
			}
			holder.iv_image_def.setScaleType(ImageView.ScaleType.CENTER);
			//头条默认图片
			holder.iv_image_def_item.setImageResource(R.drawable.top_picture);
		} else {
			//非头条图片
			holder.image_collection.setVisibility(View.VISIBLE);
			holder.iv_image.setTag(picURL);
			holder.iv_image_def.setVisibility(View.GONE);
			holder.iv_image_def_item.setVisibility(View.GONE);
			holder.iv_image.setVisibility(View.VISIBLE);
			
			// News uses default_picture_no_url and any other jumpType uses
			// notice_default_picture_small.
			Integer defaultRes = R.drawable.default_picture_no_url;
			if("news".equalsIgnoreCase(jumpType)){
				defaultRes = R.drawable.default_picture_no_url;
			}else{
				defaultRes = R.drawable.notice_default_picture_small;
			}
			holder.iv_image.setDefaultImage(defaultRes);
			// Requests FIT_XY for the list picture, while the headline image requests CENTER_CROP.
			holder.iv_image.setImageUrlAndSaveLocal(picURL,true, ImageView.ScaleType.FIT_XY);
		}

		return convertView;
	}

	/**
	 * Static access to the shared map; each constructor installs a fresh one.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		NewsAndNoticeAdapter2.isSelected = isSelected;
	}

	/**
	 * Caches the row's child views so findViewById runs only once per inflated row; the headline
	 * fields and the list fields live in the same layout.
	 */
	class ViewHodler {
		//头条布局
		SoftReferenceImageView iv_image_item;
		TextView tv_title_item;
		TextView tv_date_item;
		//非头条布局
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
		TextView tv_pubtype = null;
		FrameLayout image_collection;
	}

}
