/*
 * Binds a list of album posts to ListView rows and sends taps on each part of a row to a profile,
 * detail or picture-viewer screen. Each row shows the poster's avatar, name and creation time, the
 * text and location, one to four thumbnails, a praise widget and a comment list. getView uses
 * getItemViewType to pick one of three layouts from the thumbnail count, caches the row's views in
 * a ViewHodler, then fills each part, with initZanListView and initCommentView building the praise
 * and comment sections. One PopupWindow is shared by all rows and offers praise and comment;
 * praising or deleting a comment runs a network task, and requestGetAlbumsItem then reloads that
 * post and redraws. Voice comments play through one MediaPlayer at a time and are stopped by a
 * delayed STOP_PLAY message to mHandler; the host Activity must be an AlbumsAct, because progress
 * dialogs are shown by casting to it.
 */
package com.mellerex.njb.activity.albums;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.model.AlbumDeleteCommontReq;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.AlbumsPersonItemReq;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Comment;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsReqApplaud;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AlbumDeleteCommontTask;
import com.mellerex.njb.task.AlbumsApplaudTask;
import com.mellerex.njb.task.AlbumsPersonItemTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.RoundImageView;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.njb.view.praisewidget.bean.PraiseBean;
import com.mellerex.njb.activity.mylog2.PraiseWidget;
import com.mellerex.yun.stat.NetStat;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 相册广场适配器
 */
public class AlbumsAdapter2 extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Comment groups of the row most recently bound by initCommentView; every bind overwrites it,
     * so it holds only that last row's groups.
     */
    Comment[][] comments;
    OnDelectListener delectListener;
    /**
     * Posts backing the rows, kept by reference. The one-argument constructor leaves it null:
     * getCount and getItem treat null as empty, but getView reads list.size() directly and so
     * assumes it is set.
     */
    public List<AlbumItem> list;
    /**
     * Receives comment requests: a row position plus either the tapped comment's id or an empty id
     * when the popup's comment button is used.
     */
    OnCommentListener listener;
    private Activity mActivity;
    /**
     * One popup shared by all rows, built lazily by the first showAddPopupWindow call and reused
     * afterwards. The tags on its ll_praise and ll_comment views hold the row it was last opened
     * for.
     */
    private PopupWindow addPW;
    /**
     * Must equal the number of distinct values getItemViewType can return (TYPE_0, TYPE_1,
     * TYPE_2), or the ListView recycler could hand a row a convertView with the wrong layout.
     */
    final int VIEW_TYPE = 3;
    //单张图片
    final int TYPE_0 = 0;
    //两张图片
    final int TYPE_1 = 1;
    //3-4张图片
    final int TYPE_2 = 2;
    public  String changeAddition = null;

    public int isDefaultCache = 0;
    /**
     * Logged-in user, read once in the constructor from stored preferences under the "userinfo"
     * key. It is used for ownership checks in onLongClick and setOwnerPraiseView and as the user
     * id in requestGetAlbumsItem.
     */
    private UserInfoModel userInfo;
    
    /**
     * Row position the popup was last opened for. showAddPopupWindow compares against it to choose
     * between moving and hiding the popup, and initZanListView uses it to reset the popup's praise
     * label.
     */
    private int clickItem = 0;
    /**
     * True while a praise request is in flight, so further praise taps return at once;
     * onPostExecute of the praise task clears it.
     */
    private boolean praiseLock = false;
    
    /**
     * Attached to every row. It only logs and returns false, so the touch is not consumed and
     * normal click handling still runs.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Log.d("AlbumsAdapter", "OnTouch");
			return false;
		}
	};

    /**
     * Leaves list null, so setAlbumItemList or addAlbumItemList must be called before rows are
     * drawn.
     */
    public AlbumsAdapter2(Activity context) {
        this.mActivity = context;
        this.userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
    }

    /**
     * A null list is replaced by an empty one. A non-null list is kept by reference, so the
     * caller's later changes show after notifyDataSetChanged.
     */
    public AlbumsAdapter2(Activity context, List<AlbumItem> list) {
        this.mActivity = context;
        this.list = list == null ? new ArrayList<AlbumItem>() : list;
        this.userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the thumbnail count to a layout: 1 gives TYPE_0, 2 gives TYPE_1, 3 or 4 give TYPE_2,
     * and any other count (0, or more than 4) gives TYPE_0. Example: a post with 3 thumbnails
     * returns 2 and is inflated from albums_item_4_pic. The post's thumbnailUrlLists must not be
     * null.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_0;
        if (list != null) {
            switch (list.get(position).thumbnailUrlLists.size()) {
                case 1:
                    type = TYPE_0;
                    break;
                case 2:
                    type = TYPE_1;
                    break;
                case 3:
                case 4:
                    type = TYPE_2;
                    break;
                default:
                    type = TYPE_0;
                    break;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    /**
     * Replaces the whole data set (null becomes an empty list) and redraws.
     */
    public void setAlbumItemList(List<AlbumItem> list) {
        this.list = list == null ? new ArrayList<AlbumItem>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of posts, creating the list if needed, without checking for duplicates. A
     * null or empty page adds nothing but still triggers a redraw.
     */
    public void addAlbumItemList(List<AlbumItem> list) {
        if (this.list == null) {
            this.list = new ArrayList<AlbumItem>();
        }

        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();

    }
    
    /**
     * Finds the first post whose albumItemId matches, ignoring case, and copies in only its
     * comment list and comment count; all other fields keep their old values. item.commentLists
     * must not be null, because it is passed to addAll. The adapter redraws whenever the list is
     * non-empty, even when no post matched.
     */
    public void updateOneItem(AlbumItem item){
    	if(list != null && list.size() > 0){
    		for(AlbumItem dto: list){
    			if(dto.albumItemId.equalsIgnoreCase(item.albumItemId)){
    				if(dto.commentLists == null)
    					dto.commentLists = new ArrayList<>();
    				// The existing list object is cleared and refilled rather than replaced, so
    				// any other holder of that reference sees the new comments.
    				dto.commentLists.clear();
    				dto.commentLists.addAll(item.commentLists);
					dto.commentCount = item.commentCount;
					break;
    			}
    		}
    		notifyDataSetChanged();
    	}
    }

    /**
     * Fills a row in a fixed order: header, time, text, location, pictures, listeners, praise,
     * comments, then the shared comment box. Every part's visibility is set explicitly on each
     * bind, because a recycled convertView keeps whatever state its previous row left.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	int temp = list.size();
    	Log.i("ABC", " position = " + position + "--------list.size()" + temp );
        int type = getItemViewType(position);
        ViewHodler viewHodler;
        // Only a new view is inflated, with the layout for its view type, and its children are
        // looked up once and stored as the view's tag; a recycled view reuses that holder.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.albums_item_2_pic, null);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.albums_item_4_pic, null);
                    break;
                default:
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.albums_item_1_pic, null);
                    break;
            }
            viewHodler = new ViewHodler();
            viewHodler.ll_go_to_detail = (LinearLayout) convertView.findViewById(R.id.ll_go_to_detail);
            viewHodler.ll_detail_item_top = (LinearLayout) convertView.findViewById(R.id.ll_detail_item_top);
            viewHodler.iv_avatar = (RoundImageView) convertView.findViewById(R.id.iv_avatar);
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.tv_time_creat = (TextView) convertView.findViewById(R.id.tv_time_creat);
            viewHodler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHodler.ll_pic_list = (LinearLayout) convertView.findViewById(R.id.ll_pic_list);
            viewHodler.praise_widget = (PraiseWidget) convertView.findViewById(R.id.praise_widget);
            viewHodler.iv_select_item = (ImageView) convertView.findViewById(R.id.iv_select_item);
            viewHodler.v_line = convertView.findViewById(R.id.v_line);
            
            viewHodler.iv_pic_list_item_0 = (SoftReferenceImageView) convertView.findViewById(R.id.iv_pic_list_item_0);
			viewHodler.iv_pic_list_item_1 = (SoftReferenceImageView) convertView.findViewById(R.id.iv_pic_list_item_1);
			viewHodler.iv_pic_list_item_2 = (SoftReferenceImageView) convertView.findViewById(R.id.iv_pic_list_item_2);
			viewHodler.iv_pic_list_item_3 = (SoftReferenceImageView) convertView.findViewById(R.id.iv_pic_list_item_3);
            
            // Each picture slot gets a one-shot pre-draw listener that squares it once its width
            // is measured. This happens only at inflation, so recycled views keep their squared
            // size.
            setHeightEqWidth(viewHodler.iv_pic_list_item_0);
            setHeightEqWidth(viewHodler.iv_pic_list_item_1);
            setHeightEqWidth(viewHodler.iv_pic_list_item_2);
            setHeightEqWidth(viewHodler.iv_pic_list_item_3);
            
            viewHodler.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
            viewHodler.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            
            viewHodler.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            viewHodler.ll_comment_list = (LinearLayout) convertView.findViewById(R.id.ll_comment_list);
            viewHodler.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHodler.ll_comment_item = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        //相册详情(点击评论跳转到相册详情)
        viewHodler.tv_detail.setTag(position);
        viewHodler.tv_detail.setOnClickListener(this);

//评论赋值
        AlbumItem item = null;
        // item stays null for an out-of-range position; the null branches below then show the
        // default avatar and a guest name and hide the optional parts.
        if(position >= 0 && position< list.size()){
        	item = list.get(position);
        }
       if(position > list.size()){
        	Log.i("ABC", "--------------error happen  position"+position + "size----------"+list.size());
        }
       if(item!= null){
			if (StringUtils.isEmpty(item.userIconUrl)) {
					viewHodler.iv_avatar.setImageResource(R.drawable.default_user_photo);
			} else {
				// The default picture is set first, so a recycled avatar does not show the
				// previous row's picture while loading. cancelDisplayTask drops any pending load
				// still aimed at this view before the new URL is requested.
				viewHodler.iv_avatar.setImageResource(R.drawable.default_user_photo);
				ImageLoader.getInstance().cancelDisplayTask(viewHodler.iv_avatar);
		    	ImageLoader.getInstance().displayImage(item.userIconUrl,viewHodler.iv_avatar);
			}
			// The owner id is stored as an Integer; the iv_avatar case in onClick reads it and
			// skips opening the profile when it is -1.
			viewHodler.iv_avatar.setTag(Integer.valueOf(item.ownerId));
			viewHodler.iv_avatar.setOnClickListener(this);
			viewHodler.tv_name.setText(item.userNickName);
			// Records post id to row position in map, which ItemClickListener reads to find the
			// row of a tapped voice comment.
			map.put(item.albumItemId, position);
		} else {

			viewHodler.iv_avatar.setImageResource(R.drawable.default_user_photo);
			viewHodler.tv_name.setText("游客");
		}
		
		// createTime is parsed as yyyyMMddHHmmss and shown as "MM-dd HH:mm". When
		// DateUtils.isToday accepts its first eight characters (the day part), the text before the
		// space is replaced by the today label. Example: a post from today at 14:30 shows the
		// today label followed by "14:30".
		if (item != null && !StringUtils.isEmpty2(item.createTime)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = format.parse(item.createTime);
				if(date != null){
					SimpleDateFormat formatTo = new SimpleDateFormat(
							"MM-dd HH:mm");
					String dateFormat = formatTo.format(date);
					// The length check guards substring(0, 8).
					if(item.createTime.length() > 7){
						String todayStr = item.createTime.substring(0, 8);
						if(DateUtils.isToday(todayStr)){
							String[] formatF = dateFormat.split(" ");
							if(formatF != null && formatF.length > 1)
								dateFormat = "今天 " + formatF[1];
						}
					}
					viewHodler.tv_time_creat.setText(dateFormat);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				viewHodler.tv_time_creat.setText("");
			}
		} else {
			viewHodler.tv_time_creat.setText("");
		}
        // The text view is hidden, not emptied, when there is no remark, so it takes no space.
        if (item != null && !StringUtils.isEmpty(item.remark)) {
            viewHodler.tv_content.setVisibility(View.VISIBLE);
            viewHodler.tv_content.setText(item.remark);
        } else {
            viewHodler.tv_content.setVisibility(View.GONE);
        }

        if (item != null && !StringUtils.isEmpty(item.locationName)) {
            viewHodler.tv_address.setVisibility(View.VISIBLE);
            viewHodler.tv_address.setText(item.locationName);
        } else {
            viewHodler.tv_address.setVisibility(View.GONE);
        }
        
      //赋值图片，張數根據搭配
        if (item != null && item.thumbnailUrlLists != null && item.thumbnailUrlLists.size() > 0) {
            viewHodler.ll_pic_list.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(2, 2, 2, 2);
            
            Log.d("AlbumsAdapter", "url size:" + item.thumbnailUrlLists.size());
            // Each case tags the used slots with their thumbnail URL, which onClick reads to find
            // the post, and sets unused slots to INVISIBLE rather than GONE so the used slots keep
            // their places. The default case is reached only for four or more thumbnails and shows
            // the first four.
            switch (item.thumbnailUrlLists.size()) {
                case 1:
                    viewHodler.iv_pic_list_item_0.setTag(item.thumbnailUrlLists.get(0));
					viewHodler.iv_pic_list_item_0
								.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_1
							.setVisibility(View.INVISIBLE);
					viewHodler.iv_pic_list_item_2
							.setVisibility(View.INVISIBLE);
					viewHodler.iv_pic_list_item_3
							.setVisibility(View.INVISIBLE);
					Log.d("AlbumsAdapter", "url_1:" + item.thumbnailUrlLists.get(0));
                    
					 // A placeholder with CENTER scaling is set before the URL load starts;
					 // CENTER_CROP is the scale type passed along with the URL for the loaded
					 // picture.
					 viewHodler.iv_pic_list_item_0.setDefaultImage(R.drawable.car_running0);
		                viewHodler.iv_pic_list_item_0.setScaleType(ImageView.ScaleType.CENTER);
		    			viewHodler.iv_pic_list_item_0.setImageUrlAndSaveLocal(
		    					item.thumbnailUrlLists.get(0), true,
		    					ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    viewHodler.iv_pic_list_item_0.setTag(item.thumbnailUrlLists.get(0));
                    viewHodler.iv_pic_list_item_1.setTag(item.thumbnailUrlLists.get(1));

                    viewHodler.iv_pic_list_item_0.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_1
							.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_2
							.setVisibility(View.INVISIBLE);
					viewHodler.iv_pic_list_item_3
							.setVisibility(View.INVISIBLE);
					Log.d("AlbumsAdapter", "url_1:" + item.thumbnailUrlLists.get(0));
					Log.d("AlbumsAdapter", "url_2:" + item.thumbnailUrlLists.get(1));
                    
					viewHodler.iv_pic_list_item_0.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_0.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_0.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(0), true,
	    					ImageView.ScaleType.CENTER_CROP);
	    			
	    			viewHodler.iv_pic_list_item_1.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_1.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_1.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(1), true,
	    					ImageView.ScaleType.CENTER_CROP);
                    
                    break;
                case 3:
                    viewHodler.iv_pic_list_item_0.setTag(item.thumbnailUrlLists.get(0));
                    viewHodler.iv_pic_list_item_1.setTag(item.thumbnailUrlLists.get(1));
                    viewHodler.iv_pic_list_item_2.setTag(item.thumbnailUrlLists.get(2));

                    viewHodler.iv_pic_list_item_0.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_1
							.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_2
							.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_3
							.setVisibility(View.INVISIBLE);
					Log.d("AlbumsAdapter", "url_1:" + item.thumbnailUrlLists.get(0));
					Log.d("AlbumsAdapter", "url_2:" + item.thumbnailUrlLists.get(1));
					Log.d("AlbumsAdapter", "url_3:" + item.thumbnailUrlLists.get(2));
                    
					viewHodler.iv_pic_list_item_0.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_0.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_0.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(0), true,
	    					ImageView.ScaleType.CENTER_CROP);
	    			
	    			viewHodler.iv_pic_list_item_1.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_1.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_1.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(1), true,
	    					ImageView.ScaleType.CENTER_CROP);
	    			
	    			viewHodler.iv_pic_list_item_2.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_2.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_2.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(2), true,
	    					ImageView.ScaleType.CENTER_CROP);
                    
                    
                    break;
                default:
                    viewHodler.iv_pic_list_item_0.setTag(item.thumbnailUrlLists.get(0));
                    viewHodler.iv_pic_list_item_1.setTag(item.thumbnailUrlLists.get(1));
                    viewHodler.iv_pic_list_item_2.setTag(item.thumbnailUrlLists.get(2));
                    viewHodler.iv_pic_list_item_3.setTag(item.thumbnailUrlLists.get(3));

                    viewHodler.iv_pic_list_item_0.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_1
							.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_2
							.setVisibility(View.VISIBLE);
					viewHodler.iv_pic_list_item_3
							.setVisibility(View.VISIBLE);
					Log.d("AlbumsAdapter", "url_1:" + item.thumbnailUrlLists.get(0));
					Log.d("AlbumsAdapter", "url_2:" + item.thumbnailUrlLists.get(1));
					Log.d("AlbumsAdapter", "url_3:" + item.thumbnailUrlLists.get(2));
					Log.d("AlbumsAdapter", "url_4:" + item.thumbnailUrlLists.get(3));
                    
                    viewHodler.iv_pic_list_item_0.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_0.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_0.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(0), true,
	    					ImageView.ScaleType.CENTER_CROP);
	    			
	    			viewHodler.iv_pic_list_item_1.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_1.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_1.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(1), true,
	    					ImageView.ScaleType.CENTER_CROP);
	    			
	    			viewHodler.iv_pic_list_item_2.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_2.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_2.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(2), true,
	    					ImageView.ScaleType.CENTER_CROP);
	    			
	    			viewHodler.iv_pic_list_item_3.setDefaultImage(R.drawable.car_running0);
	                viewHodler.iv_pic_list_item_3.setScaleType(ImageView.ScaleType.CENTER);
	    			viewHodler.iv_pic_list_item_3.setImageUrlAndSaveLocal(
	    					item.thumbnailUrlLists.get(3), true,
	    					ImageView.ScaleType.CENTER_CROP);
                    break;
            }
        } else {
            viewHodler.ll_pic_list.setVisibility(View.GONE);
        }

//跳轉相册详情
        viewHodler.iv_pic_list_item_0.setOnClickListener(this);
        viewHodler.iv_pic_list_item_1.setOnClickListener(this);
        viewHodler.iv_pic_list_item_2.setOnClickListener(this);
        viewHodler.iv_pic_list_item_3.setOnClickListener(this);
        viewHodler.tv_content.setOnClickListener(this);
        viewHodler.tv_content.setTag(position);
        viewHodler.ll_detail_item_top.setOnClickListener(this);
        viewHodler.ll_detail_item_top.setTag(position);
        viewHodler.ll_go_to_detail.setOnClickListener(this);
        viewHodler.ll_go_to_detail.setTag(position);

//赞赋值
        initZanView(item, viewHodler, position);
        
        //赞Listview赋值
        initZanListView(item, viewHodler, position);
        //评论列表
        initCommentView(item, viewHodler, position);

        convertView.setOnTouchListener(touchListener);
        
        // This must run after initZanListView and initCommentView, since it reads the visibility
        // they set. The comment box shows when either the praise widget or the comment list is
        // visible. The divider shows only when both are visible, so it separates them.
        if(viewHodler.praise_widget.getVisibility() == View.VISIBLE || viewHodler.ll_comment_list.getVisibility() == View.VISIBLE){
        	viewHodler.ll_comment_item.setVisibility(View.VISIBLE);
        } else {
        	viewHodler.ll_comment_item.setVisibility(View.GONE);
        }
        if(viewHodler.praise_widget.getVisibility() == View.VISIBLE && viewHodler.ll_comment_list.getVisibility() == View.VISIBLE){
        	viewHodler.v_line.setVisibility(View.VISIBLE);
        } else {
        	viewHodler.v_line.setVisibility(View.GONE);
        }
        
        // showAddPopupWindow reads this position tag to anchor the popup and to decide which row
        // it belongs to. The anonymous listener keeps this row's holder.
        viewHodler.iv_select_item.setTag(position);
        final ViewHodler hodler = viewHodler;
        viewHodler.iv_select_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showAddPopupWindow(hodler);
			}
		});
        
        return convertView;
    }
    /**
     * On the first pre-draw after registration, sets both width and height to the measured width,
     * making the view square, then removes itself so it runs only once. It then calls
     * notifyDataSetChanged to rebind the rows with the new size, and returns true so the current
     * frame still draws.
     */
    private void setHeightEqWidth(final View v ){
        ViewTreeObserver vto = v.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener =  new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				int wdith = v.getMeasuredWidth();
				lp.width = wdith;
				lp.height = wdith;
				v.setLayoutParams(lp);
				ViewTreeObserver vto_tmp = v.getViewTreeObserver();
				vto_tmp.removeOnPreDrawListener(this);
				notifyDataSetChanged();
				return true;
			}
		};
		vto.addOnPreDrawListener(preDrawListener);
    }

    /**
     * Scans every post's thumbnails for one equal to tagUrl, ignoring case, and takes that post's
     * full-size pictureUrlLists. It then opens ChangePictureActivity with those URLs and the
     * tapped slot index as "weibo". When no post matches, or its picture list is empty, a toast is
     * shown instead.
     */
    private void gotoAlbumsDetail(String tagUrl, int index){
        String bigImageUrl = "";
        //遍历图片的url，找到对应的图片
        List<String> pictureUrlLists = null;
        for (int i = 0, len = list.size(); i < len; i++) {
            AlbumItem item = list.get(i);
            for (int j = 0, size = item.thumbnailUrlLists.size(); j < size; j++) {
                String thumbnailUrl = item.thumbnailUrlLists.get(j);
                if (!StringUtils.isEmpty2(tagUrl) && tagUrl.equalsIgnoreCase(thumbnailUrl)) {
                    pictureUrlLists = item.pictureUrlLists;
                    break;
                }
            }
            if (!StringUtils.isEmpty2(bigImageUrl)) {
                break;
            }
        }

        if(pictureUrlLists != null && pictureUrlLists.size() > 0){
            //查看图片
            Intent intent = new Intent(mActivity, ChangePictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The cast requires pictureUrlLists to be an ArrayList at runtime.
            intent.putStringArrayListExtra("check_file_path", (ArrayList<String>) pictureUrlLists);
            intent.putExtra("weibo", index);
            intent.putExtra("change_typeId", "more");
            mActivity.startActivity(intent);
        } else {
            Toast.show(mActivity,"图片地址获取失败！", 0);
        }
    }
    
    
    /**
     * Toggles the current user's praise on a post: it sends isApplaud 1 when the post is not yet
     * praised and 0 otherwise. The item is not changed locally; the row updates only after
     * requestGetAlbumsItem reloads it. The early return re-enables v, which onClick disabled
     * before calling here.
     */
    private void praise(final int position, final View v) {
    	if(praiseLock || list == null || list.size() <= 0){
    		v.setEnabled(true);
    		return;
    	} else {
    		praiseLock = true;
    	}
        final AlbumItem item = list.get(position);
        //点赞
        AlbumsReqApplaud req = new AlbumsReqApplaud();
        req.initBaseParams(mActivity);
        // The user is read again from storage instead of from the userInfo field; if none is
        // stored, an empty id is sent.
        UserInfoModel userinfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
        if (userinfo != null)
            req.userId = userinfo.getUserId();
        else
            req.userId = "";

        req.albumItemId = item.albumItemId;

        //判断是否点过赞
        if (item.isApplaud == 0) {
            //没有点过赞
            req.isApplaud = 1;
        } else {
            req.isApplaud = 0;
        }

        // type comes from setType; the stat event is logged only when it is 0, and its default of
        // -1 logs nothing.
        if (type == 0) {
            NetStatUtil.onEvent("0760020823", "点击田园相册-相册广场-赞/取赞某项个人照片图集", null);
        }
        AlbumsApplaudTask task = new AlbumsApplaudTask();
        task.setOnTaskStatusListener(new OnTaskStatusListener<BaseResult>() {

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPreExecute() {
                ((AlbumsAct) mActivity).showProgressDialog("", "");
            }

            @Override
            public void onPostExecute(BaseResult result) {
            	// The lock is released before the result is checked, so a failed request also
            	// allows another try.
            	praiseLock = false;
                // On success, v is re-enabled by requestGetAlbumsItem after the reload; on failure
                // it is re-enabled here, and the server's description or a default message is
                // shown.
                if (Utils.isOK(result)) {
                	requestGetAlbumsItem(item, v);
                } else {
                    if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
                        AlertUtils.showToast(mActivity, result.responseDesc);
                        v.setEnabled(true);
                    } else {
                    	v.setEnabled(true);
                        AlertUtils.showToast(mActivity, "点赞失败，请重试！");
                    }
                }

                ((AlbumsAct) mActivity).dismissProgressDialog();
            }
        });

        task.execute(req.toString());
    }

    /**
     * First reads a position or URL from the view's tag, whose type depends on the view. Comment
     * text and voice bubbles carry the row under the tv_comment_item_content key, and praise names
     * carry an Applaud. ImageViews carry a thumbnail URL, and all other views carry an Integer row
     * position. It then branches on the view id, and most branches dismiss the popup after acting.
     */
    @Override
    public void onClick(View v) {
    	Log.d("AlbumsAdapter", "Click");
        int position = 0;
        String tagUrl = "";
        if (v.getId() == R.id.ll_audio || v.getId() == R.id.tv_comment_item_name || v.getId() == R.id.tv_comment_item_content || v.getId() == R.id.iv_avatar) {
            switch (v.getId()) {
                case R.id.ll_audio:
                case R.id.tv_comment_item_content:
                    position = (Integer) v.getTag(R.id.tv_comment_item_content);
                    break;
                case R.id.tv_comment_item_name:
                    break;

                default:
            }
        } else {
        	if(v.getId() == R.id.tv_zan1 || v.getId() == R.id.tv_zan2 || v.getId() == R.id.tv_zan3 || v.getId() == R.id.tv_zan4 || v.getId() == R.id.tv_zan5) {
        		
            } else if (v instanceof ImageView) {
                tagUrl = (String) v.getTag();
            } else {
                // Any other view reaching here must carry an Integer tag, or the cast throws a
                // ClassCastException.
                position = (Integer) v.getTag();
            }
        }
        switch (v.getId()) {
            case R.id.iv_avatar:
                int ownerId = (Integer) v.getTag();
                if (ownerId != -1) {
                    Intent intent_ = new Intent();
                    intent_ = intent_.setClass(mActivity, AlbumsPeopleAct.class);
                    Bundle bundle_ = new Bundle();
                    bundle_.putSerializable("album_item", ownerId);
                    intent_.putExtras(bundle_);
                    mActivity.startActivity(intent_);
                }
                dismissPopupWindow();
                break;
            // Opens AlbumsPersonalDetails2 with the post id and owner id, using request code 108;
            // nothing happens for a position outside the list.
            case R.id.ll_go_to_detail:
            case R.id.tv_detail:
            case R.id.tv_content:
            case R.id.ll_detail_item_top:
                if (position >= 0 && list != null && position < list.size()) {
                    Intent intent = new Intent(mActivity, AlbumsPersonalDetails2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("album_item", list.get(position).albumItemId);
                    bundle.putInt("album_ownerid", list.get(position).ownerId);
                    intent.putExtras(bundle);
                    NetStat.onEvent("0760020819", "点击田园相册-相册广场-选择个人项-查看某相片信息", null);
                    mActivity.startActivityForResult(intent, 108);

                    dismissPopupWindow();
                }
                break;
            case R.id.iv_pic_list_item_0:
            case R.id.iv_pic_list_item_1:
            case R.id.iv_pic_list_item_2:
            case R.id.iv_pic_list_item_3:

                NetStat.onEvent("0760020804", "点击田园相册-相册广场-选择图片", null);
                // The slot id is mapped to an index 0 to 3; for example, tapping
                // iv_pic_list_item_2 passes 2, so the viewer opens at the third picture.
                gotoAlbumsDetail(tagUrl, v.getId() == R.id.iv_pic_list_item_0 ? 0 : (v.getId() == R.id.iv_pic_list_item_1 ? 1 : (v.getId() == R.id.iv_pic_list_item_2 ? 2 : 3)));
                dismissPopupWindow();
                break;
            case R.id.tv_zan1:
            case R.id.tv_zan2:
            case R.id.tv_zan3:
            case R.id.tv_zan4:
            case R.id.tv_zan5:
            	// The tag is the Applaud of the tapped name; a creatorId of -1 only dismisses the
            	// popup, and any other id opens that user's album page with request code 106.
            	AlbumItem.Applaud applaud = (AlbumItem.Applaud) v.getTag();
            	if(applaud != null){
            		if(-1 != applaud.creatorId) {
            			try {
            				Intent intent2 = new Intent();
            				intent2 = intent2.setClass(mActivity, AlbumsPeopleAct.class);
            				Bundle bundle2 = new Bundle();
            				bundle2.putSerializable("album_item", applaud.creatorId);
            				intent2.putExtras(bundle2);
            			 
            				mActivity.startActivityForResult(intent2, 106);
            			} catch (Exception e) {
            			}
            		}
            		dismissPopupWindow();
            	}
            	
            	break;
            case R.id.tv_comment_item_name:
                Comment co = (Comment) v.getTag();
                Intent intent2 = new Intent();
                intent2 = intent2.setClass(mActivity, AlbumsPeopleAct.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("album_item", co.creatorId);
                intent2.putExtras(bundle2);
                mActivity.startActivityForResult(intent2, 106);

                dismissPopupWindow();
                break;
            // Runs only when Utils.isScanUnable(mActivity, null) returns false, and forwards the
            // tapped comment's id so the listener can reply to it.
            case R.id.tv_comment_item_content:
                if (!Utils.isScanUnable(mActivity, null)) {
                    Comment comment = (Comment) v.getTag();
                    if (listener != null && !StringUtils.isEmpty(comment.commentId)) {
                        listener.onComment(position, comment.commentId);
                    }
                    dismissPopupWindow();
                }
                break;

            // The popup's comment button passes an empty comment id, unlike the comment-text path,
            // which passes the tapped comment's id.
            case R.id.ll_comment:
                if (!Utils.isScanUnable(mActivity, null)) {
                    if (listener != null) {
                        listener.onComment(position, "");
                    }
                    dismissPopupWindow();
                }
                break;
            // The network is checked first. The button is disabled before praise is called, and
            // praise's callbacks re-enable it; if isScanUnable returns true, nothing happens and
            // the button stays enabled.
            case R.id.ll_praise:
                if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                    AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
                    return;
                }
                if (!Utils.isScanUnable(mActivity, null)) {
                	v.setEnabled(false);
                    praise(position, v);
                    dismissPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    public void setOnDelectListener(OnDelectListener dListener) {
        this.delectListener = dListener;
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Set by the host through setType; praise logs its stat event only when this is 0.
     */
    private int type = -1;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Child views of one row, cached in the row view's tag so a recycled view skips findViewById.
     */
    class ViewHodler {
        RoundImageView iv_avatar;
		SoftReferenceImageView iv_pic_list_item_0;
        SoftReferenceImageView iv_pic_list_item_1;
        SoftReferenceImageView iv_pic_list_item_2;
        SoftReferenceImageView iv_pic_list_item_3;
        LinearLayout ll_zan_list;
        LinearLayout ll_zan_list_line1;
        LinearLayout ll_zan_list_line2;
        LinearLayout ll_go_to_detail;
        LinearLayout ll_comment_list;
        LinearLayout rl_popWin;
        View v_line;

        LinearLayout ll_detail_item_top;
        TextView tv_content;
        TextView tv_time_creat;
        TextView tv_zan1;
        TextView tv_zan2;
        TextView tv_zan3;
        TextView tv_zan4;
        TextView tv_zan5;
        TextView tv_zan_desc;
        TextView tv_title;
        TextView tv_name;
        TextView tv_detail;
        TextView tv_zan_list;
        TextView tv_praise;
        TextView tv_comment;
        TextView tv_address;
        LinearLayout ll_pic_list;
        PraiseWidget praise_widget;
        ImageView iv_select_item;
        LinearLayout ll_comment_item;
    }

    //删除说说回调
    public interface OnDelectListener {
        public void onDelect(int position);
    }

    //获取评论ID，重新刷新数据
    public interface OnCommentListener {
        /**
         * position is the row index in list; commentId is empty when the popup's comment button
         * was used.
         */
        public void onComment(int position, String commentId);
    }

    /**
     * Shows the praise widget only when applaudCount is above 0 and applaudLists is not empty, so
     * applaudLists must not be null when the count is positive. Each Applaud becomes a PraiseBean
     * named by realName, falling back to creator when realName is empty. Message 101 is posted 300
     * ms later so mHandler can re-apply the widget's own text.
     */
    private void initZanListView(AlbumItem item, ViewHodler viewHodler, final int position) {

        if (item != null && item.applaudCount > 0 && item.applaudLists.size() > 0) {
        	viewHodler.praise_widget.setVisibility(View.VISIBLE);
			viewHodler.praise_widget.setShowAllItems(false);
			viewHodler.praise_widget.setShowSize(5);
			viewHodler.praise_widget.setMaxLine(4);
			List<PraiseBean> testBeans = new ArrayList<PraiseBean>();
			for(int i = 0; i < item.applaudLists.size(); i++){
				PraiseBean bean = new PraiseBean();
				bean.userId = item.applaudLists.get(i).creatorId;
				if(!StringUtils.isEmpty(item.applaudLists.get(i).realName))
					bean.userNick = item.applaudLists.get(i).realName;
				else
					bean.userNick = item.applaudLists.get(i).creator;
				
				testBeans.add(bean);
			}
			viewHodler.praise_widget.setDataByArray(testBeans);
			final Message msg = new Message();
			msg.what = 101;
			Bundle b = new Bundle();
			// putSerializable compiles only because PraiseWidget is Serializable. The Bundle stays
			// inside this process, so mHandler reads back the same widget instance.
			b.putSerializable("view", viewHodler.praise_widget);
			msg.setData(b);
			mHandler.sendMessageDelayed(msg, 300);
        } else {
        	viewHodler.praise_widget.setVisibility(View.GONE);
        	
        	// When the popup's current row turns out to have no praise, its label is reset to the
        	// praise (not cancel) text.
        	if(clickItem == position && addPW != null){
        		TextView tv_praise = (TextView) addPW.getContentView().findViewById(R.id.tv_praise);
        		tv_praise.setText("点赞");
        	}
        }
    }
    
    /**
     * Built without an explicit Looper, so it runs on the thread that creates the adapter.
     * Background playback threads post STOP_PLAY here, so resetting the icon and releasing the
     * player happen on this thread.
     */
    Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				PraiseWidget praise_widget = (PraiseWidget) msg.getData().getSerializable("view");
				praise_widget.setText(praise_widget.getText());
				break;
			// Resets the last voice icon to its still picture, stops the animation and releases
			// the player. Messages sent by ItemClickListener carry no obj, so they are always
			// acted on.
			case STOP_PLAY:
                // A stop message from a clip that has since been replaced or stopped is ignored.
                if (msg.obj != null && msg.obj != mPlayer) {
                    break;
                }
                if (lastIv != null) {
                    lastIv.setImageResource(R.drawable.chatto_voice_playing);
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
				break;

			default:
				break;
			}
		}
	};

    /**
     * Plays a voice comment found through map and imageViewList, which are indexed by row, group
     * and position in the group. A tap on the icon that is playing stops it. Otherwise its
     * animation starts, the previous clip stops unless lastType is "1", and comment.fileUrl plays
     * on a background thread, with STOP_PLAY posted after its duration.
     */
    class ItemClickListener implements View.OnClickListener {
        private int position;
        private int kidPosition;
        private String AlbumId;
        final Comment[][] comments;

        public ItemClickListener(int position, int kidPosition, Comment[][] comments, String AlbumId) {
            this.position = position;
            this.kidPosition = kidPosition;
            this.comments = comments;
            this.AlbumId = AlbumId;
        }

        public void onClick(View v) {

            if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                android.widget.Toast.makeText(mActivity, R.string.alert_dialog_net_fail, android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            // The cast needs the post id to have been recorded in map by getView; a missing id
            // gives null and fails when unboxed.
            currentClickItemPosition = (Integer) map.get(AlbumId);
            final Comment comment = comments[position][kidPosition];
            if (lastIv == imageViewList[currentClickItemPosition][position][kidPosition] && animationDrawable != null && animationDrawable.isRunning()) {
                //正在播放，停止
                animationDrawable.stop();
                animationDrawable = null;
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                imageViewList[currentClickItemPosition][position][kidPosition].setImageResource(R.drawable.chatto_voice_playing);

                mHandler.removeMessages(STOP_PLAY);
                return;
            }
            imageViewList[currentClickItemPosition][position][kidPosition].setImageResource(R.drawable.chatto_voice_playing_list);
            if (animationDrawable != null && lastIv != null) {
                if (!"1".equals(lastType) && animationDrawable.isRunning()) {
                    lastIv.setImageResource(R.drawable.chatto_voice_playing);
                    animationDrawable.stop();
                    animationDrawable = null;
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                }
            }
            animationDrawable = (AnimationDrawable) imageViewList[currentClickItemPosition][position][kidPosition].getDrawable();

            animationDrawable.start();
            lastIv = imageViewList[currentClickItemPosition][position][kidPosition];
            lastType = comment.mediaType;
            // prepare() blocks, so loading runs on a worker thread. If loading fails, recordTime
            // stays 0 and STOP_PLAY is delivered with no delay, resetting the icon at once.
            new Thread(new Runnable() {
                public void run() {
                    long recordTime = 0;
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(comment.fileUrl);
                        mPlayer.prepare();
                        mPlayer.start();
                        recordTime = mPlayer.getDuration();
                    } catch (Exception e) {
                        Log.e("", "播放失败");
                    }
                    Message msg = Message.obtain();
                    msg.what = STOP_PLAY;
                    msg.arg1 = position;
                    msg.arg2 = kidPosition;
                    mHandler.sendMessageDelayed(msg, recordTime);
                }
            }).start();
        }
    }

    //处理录音播放问题
    class OnItemListener implements View.OnClickListener {

        /**
         * itemPos is the row, innerItemPos the group index and mKidPosition the index within that
         * group, as laid out by initCommentView from get2sCommentFrom1s.
         */
        private int itemPos = 0;
        private int innerItemPos = 0;
        private int mKidPosition = 0;

        public OnItemListener(int itemPos, int innerItemPos, int kidPosition) {
            this.itemPos = itemPos;
            this.innerItemPos = innerItemPos;
            mKidPosition = kidPosition;
        }

        public void onClick(View v) {

            if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                android.widget.Toast.makeText(mActivity, R.string.alert_dialog_net_fail, android.widget.Toast.LENGTH_LONG).show();
                return;
            }

            // The current row, group and index are stored in the adapter fields curItemPos,
            // curInnerItemPos and kidPosition. This lets the next tap tell a repeat from a new
            // selection; it is decided before the playing clip is stopped below, so a tap on the
            // clip that is playing only stops it.
            boolean repeat = itemPos == curItemPos && innerItemPos == curInnerItemPos && mKidPosition == kidPosition
                    && animationDrawable != null && animationDrawable.isRunning();
            // Any clip that is playing is stopped and its player released before deciding what to
            // start, so at most one clip plays.
            if (lastIv != null) {
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                    animationDrawable = null;
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                }

            }
            if (lastIv != null) {
                lastIv.setImageResource(R.drawable.chatto_voice_playing);
            }
            // For a new selection, the icon is the bubble's first child; it gets the animated
            // drawable and starts. A failure there, for example a first child that is not an
            // ImageView, is only logged, and playback still goes ahead.
            if (!repeat) {

                curItemPos = itemPos;
                curInnerItemPos = innerItemPos;
                kidPosition = mKidPosition;
                try {
                    lastIv = (ImageView) ((ViewGroup) v).getChildAt(0);
                    lastIv.setImageResource(R.drawable.chatto_voice_playing_list);
                    animationDrawable = (AnimationDrawable) lastIv.getDrawable();
                    animationDrawable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final AlbumItem albumItem = list.get(curItemPos);
                // The comment is found by regrouping the post's comments the same way
                // initCommentView did, so the indices match only while commentLists is unchanged
                // since the row was bound.
                final Comment comment = AlbumsPersonalDetails2.get2sCommentFrom1s(albumItem.commentLists)[curInnerItemPos][kidPosition];
                // Drops the previous clip's pending stop so it cannot cut this clip short.
                mHandler.removeMessages(STOP_PLAY);
                // A local reference lets the worker thread keep using this player even after a
                // later tap replaces mPlayer. Sending it as msg.obj lets the handler recognise the
                // stop as belonging to this clip.
                final MediaPlayer player = new MediaPlayer();
                mPlayer = player;
                new Thread(new Runnable() {
                    public void run() {
                        long recordTime = 0;//播放时长
                        try {
                            player.setDataSource(comment.fileUrl);
                            player.prepare();
                            player.start();
                            // If loading fails, recordTime stays 0, so STOP_PLAY is delivered at
                            // once and the icon is reset.
                            recordTime = player.getDuration();
                        } catch (Exception e) {
                            Log.e("", "播放失败");
                        }
                        Message msg = Message.obtain();
                        msg.what = STOP_PLAY;
                        msg.obj = player;
                        mHandler.sendMessageDelayed(msg, recordTime);
                    }
                }).start();


            }

        }

    }

    /**
     * Icon and animation of the clip that is playing, shared by both voice listeners and mHandler.
     */
    private AnimationDrawable animationDrawable = null;
    private ImageView lastIv;
    Animation loadAnimation = null;
    /**
     * The one player in use; it is released and set to null when playback stops or a new clip
     * replaces it.
     */
    private MediaPlayer mPlayer;
    /**
     * Media type of the last clip started by ItemClickListener; when it is "1", that listener does
     * not stop the previous clip.
     */
    private String lastType = "";
    /**
     * Post id to row position, filled by getView.
     */
    private HashMap map = new HashMap();
    private int currentClickItemPosition;
    private ImageView[][][] imageViewList;
    AlbumItem updatedAlbumItem;
    /**
     * Row, group and index of the last clip selected in OnItemListener, compared on the next tap
     * to detect a repeat.
     */
    public int curItemPos = 0;
    public int curInnerItemPos = 0;
    public int kidPosition = 0;

    /**
     * Message code for the delayed stop of voice playback in mHandler.
     */
    private static final int STOP_PLAY = 10239;

    /**
     * Rebuilds the comment list from scratch on each bind. Groups from get2sCommentFrom1s are
     * shown whole, and the count is checked only before each group starts. Example: groups of 15
     * and 10 comments give 15 after the first group, which is still within the limit, so the
     * second group also shows, for 25 lines in all. Null entries are skipped and not counted.
     */
    private void initCommentView(final AlbumItem item, ViewHodler viewHodler, final int position) {

        if (item != null && item.commentLists != null && item.commentLists.size() > 0) {
            viewHodler.ll_comment_list.setVisibility(View.VISIBLE);
            viewHodler.ll_comment_list.removeAllViews();
            comments = AlbumsPersonalDetails2.get2sCommentFrom1s(item.commentLists);//comments 有N组	
            View ll = null;
            if (comments.length == 0) {
                viewHodler.tv_detail.setVisibility(View.GONE);
            } else {
                int commentCount = 0;
                // 每组评论完整显示，达到20条后不再显示后续分组
                for (int i = 0; i < comments.length && commentCount <= 19; i++) {

                    for (int j = 0; j < comments[i].length; j++) {

                        final Comment comment = comments[i][j];
                        if (comment == null) continue;
                        commentCount++;
                        ll = LayoutInflater.from(mActivity).inflate(R.layout.albums_comment_item, null);
                        TextView tv_comment_item_name = (TextView) ll.findViewById(R.id.tv_comment_item_name);
                        TextView tv_comment_item_content = (TextView) ll.findViewById(R.id.tv_comment_item_content);
                        LinearLayout ll_audio = (LinearLayout) ll.findViewById(R.id.ll_audio);
                        // The format string takes the author and the content. Both are
                        // HTML-escaped before Html.fromHtml, so markup in user text is shown as
                        // plain text. A reply (non-empty patentId) names both its author and the
                        // replied-to author.
                        String str = mActivity.getString(R.string.albums_comment_format);
                        String commentMan = comment.realName;
						if(StringUtils.isEmpty2(commentMan)){
							commentMan = comment.creator;
						}
                        if (StringUtils.isEmpty(comment.patentId)) {
                            Spanned spa = Html.fromHtml(String.format(str, htmlText(commentMan),
                                    htmlText(comment.content != null ? comment.content.trim() : "")));
                            tv_comment_item_content.setText(spa);
                        } else {
                            Spanned spa = Html
                                    .fromHtml(String.format(str, htmlText("  " + commentMan + " 回复 " + AlbumsPersonalDetails2.getRealnameFromCommentId(item, comment.patentId)),
                                            htmlText(comment.content != null ? comment.content.trim() : "")));
                            tv_comment_item_content.setText(spa);
                        }
                        // The name view carries the Comment. The content view carries the Comment
                        // as its plain tag and the row position under the tv_comment_item_content
                        // key; onClick and onLongClick read both.
                        tv_comment_item_name.setTag(comment);
                        tv_comment_item_name.setOnClickListener(this);
                        tv_comment_item_content.setTag(comment);
                        tv_comment_item_content.setTag(
                                R.id.tv_comment_item_content, position);
                        // Only top-level comments get clickable spans, and LinkMovementMethod is
                        // needed for span clicks to arrive. Replies respond only to a long press.
                        if (StringUtils.isEmpty(comment.patentId)) {
                            tv_comment_item_content.setMovementMethod(LinkMovementMethod.getInstance());
                            getPartText(tv_comment_item_content, comment, position);
                        }
                        tv_comment_item_content.setOnLongClickListener(this);

                        // A comment of mediaType "3" gets a voice bubble in ll_audio whose
                        // OnItemListener holds its row, group and index. ll_audio is tagged like
                        // the content view, so a long press on it offers deletion too.
                        if ("3".equals(comment.mediaType)) {
                            LinearLayout ll_shengy = new LinearLayout(mActivity);
                            ImageView iv = new ImageView(mActivity);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp2.setMargins(10, 5, 10, 5);
                            ll_shengy.setLayoutParams(lp2);
                            ll_shengy.setGravity(android.view.Gravity.CENTER);
                            ll_shengy.setBackgroundResource(R.drawable.btnbg);
                            iv.setBackgroundResource(R.drawable.chatto_voice_playing);
                            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            OnItemListener onItemListener = new OnItemListener(position, i, j);
                            ll_shengy.setOnClickListener(onItemListener);
                            ll_shengy.addView(iv);
                            ll_audio.addView(ll_shengy);
                            ll_audio.setTag(comment);
                            ll_audio.setTag(R.id.tv_comment_item_content, position);
                            ll_audio.setOnLongClickListener(this);
                        }
                        viewHodler.ll_comment_list.addView(ll);

                    }
                }

                // comments.length counts groups, not single comments, so the "more" label appears
                // only when there are over 20 groups and shows the group count.
                if (comments.length > 20) {
                    viewHodler.tv_detail.setVisibility(View.VISIBLE);
                    viewHodler.tv_detail.setText("更多(" + comments.length + ")");
                } else {
                    viewHodler.tv_detail.setVisibility(View.GONE);
                }
            }
        } else {
            viewHodler.ll_comment_list.setVisibility(View.GONE);
            viewHodler.tv_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Escapes HTML special characters via TextUtils.htmlEncode; null stays null, which
     * String.format then prints as "null".
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Splits the shown text at each ':' and covers each piece with a clickable span. The piece
     * before the first colon opens the author's page, and every later piece asks the listener to
     * reply. Example: "Tom:nice" gives indices [3], spans [0,3) for "Tom" and [4,8) for "nice".
     * The cast needs Spannable text, which initCommentView arranges by setting LinkMovementMethod
     * first.
     */
    public void getPartText(TextView textView, Comment comment, int curPosition) {
        Spannable spans = (Spannable) textView.getText();
        Integer[] indices = getIndices(textView.getText().toString().trim() + " ", ':');
        int start = 0;
        int end = 0;
        for (int i = 0; i <= indices.length; i++) {
            ClickableSpan clickSpan = getClickableSpan(comment, i, curPosition);
            if (i < indices.length) {
                end = indices[i];
            } else {
                end = spans.length();
            }
            spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The next span starts one past the colon, so the colons themselves are not clickable.
            start = end + 1;
        }
    }

    /**
     * Index 0 opens the comment author's album page with request code 106. Any other index
     * forwards the comment id to the listener, but only when isScanUnable returns false. The empty
     * updateDrawState keeps the span drawn like normal text, with no link colour or underline.
     */
    private ClickableSpan getClickableSpan(final Comment comment, final int index, final int curPosition) {
        return new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (index == 0) {
                    Intent intent2 = new Intent();
                    intent2 = intent2.setClass(mActivity, AlbumsPeopleAct.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("album_item", comment.creatorId);
                    intent2.putExtras(bundle2);
                    mActivity.startActivityForResult(intent2, 106);
                } else {
                    if (!Utils.isScanUnable(mActivity, null)) {
                        if (listener != null && !StringUtils.isEmpty(comment.commentId)) {
                            listener.onComment(curPosition, comment.commentId);
                        }
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
    }

    /**
     * Returns every position of c in s, in ascending order. Example: getIndices("a:b:", ':')
     * returns [1, 3]; a string without c gives an empty array.
     */
    public static Integer[] getIndices(String s, char c) {
        int pos = s.indexOf(c, 0);
        List<Integer> indices = new ArrayList<Integer>();
        while (pos != -1) {
            indices.add(Integer.valueOf(pos));
            pos = s.indexOf(c, pos + 1);
        }
        return indices.toArray(new Integer[0]);
    }

    /**
     * Offers to delete a comment when the user owns the post, or when both the comment's creator
     * matches the user's account and its realName matches the user's name, since && binds tighter
     * than ||. It returns false, so the long press is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_item_content:
            case R.id.ll_audio:
                int position = (Integer) view.getTag(R.id.tv_comment_item_content);
                final AlbumItem item = this.list.get(position);
                final Comment comment = (Comment) view.getTag();
                // userInfo and the comment's creator must be non-null here, or the comparison
                // throws.
                if (StringUtils.parseInt(userInfo.getUserId()) == item.ownerId || (comment.creator.equals(userInfo.getAccount())) && TextUtils.equals(comment.realName, userInfo.getUserName())) {
                	CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
                	alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                		
                		@Override
                		public void onMenuClick(int click) {
                			// Menu choice 1 confirms; any other choice leaves the comment in
                			// place.
                			if (click == 1) {
                                requestAlbumsDeleteComment(item, comment);
                            }
                		}
                	});
                	alertDialog.show();
                	alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
                	alertDialog.setContent("确定删除评论？");
                }
                break;
        }
        return false;
    }

    /**
     * Deletes one comment after a network check. commentId is parsed with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException. On success the post is reloaded with no view to
     * re-enable; on failure the server's description or a default message is shown.
     */
    private void requestAlbumsDeleteComment(final AlbumItem item, final Comment comment) {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
            return;
        }

        AlbumDeleteCommontReq req = new AlbumDeleteCommontReq();
        req.initBaseParams(mActivity);
        if (!StringUtils.isEmpty(comment.commentId)) {
            req.commentId = Integer.parseInt(comment.commentId);
            AlbumDeleteCommontTask task = new AlbumDeleteCommontTask(mActivity);
            task.setListener(new OnTaskStatusListener<BaseResult>() {

                @Override
                public void onPreExecute() {
                    ((AlbumsAct) mActivity).showProgressDialog("", "");
                }

                @Override
                public void onProgressUpdate(Void... values) {
                }

                @Override
                public void onPostExecute(BaseResult t) {
                    ((AlbumsAct) mActivity).dismissProgressDialog();
                    if (Utils.isOK(t)) {
                        requestGetAlbumsItem(item, null);
                    } else {
                        if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
                            AlertUtils.showToast(mActivity, t.responseDesc);
                        } else {
                            AlertUtils.showToast(mActivity, "删除评论失败，请重试！");
                        }
                    }
                }
            });

            task.execute(req.toString());
        } else {
            Toast.show(mActivity, "评论数据有误！", 0);
        }
    }

    /**
     * Fetches one post from the server. On success it copies the praise state, praise list,
     * comment count and comment list into the existing item in place, then redraws; other fields
     * are kept. userInfo must be set and its id numeric, since Integer.valueOf throws otherwise. A
     * failure with no description shows nothing, and v is re-enabled either way when given.
     */
    public void requestGetAlbumsItem(final AlbumItem item, final View v) {
        AlbumsPersonItemReq req = new AlbumsPersonItemReq();
        req.albumItemId = StringUtils.stringToInt(item.albumItemId);
        req.userId = Integer.valueOf(userInfo.getUserId());
        req.ownerId = item.ownerId;
        req.initBaseParams(mActivity);
        AlbumsPersonItemTask itemTask = new AlbumsPersonItemTask();
        itemTask.setOnTaskStatusListener(new OnTaskStatusListener<AlbumItem>() {

            @Override
            public void onPreExecute() {
                ((AlbumsAct) mActivity).showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(AlbumItem t) {
                if (Utils.isOK(t)) {
                	item.isApplaud = t.isApplaud;
                	item.applaudCount = t.applaudCount;
                	item.applaudLists = t.applaudLists;
                	item.commentCount = t.commentCount;
                	item.commentLists = t.commentLists;
                	notifyDataSetChanged();
                } else {
                    if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
                        AlertUtils.showToast(mActivity, t.responseDesc);
                    }
                }
                if(v != null)
                	v.setEnabled(true);
                ((AlbumsAct) mActivity).dismissProgressDialog();
            }
        });
        itemTask.execute(req.toString());
    }

    private void initZanView(AlbumItem item, ViewHodler viewHodler, int position) {
    }

	/**
	 * The first call builds the popup; later calls reuse it. If it is showing for this row it is
	 * hidden; if it is showing for another row it is moved here; if it is hidden it opens here.
	 * The offsets are the negative layout size of ll_comment_praise. The popup takes no focus and
	 * closes on outside touches.
	 */
	public void showAddPopupWindow(ViewHodler viewHodler) {
		final View v = viewHodler.iv_select_item;
		final int position =(Integer) v.getTag();
		if (addPW == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mActivity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View windowView = mLayoutInflater.inflate(
					R.layout.view_comment,
					null, false);
			LinearLayout ll_praise = (LinearLayout) windowView
					.findViewById(R.id.ll_praise);
			LinearLayout ll_comment = (LinearLayout) windowView
					.findViewById(R.id.ll_comment);
			
			TextView tv_praise = (TextView) windowView
					.findViewById(R.id.tv_praise);
			// Sets the label to cancel or praise, depending on whether the current user has
			// already praised this row.
			setOwnerPraiseView(position, tv_praise);
			
			ll_praise.setOnClickListener(this);
			ll_comment.setOnClickListener(this);
			
			addPW = new PopupWindow();
			addPW.setContentView(windowView);
			addPW.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			addPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			addPW.setFocusable(false);
			addPW.setOutsideTouchable(true);
			addPW.setAnimationStyle(R.style.comment_pop_in);
		}

		if (addPW != null) {
			if (addPW.isShowing()) {
				if (clickItem != position) {
					// show tools dropped up
					LinearLayout ll_comment_praise = (LinearLayout) addPW
							.getContentView().findViewById(
									R.id.ll_comment_praise);
					addPW.dismiss();
					addPW.showAsDropDown(v,
							-ll_comment_praise.getLayoutParams().width,
							-ll_comment_praise.getLayoutParams().height);
					
					clickItem = position;
					TextView tv_praise = (TextView) addPW
							.getContentView().findViewById(
									R.id.tv_praise);
					setOwnerPraiseView(position, tv_praise);
				} else {
					// 隐藏工具栏
					addPW.dismiss();
				}

			} else {
				LinearLayout ll_comment_praise = (LinearLayout) addPW
						.getContentView().findViewById(R.id.ll_comment_praise);
				addPW.showAsDropDown(v,
						-ll_comment_praise.getLayoutParams().width,
						-ll_comment_praise.getLayoutParams().height);
				
				clickItem = position;
				TextView tv_praise = (TextView) addPW
						.getContentView().findViewById(
								R.id.tv_praise);
				setOwnerPraiseView(position, tv_praise);
			}
		}

		// Both buttons are re-tagged with this row on every call, including when hiding, so
		// onClick acts on the row last tapped.
		addPW.getContentView().findViewById(R.id.ll_praise)
				.setTag(position);
		addPW.getContentView()
				.findViewById(R.id.ll_comment)
				.setTag(position);
	}

    /**
     * Hides the popup only if it exists and is showing, so it is safe to call before the popup is
     * ever built.
     */
    public void dismissPopupWindow() {
        if (addPW != null && addPW.isShowing()) {
            addPW.dismiss();
        }
    }
    
    /**
     * Sets the label to the cancel text when any Applaud in the post was created by the current
     * user, otherwise to the praise text. applaudLists must not be null, and the user id must be
     * numeric for Integer.parseInt.
     */
    private void setOwnerPraiseView(int position, TextView tv_praise){
    	boolean hasOwner = false;
		List<AlbumItem.Applaud> applaudLists = list.get(position).applaudLists;
		for(int i = 0; i < applaudLists.size(); i++){
			AlbumItem.Applaud item = applaudLists.get(i);
			if(userInfo != null && item.creatorId == Integer.parseInt(userInfo.getUserId())){
				hasOwner = true;
			}
		}
		if(hasOwner){
			tv_praise.setText("取消");
		} else {
			tv_praise.setText("点赞");
		}
    }
}
