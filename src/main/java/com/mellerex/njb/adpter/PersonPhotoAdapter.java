/*
 * Lists PhotoModel entries as dated rows, each with a day number and a Chinese month label beside
 * a vertical stack of album items built by getViewList. The row header comes from getCreateDay,
 * and the stack is rebuilt from the model's albumItems on every bind. Tapping an album item or its
 * picture logs a NetStatUtil event and opens AlbumsPersonalDetails2 through startActivityForResult
 * with request code 108. The launch passes the item's albumItemId and the public ownerId.
 */
package com.mellerex.njb.adpter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsPersonalDetails2;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.PhotoModel;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

public class PersonPhotoAdapter extends BaseAdapter {

	private List<PhotoModel> ppList;
	private Activity pContext;
	/**
	 * Read when an item is clicked, not when its view is built, so a value assigned after binding
	 * still affects later clicks.
	 */
	public int ownerId = 0;
	public View.OnClickListener mListener;

	public PersonPhotoAdapter(List<PhotoModel> mList, Activity context) {
		this.ppList = mList;
		this.pContext = context;
	}

	@Override
	public int getCount() {
		return ppList.size();
	}

	@Override
	public Object getItem(int position) {
		return ppList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setOnClick(View.OnClickListener oClickListener)
	{
		mListener = oClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(pContext).inflate(R.layout.person_photo_view, null);
			hodler.tv_time_day = (TextView) convertView.findViewById(R.id.tv_time_day);
			hodler.tv_time_moon = (TextView) convertView.findViewById(R.id.tv_time_moon);
			hodler.layout_list = (LinearLayout) convertView.findViewById(R.id.layout_list);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// getCreateDay must not be null. A non-empty value is read by position: substring(6, 8) is
		// the day and substring(4, 6) the month, so a month of 08 parses to 8 before
		// getNumberToChineseDate turns it into the label.
		if (!ppList.get(position).getCreateDay().equals("")) {
			String tr = ppList.get(position).getCreateDay();// 20120807
			if (DateUtils.isToday(tr)) {
				hodler.tv_time_day.setText("今天");
				hodler.tv_time_moon.setText("");
			} else {
				// Values of seven characters or fewer would make substring(6, 8) throw, so they
				// are skipped and the row keeps whatever text it had.
				if (tr.length() > 7) {
					hodler.tv_time_day.setText(tr.substring(6, 8));
					try {
						String month = DateUtils.getNumberToChineseDate(Integer.parseInt(tr.substring(4, 6)));
						hodler.tv_time_moon.setText(month + "月");
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// For an empty value both labels are set to the empty string and the month label is
			// hidden.
			hodler.tv_time_day.setText(ppList.get(position).getCreateDay());
			hodler.tv_time_moon.setText(ppList.get(position).getCreateDay());
			hodler.tv_time_moon.setVisibility(View.GONE);
		}

		// A recycled row still holds the previous model's stack; clearing it first keeps old items
		// from piling up.
		hodler.layout_list.removeAllViews();
		hodler.layout_list.addView(getViewList(ppList.get(position)));
		return convertView;
	}

	@SuppressLint({"NewApi", "InlinedApi"})
	public LinearLayout getViewList(final PhotoModel model) {

		// A new vertical container is built on each call, match-parent wide and wrap-content high.
		LinearLayout layout = new LinearLayout(pContext);
		//组件参数
		layout.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		final List<AlbumItem> albumItems = model.albumItems;
		// albumItems must not be null; each item gets a freshly inflated view, so nothing inside
		// the stack is recycled.
		for (int a = 0; a < albumItems.size(); a++) {
			final AlbumItem albumItem =albumItems.get(a);
			View view = LayoutInflater.from(pContext).inflate(R.layout.person_photo_view_item, null);
			SoftReferenceImageView img_pic = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
			TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
			TextView tv_albums = (TextView) view.findViewById(R.id.tv_albums);
			
			// The default picture is set before loading. Only the first thumbnail URL is
			// requested, and when there are no URLs the default stays.
			img_pic.setDefaultImage(R.drawable.car_running0);
			img_pic.setScaleType(ImageView.ScaleType.CENTER);
			if (albumItem.thumbnailUrlLists != null && albumItem.thumbnailUrlLists.size() > 0) {
				img_pic.setImageUrlAndSaveLocal(albumItem.thumbnailUrlLists.get(0), true, ImageView.ScaleType.CENTER_CROP);
			} else {
			    img_pic.setDefaultImage(R.drawable.car_running0);
			}

			// A picCount of 12 shows 共12张; zero or less makes the label INVISIBLE, which keeps its
			// space in the layout.
			if(albumItem.picCount > 0){
				tv_albums.setText("共"+ albumItem.picCount +"张");
				tv_albums.setVisibility(View.VISIBLE);
			}else{
				tv_albums.setVisibility(View.INVISIBLE);
			}

			StringBuffer sb = new StringBuffer("");
			// Status 2 prefixes (已关闭) and turns the text red, and the null check avoids unboxing a
			// null status. StringBuffer appends a null remark as the text null.
			if(albumItem.status!=null&&albumItem.status.intValue()==2){
				sb.append("(已关闭)");
			    tv_message.setTextColor(Color.RED);
			}
			sb.append(albumItem.remark);
			tv_message.setText(sb.toString());

			// This listener and the picture's listener start the same activity; the picture's
			// listener also logs a second event.
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(pContext, AlbumsPersonalDetails2.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("album_item", albumItem.albumItemId);
					bundle.putInt("album_ownerid", ownerId);
					intent.putExtras(bundle);
					NetStatUtil.onEvent("0760020819", "点击田园相册-相册广场-选择个人项-查看某相片信息", null);
					// The result returns to pContext's onActivityResult with request code 108.
					pContext.startActivityForResult(intent, 108);
				}
			});
			img_pic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(pContext, AlbumsPersonalDetails2.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("album_item", albumItem.albumItemId);
					bundle.putInt("album_ownerid", ownerId);
					intent.putExtras(bundle);
					NetStatUtil.onEvent("0760020802", "点击田园相册-个人相册-选择图片", null);
					NetStatUtil.onEvent("0760020819", "点击田园相册-相册广场-选择个人项-查看某相片信息", null);
					pContext.startActivityForResult(intent, 108);
				}
			});
			layout.addView(view);
		}

		return layout;
	}

	/**
	 * Caches only the row-level views; the album items inside layout_list are not cached.
	 */
	class ViewHodler {
		TextView tv_time_day;
		TextView tv_time_moon;
		LinearLayout layout_list;
	}
}
