/*
 * Lists news or notices. Row 0 is drawn as a headline block and every other row in the compact
 * layout, with both filled from the same item. Check marks are tracked in two static structures
 * that all instances share. isSelected is keyed by row position and is replaced with an empty map
 * by each constructor. arrlList holds the ids of checked items until removeList clears it. The
 * checkbox listener toggles based on whether the id is in arrlList and writes the result to both
 * structures, while getView redraws the mark from isSelected. Callers read the chosen ids through
 * getList.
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
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class NewsAndNoticeAdapter extends BaseAdapter {
	private Activity mActivity = null;
	private List<NewsNoticeModel> listData = null;
	/** 用于区分公告和新闻 */
	private String jumpType = "";

	/**
	 * Ids of checked items, shared by every adapter instance; building a new adapter does not
	 * clear this list.
	 */
	public static List<String> arrlList = new ArrayList<String>();
	public static List<Integer> intList = new ArrayList<Integer>();

	/**
	 * 构造函数
	 * 
	 * @param act
	 *            上下文参数
	 * @param list
	 *            列表数据
	 * @param jumpType
	 *            列表类型(新闻/公告)
	 */
	public NewsAndNoticeAdapter(Activity act, List<NewsNoticeModel> list, String jumpType) {
		mActivity = act;
		// A null list is replaced by an empty one, so getCount returns 0.
		if (null != list) {
			listData = list;
		} else {
			listData = new ArrayList<NewsNoticeModel>();
		}

		// This must run before getView, which reads and writes this map without a null check.
		NewsAndNoticeAdapter.setIsSelected(new HashMap<Integer, Boolean>());

		this.jumpType = jumpType;
	}

	/**
	 * 重写BaseAdapter抽象方法，它是决定ListView是否显示的程序
	 * 
	 * @return 返回Item的个数
	 */
	public int getCount() {
		return listData.size();
	}

	/**
	 * 返回Item的对象
	 * 
	 * @param position 指定位置
	 * @return 指定位置对象
	 */
	public Object getItem(int position) {
		return listData.get(position);
	}

	/**
	 * 返回Item的Id
	 * 
	 * @param position 指定位置
	 * @return 位置作为Id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live static list, not a copy, so changes made by the caller alter the checked
	 * ids.
	 */
	public List<String> getList() {
		return arrlList;
	}

	public void removeList() {
		// Clears only the ids; isSelected keeps its per-position flags until a new adapter is
		// built.
		arrlList.clear();
	}

	/**
	 * 重要方法，即List各项显示效果
	 */
	public View getView(final int position, View convertView, ViewGroup parentView) {
		ViewHodler holder = null;
		if (convertView == null) {
			// 通过layout.xml文件构造出一个View对象（ListView的Item的一条项View），便于显示在屏幕上
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.content_item_view, null);

			/*----------设定holder----------*/
			holder = new ViewHodler();	// 实例化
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
			holder.tv_picword = (TextView) convertView.findViewById(R.id.tv_picword);
			/*--------设定holder----------*/

			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHodler) convertView.getTag();
		}
		/*----------设定holder----------*/

		if (position == 0) {
			// Row 0 uses fLayout and every other row uses layout. Both are set on every bind,
			// because a recycled view can move between the two roles.
			holder.fLayout.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.GONE);
		} else {
			holder.fLayout.setVisibility(View.GONE);
			holder.layout.setVisibility(View.VISIBLE);
		}

		// 新闻/公告时间
		holder.tv_date.setText(listData.get(position).getPubTimeText());
		holder.tv_title.setText(listData.get(position).getTitle());

		holder.tv_date_item.setText(listData.get(position).getPubTimeText());
		holder.tv_title_item.setText(listData.get(position).getTitle());

		String picURL = listData.get(position).getThumbnail();
		String picHomeThumbnail = listData.get(position).getHomethumbnail();
		// Without a home thumbnail, only row 0 shows iv_image_item, loaded from the thumbnail with
		// FIT_XY and, for news, with the top_picture default. With a home thumbnail, every row
		// shows it with the top_picture default; the tag is the home thumbnail, but the image
		// loaded is still the thumbnail URL, with CENTER_CROP.
		if (TextUtils.isEmpty(picHomeThumbnail)) {
			if (position == 0) {
				holder.iv_image_item.setVisibility(View.VISIBLE);

				holder.iv_image_item.setTag(picURL);
				if ("news".equalsIgnoreCase(jumpType)) {
					holder.iv_image_item.setDefaultImage(R.drawable.top_picture);
				}
				holder.iv_image_item
						.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.iv_image_item.setImageUrlAndSaveLocal(picURL, true, ImageView.ScaleType.FIT_XY);
			} else {
				holder.iv_image_item.setVisibility(View.GONE);
			}

		} else {
			holder.iv_image_item.setTag(picHomeThumbnail);
			holder.iv_image_item.setVisibility(View.VISIBLE);
			holder.iv_image_item
					.setScaleType(ImageView.ScaleType.CENTER);
			holder.iv_image_item.setDefaultImage(R.drawable.top_picture);
			holder.iv_image_item.setImageUrlAndSaveLocal(picURL, true, ImageView.ScaleType.CENTER_CROP);
		}

		// Stays 0 when there is no thumbnail. Otherwise it is chosen below: news row 0 gets
		// top_picture, news row 2 gets default_picture_no_url, notice row 2 gets
		// notice_default_picture_small and notice row 0 gets default_picture_no_url.
		int isImgDef = 0;// 默认图片资源
		if (TextUtils.isEmpty(picURL)) {
			holder.iv_image.setVisibility(View.GONE);
			holder.tv_picword.setVisibility(View.GONE);
			holder.iv_image_def.setVisibility(View.GONE);
			holder.iv_image_def_item.setVisibility(View.GONE);
		} else {
			holder.iv_image.setTag(picURL);

			holder.iv_image_def.setVisibility(View.GONE);
			holder.iv_image_def_item.setVisibility(View.GONE);
			holder.iv_image.setVisibility(View.VISIBLE);
			// The caption is made visible only when the title is non-empty.
			if (!StringUtils.isEmpty(listData.get(position).getTitle())) {
				holder.tv_picword.setVisibility(View.VISIBLE);
			}

			isImgDef = R.drawable.default_picture_no_url;
			if (position == 0) {
				// 头条：新闻使用头条默认图
				if ("news".equalsIgnoreCase(jumpType)) {
					isImgDef = R.drawable.top_picture;
				}
			} else {
				// 非头条：新闻与公告使用各自的默认图
				if ("news".equalsIgnoreCase(jumpType)) {
					isImgDef = R.drawable.default_picture_no_url;
				} else {
					isImgDef = R.drawable.notice_default_picture_small;
				}
			}

			holder.iv_image.setDefaultImage(isImgDef);
			holder.iv_image.setImageUrlAndSaveLocal(picURL, true, ImageView.ScaleType.FIT_XY);
		}

		// The first bind of a position records false, so later lookups for that position never
		// return null.
		if (getIsSelected().get(position) == null) {
			isSelected.put(position, false);
			holder.imgbt_check.setBackgroundResource(R.drawable.selected_1);
		} else if (getIsSelected().get(position)) {
			holder.imgbt_check.setBackgroundResource(R.drawable.selected_2);
		} else {
			holder.imgbt_check.setBackgroundResource(R.drawable.selected_1);
		}
		
		/** position副本 */
		final int count = position;
		/** ViewHolder副本 */
		final ViewHodler hodler = holder;
		/** 条目ID */
		final String userid = listData.get(position).getId();
		// The captured copies are final, so the anonymous listener keeps this bind's row, holder
		// and id.
		holder.imgbt_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The toggle is decided by the id's presence in arrlList. For example, a first tap
				// adds the id and stores true under the row's position; a second tap removes the
				// id and stores false.
				if (arrlList.indexOf(userid) == -1) {
					hodler.imgbt_check.setBackgroundResource(R.drawable.selected_2);
					NewsAndNoticeAdapter.isSelected.put(count, true);
					arrlList.add(userid);
				} else {
					hodler.imgbt_check.setBackgroundResource(R.drawable.selected_1);
					NewsAndNoticeAdapter.isSelected.put(count, false);
					arrlList.remove(userid);
				}
			}
		});

		return convertView;
	}

	public int which;

	/** Item Holder */
	class ViewHodler {
		/** 布局 */
		LinearLayout layout;
		/** 图片 */
		SoftReferenceImageView iv_image;
		/** 图片item */
		SoftReferenceImageView iv_image_item;
		/** 日期 */
		TextView tv_date;
		/** 日期item */
		TextView tv_date_item;
		/** 标题 */
		TextView tv_title;
		/** 标题item */
		TextView tv_title_item;
		/** 内容 */
		TextView tv_content;

		/** 已读未读标记 */
		ImageView img_read_1;
		/**图片无描述说明*/
		TextView tv_picword;
		/** 已读未读标记1 */
		ImageView img_read;
		/** 包含图片条目的布局 */
		FrameLayout fLayout;
		/** 选中标签 */
		ImageView imgbt_check;
		/** 图片默认 */
		ImageView iv_image_def;
		/** 图片默认Item */
		ImageView iv_image_def_item;
	}

	/**
	 * Static, so every adapter instance shares one map keyed by row position.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		NewsAndNoticeAdapter.isSelected = isSelected;
	}
}
