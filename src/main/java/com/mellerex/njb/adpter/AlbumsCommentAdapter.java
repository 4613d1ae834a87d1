/*
 * Binds a list of Comment records to rows that show either text or a tappable voice clip, plus the
 * name, the date and an avatar. getView fills each row and, for voice rows, stores the row's icon
 * in c_imageViewList and attaches a c_ItemClickListener for that position. A tap animates that
 * icon and starts a MediaPlayer, and c_lastIv, c_animationDrawable and mPlayer hold the single
 * clip that may be playing, so a tap on another row stops the previous one. Playback ends through
 * a STOP_PLAY message to c_mHandler, which resets the icon and releases the player.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.remind.RemindDetailActivity;
import com.mellerex.njb.model.Comment;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.view.RemoteImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论列表适配器
 * 
 * 
 */
public class AlbumsCommentAdapter extends BaseAdapter {

	/**
	 * setData refills this list in place rather than replacing it, so a list passed to the second
	 * constructor is itself cleared and refilled.
	 */
	private List<Comment> list = new ArrayList<Comment>();
	private Context ctx;
	/** 语音播放 **/
	private static final int STOP_PLAY = 0x27ff;
	
	/**
	 * Indexed by row position and sized to the list in the second constructor and in setData;
	 * entries are set only for voice rows, as getView binds them.
	 */
	private ImageView[] c_imageViewList;
	private ImageView c_lastIv;
	/**
	 * Animation of the icon that is currently playing; it is null before any playback and after a
	 * stop tap.
	 */
	private AnimationDrawable c_animationDrawable = null;
	/**
	 * mediaType of the row played last; onClick stops the previous animation only when this is not
	 * "1".
	 */
	private String c_lastType = "";
	c_ItemClickListener[] lintener;
	private MediaPlayer mPlayer;
	/**
	 * Handles STOP_PLAY with arg1 as the row position; the bounds and null checks skip rows whose
	 * icon was never stored, and the player is released whatever the icon state.
	 */
	Handler c_mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				if (c_imageViewList != null
						&& msg.arg1 < c_imageViewList.length
						&& c_imageViewList[msg.arg1] != null) {
					// The static icon is restored only if an animation was started;
					// c_animationDrawable stays set here, so onClick's isRunning checks decide
					// what later taps do.
					if (c_animationDrawable != null) {
						c_imageViewList[msg.arg1]
								.setImageResource(R.drawable.chatto_voice_playing);
						c_animationDrawable.stop();
					}
				}
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				break;
			}
		}
	};

	public AlbumsCommentAdapter(Context c) {
		ctx = c;
	}

	public AlbumsCommentAdapter(Context c, List<Comment> list) {
		ctx = c;
		this.list = list;
		c_imageViewList = new ImageView[list.size()];
		lintener = new c_ItemClickListener[list.size()];
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setData(List<Comment> list) {
		this.list.clear();
		this.list.addAll(list);
		// Both per-position arrays are resized to the new data, so positions stay in range; icons
		// stored for the old data are dropped.
		c_imageViewList = new ImageView[list.size()];
		lintener = new c_ItemClickListener[list.size()];
		notifyDataSetChanged();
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

	class ViewHodler {
		/** 评论状态内容 **/
		TextView tv_content;
		/** 人员名字 **/
		TextView tv_name;
		/** 创建时间 **/
		TextView tv_time_creat;
		/** 头像 备用**/
		RemoteImageView iv_avatar;
		/** 内容 布局 **/
		LinearLayout ll_content;
		/** 语音播放 **/
		LinearLayout ll_shengy;
		ImageView iv_shengy;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.albums_comment_act_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			viewHodler.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHodler.tv_time_creat = (TextView) convertView
					.findViewById(R.id.tv_time_creat);
			viewHodler.iv_avatar = (RemoteImageView) convertView
					.findViewById(R.id.iv_avatar);
			viewHodler.ll_content = (LinearLayout) convertView
					.findViewById(R.id.ll_content);
			//语音
			viewHodler.ll_shengy = (LinearLayout) convertView
					.findViewById(R.id.ll_shengy);
			viewHodler.iv_shengy = (ImageView) convertView
					.findViewById(R.id.iv_shengy);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		final Comment com = list.get(position);
		//时间
		String createTime = com.createTime;
		// An empty or null createTime is shown as it is instead of being passed to the formatter.
		if (!TextUtils.isEmpty(createTime)) {
			createTime = DateUtils.formatDateYMD(createTime);
		}
		viewHodler.tv_time_creat.setText(createTime);
		// mediaType "1" is text and "3" is voice; any other value leaves the content and voice
		// views as the recycled row had them.
		if ("1".equals(com.mediaType)) {
			viewHodler.tv_content.setText(com.content);
			viewHodler.tv_content.setVisibility(View.VISIBLE);
			viewHodler.ll_shengy.setVisibility(View.GONE);
		}else if ("3".equals(com.mediaType)) {
			viewHodler.iv_shengy.setBackgroundResource(R.drawable.chatto_voice_playing);
			viewHodler.iv_shengy.setScaleType(ImageView.ScaleType.FIT_CENTER);
			c_ItemClickListener listener = new c_ItemClickListener(position);
			viewHodler.iv_shengy.setOnClickListener(listener);
			viewHodler.ll_shengy.setOnClickListener(listener);
			// Stored by position so the click listener and STOP_PLAY can find this row's icon; a
			// recycled view is stored again under its new position.
			c_imageViewList[position] = viewHodler.iv_shengy;
			viewHodler.tv_content.setVisibility(View.GONE);
			viewHodler.ll_shengy.setVisibility(View.VISIBLE);
		}
		viewHodler.tv_name.setText(com.realName);
		
		final ViewHodler hodler = viewHodler;
		//头像暂时取自己的
		UserInfoModel userInfo = StorageFactory.getInstance()
				.getSharedPreference(ctx).getDao("userinfo",
						UserInfoModel.class);
		// Every row shows the stored user's own picture, not the commenter's; nothing is loaded
		// when no user info or picture URL is stored.
		if (userInfo != null && !StringUtils.isEmpty2(userInfo.getPictureURL())) {
			viewHodler.iv_avatar.setDefaultImage(R.drawable.default_user_photo);
			ImageLoader.getInstance().displayImage(userInfo.getPictureURL(),viewHodler.iv_avatar, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					
				}
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Corner radius is 20% of the bitmap width, rounded; for example, a
					// 150-pixel-wide image gets a radius of 30.
					Bitmap roundCornerBitmap = ImageUtils.toRoundCorner(loadedImage, Math.round(loadedImage.getWidth()*0.2f));
					hodler.iv_avatar.setImageBitmap(roundCornerBitmap);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});//加载图片
			
		}
		return convertView;
	}

	/**
	 * Keeps the row position fixed at bind time and plays or stops that row's clip.
	 */
	class c_ItemClickListener implements View.OnClickListener {
		private int position;

		public c_ItemClickListener(int position) {
			this.position = position;
		}

		/**
		 * 播放语音
		 */
		@Override
		public void onClick(View v) {
			// Without a network connection only a toast is shown, and any clip already playing
			// goes on.
			if (!NetIOUtils.isNetworkAvailable(ctx)) {
				Toast.makeText(ctx, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
				return;
			}
			final Comment comment = list.get(position);
			// A second tap on the icon that is animating stops the clip: it releases the player
			// and removes any pending STOP_PLAY so that message cannot act later.
			if (c_lastIv == c_imageViewList[position]
					&& c_animationDrawable != null
					&& c_animationDrawable.isRunning()) {
				c_animationDrawable.stop();
				c_animationDrawable = null;
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				c_imageViewList[position]
						.setImageResource(R.drawable.chatto_voice_playing);
				c_mHandler.removeMessages(STOP_PLAY);
			} else {

				// The icon switches to the animated drawable first because getDrawable below is
				// cast to AnimationDrawable.
				c_imageViewList[position]
						.setImageResource(R.drawable.chatto_voice_playing_list);
				// A clip still playing on another row is stopped before this one starts, so only
				// one player exists.
				if (c_animationDrawable != null && c_lastIv != null
						&& !"1".equals(c_lastType)
						&& c_animationDrawable.isRunning()) {
					c_lastIv.setImageResource(R.drawable.chatto_voice_playing);
					c_mHandler.removeMessages(STOP_PLAY);
					c_animationDrawable.stop();
					c_animationDrawable = null;
					if (mPlayer != null) {
						mPlayer.release();
						mPlayer = null;
					}
				}
				c_animationDrawable = (AnimationDrawable) c_imageViewList[position]
						.getDrawable();
				c_animationDrawable.start();
				c_lastIv = c_imageViewList[position];
				c_lastType = comment.mediaType;

				// Prepared without blocking the screen; releasing the player (a stop tap, or
				// STOP_PLAY) also ends its preparing. STOP_PLAY follows the clip's length, or comes
				// at once if it cannot play.
				mPlayer = new MediaPlayer();
				try {
					mPlayer.setDataSource(comment.fileUrl);
					RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(c_mHandler, STOP_PLAY, position, 0));
				} catch (Exception e) {
					Log.e("", "播放失败");
					// A failure to set the source goes through the same STOP_PLAY path, so the
					// icon and the player are reset.
					c_mHandler.sendMessage(Message.obtain(c_mHandler, STOP_PLAY, position, 0));
				}
			}
		}
	}

}
