/*
 * Binds a list of farm reminder entries to list rows, showing title, date, uploader, address,
 * phone number, comment count and applaud state, and builds each row's media block of text, up to
 * two images and up to two audio clips. Taps are forwarded as the row position to listener
 * interfaces that the hosting screen registers through setters, and each callback fires only when
 * its listener is set. Audio playback state lives in the adapter: one MediaPlayer, one
 * AnimationDrawable and a static flag are shared by every row. The handler resets that state when
 * a message with code `which` is delivered.
 */
package com.mellerex.njb.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.remind.RemindDetailActivity;
import com.mellerex.njb.model.FarmReminListModle;
import com.mellerex.njb.model.FarminReminModle;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.view.RemoteImageView;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 农情提醒适配器
 */
public class RemindAdapter extends BaseAdapter {

	/**
	 * Static, so it is shared by every adapter instance and every row; while true, a play tap does
	 * nothing unless an animation is running.
	 */
	private  static boolean flag =false; //点击播放，flag改为true
	/**
	 * Read once in the constructor from the "userinfo" shared preference; it may be null, which
	 * getView checks before comparing user ids.
	 */
	private UserInfoModel uInfoModel;
	private Activity mActivity = null;
	/**
	 * Replaced by the constructor argument; getCount and getItem index straight into it.
	 */
	private List<FarminReminModle> list = new ArrayList<FarminReminModle>();
	/**
	 * At most one player exists at a time; it is released by a stop tap or by the handler and then
	 * set to null.
	 */
	public MediaPlayer mPlayer;
	OnCommentListener commentlistener;//评论listener
	ClickNumberListenter clickNumberListenter;//点击电话号码
	OnApplaudListenter applaudListenter;//点击赞listener
	onDelectListener listener;
	ClickMessageListener clickMessageListener; //点击事件
	/**
	 * 0x0400 equals 1024, the case that handleMessage handles.
	 */
	private static final int which = 0x0400;
	/**
	 * Drawable of the play icon that is currently animating; whether it is running decides if a
	 * play tap starts or stops playback.
	 */
	public AnimationDrawable animationDrawable = null;
	/**
	 * Stores the given list itself, so later changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	public RemindAdapter(Activity act, List<FarminReminModle> list) {
		super();
		this.mActivity = act;
		this.uInfoModel = StorageFactory.getInstance()
				.getSharedPreference(act).getDao("userinfo",
						UserInfoModel.class);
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
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids follow positions and move when items are inserted
		// or removed.
		return arg0;
	}

	/**
	 * Holds the views of one inflated row and is stored as the row's tag, so a recycled row skips
	 * the findViewById calls.
	 */
	public static class ViewHodler {
		public RemoteImageView img_userIcon;//用户提醒缩略图
		public LinearLayout layout;//提醒内容
		public TextView tv_title;//标题
		public TextView tv_date;
		public TextView tv_uploader; //创建者
		public TextView tv_useraddress; //创建者地址
		public ImageView iv_delete;
		public ImageView iv_applaud;//点赞
		public ImageView iv_comment;
		public TextView tv_uploaderNumber;
		public TextView tv_comment_count; //评论数
		public LinearLayout ll_commont;
	}
	/**
	 * Listeners are created again on every bind and capture the final position, so a tap always
	 * reports the position the row was last bound to.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {
		final ViewHodler holder;
		// Only a new row is inflated and looked up; a recycled row gets its holder back from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.farm_remind_adapter_items, null);
			holder = new ViewHodler();
			
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_time);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_descriptions);
			holder.tv_uploader = (TextView) convertView.findViewById(R.id.tv_uploader);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.tv_useraddress = (TextView) convertView.findViewById(R.id.tv_location);
			holder.iv_applaud = (ImageView) convertView.findViewById(R.id.iv_applaud);  //点赞的按钮。
			holder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);		
			holder.tv_uploaderNumber = (TextView) convertView.findViewById(R.id.tv_uploaderNumber); 
			holder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count); 
			holder.ll_commont = (LinearLayout) convertView.findViewById(R.id.ll_commont); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}
		

		//是当前用户：删除按钮显示，不是：删除按钮消失
		if(uInfoModel != null && !StringUtils.isEmpty2(uInfoModel.getUserId())&& uInfoModel.getUserId().equals(list.get(position).creatorId+"")){
			holder.iv_delete.setVisibility(View.VISIBLE);
		}else{
			holder.iv_delete.setVisibility(View.GONE);
		}
		// A count of 5 is shown as "(5)".
		holder.tv_comment_count.setText("("+list.get(position).commentCount+")");
		holder.tv_uploaderNumber.setText(list.get(position).userMobile);
		holder.tv_uploaderNumber.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(clickNumberListenter != null){
					clickNumberListenter.clickNumber(position);
				}
				
			}
		});
		String date = DateUtils.formatter(list.get(position).submitDateStr);
		holder.tv_date.setText(date);
		holder.tv_title.setText(list.get(position).title);
		holder.tv_useraddress.setText(list.get(position).userAddress);//设置地址
		if (!StringUtils.isEmpty(list.get(position).userName)) {   //设置用户名
			String username=list.get(position).userName;
			// A 7-character name shows its first 6 characters plus "..."; a name of exactly 6
			// characters also gets "..." appended.
			if(6<=username.length()){             //设置字符省略长度
				holder.tv_uploader.setText(username.substring(0, 6)+"...");
			}else{
				holder.tv_uploader.setText(username);
			}
		}
		// The type match ignores case, so "weatheralarm" also hides the comment area.
		if(!StringUtils.isEmpty(list.get(position).messageType) && "WeatherAlarm".equalsIgnoreCase(list.get(position).messageType)){
			
			holder.ll_commont.setVisibility(View.GONE);
		}else{
			
			holder.ll_commont.setVisibility(View.VISIBLE);
		}
		// isApplaud is boxed; when it is null the icon is left as it is.
		if(list != null && list.get(position).isApplaud != null){//点赞设置图标。
			if(list.get(position).isApplaud == 1){
				holder.iv_applaud.setImageResource(R.drawable.bt_clickedapplaud1);
			}else{
				holder.iv_applaud.setImageResource(R.drawable.bt_unclickedapplaud);
			}
		}
		
		holder.iv_comment.setImageResource(R.drawable.bt_comment);
		holder.iv_comment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A count of 199 still reaches the listener, while 200 or more only shows a toast.
				if(200<=list.get(position).commentCount){
					AlertUtils.showToast(mActivity, "评论已超出评论数目！！");
				}else{
					if(commentlistener != null){
						commentlistener.onComment(position);
					}
					
				}
			}
		});
		//删除
		holder.iv_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onDelect(position);
				}
				
			}
		});
		holder.iv_applaud.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The applaud callback is reached only when the network check passes.
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity,R.string.alert_dialog_net_fail);
				}else{
					if(applaudListenter != null){
						applaudListenter.onApplaud(position);
					}
				}
			}
		});
		// Recycled rows keep their old media block, so it is cleared before a new one is built;
		// without this, blocks would stack up.
		holder.layout.removeAllViews();
		if (list.get(position).contentLists.size() > 0) {
			View view = LayoutInflater.from(mActivity).inflate(
					R.layout.famer_remind_adapter_item_play, null);
			final TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
			final SoftReferenceImageView img_photo = (SoftReferenceImageView) view.findViewById(R.id.img_photo);
			final SoftReferenceImageView img_photo1 = (SoftReferenceImageView) view.findViewById(R.id.img_photo1);
			
			final LinearLayout ll_voice_play = (LinearLayout) view.findViewById(R.id.ll_voice_play);
			final LinearLayout ll_voice_play1 = (LinearLayout) view.findViewById(R.id.ll_voice_play1);
			final ImageView img_play = (ImageView) view.findViewById(R.id.iv_play);
			final ImageView img_play1 = (ImageView) view.findViewById(R.id.iv_play1);;
			// The counts decide which media views stay visible once the loop has seen the entries.
			int textCount = 0;
			int pictureCount = 0;
			int audioCount = 0;
		
			for (int i = 0; i < list.get(position).contentLists.size(); i++) {
				final FarmReminListModle modle = list.get(position).contentLists.get(i);
				if (modle.mediaType.equals("1")) {   //文字显示
					textCount++;
					// Spaces are removed before the length check; text longer than 200 characters
					// is cut to 200 plus "...", and the view also ends in an ellipsis after 10
					// lines.
					String tmpstr =  modle.description.replace(" ","");
					tv_message.setMaxLines(10);
					tv_message.setEllipsize(TextUtils.TruncateAt.END);
					if(tmpstr.length()>200){
						tv_message.setText(tmpstr.substring(0, 200)+"...");
					}else{
						tv_message.setText(tmpstr);
					}
					tv_message.setOnLongClickListener(new OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View v) {
							com.mellerex.njb.util.TextUtils.copyTextToClipBoard(mActivity, tv_message);
							// Returning false leaves the long press unconsumed after the text is
							// copied.
							return false;
						}
					});
					tv_message.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(clickMessageListener != null){
								clickMessageListener.clickMessage(position);
							}
						}
					});

				} else if (modle.mediaType.equals("2")) { //图片显示
					// Only the first two picture entries are shown; a third raises the count but
					// matches neither branch.
					pictureCount++;
					if (1 == pictureCount) {
						if(StringUtils.isEmpty2(modle.url)){
							img_photo.setVisibility(View.GONE);
						}else{							
							img_photo.setVisibility(View.VISIBLE);
							img_photo.setScaleType(ImageView.ScaleType.CENTER);
							img_photo.setImageUrlAndSaveLocal(modle.url,true, ImageView.ScaleType.CENTER_CROP);
							img_photo.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(StringUtils.isEmpty(modle.url)){
										Toast.show(mActivity, "图片地址获取失败！", 0);
									}else{
										// Opens ChangePictureActivity with the image url under
										// "check_file_path" and "only" under "change_typeId".
										Intent	intent = new Intent();
										intent.setClass(mActivity,
												ChangePictureActivity.class);
										intent.putExtra("check_file_path", modle.url);
										intent.putExtra("change_typeId","only");
										mActivity.startActivity(intent);
										
									}
								}
							});
							
						}
					} else if (2 == pictureCount) {
						if(StringUtils.isEmpty2(modle.url)){
							img_photo1.setVisibility(View.GONE);
						}else{
							img_photo1.setVisibility(View.VISIBLE);
							img_photo1.setScaleType(ImageView.ScaleType.CENTER);
							img_photo1.setImageUrlAndSaveLocal(modle.url,true, ImageView.ScaleType.CENTER_CROP);
							img_photo1.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
	
									if(StringUtils.isEmpty(modle.url)){
										Toast.show(mActivity, "图片地址获取失败！", 0);
									}else{
										Intent	intent = new Intent();
										intent.setClass(mActivity,
												ChangePictureActivity.class);
										intent.putExtra("check_file_path", modle.url);
										intent.putExtra("change_typeId","only");
										mActivity.startActivity(intent);
									}
								}
							});
							
						}
					
					}
				}else if ("3".equals(modle.mediaType)) { 
					// The first clip binds to img_play and the second to img_play1; further clips
					// are counted but get no button.
					audioCount++;
					if (1 == audioCount) {
						img_play.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// While flag is true, taps on any play button in any row are
								// ignored unless a clip is playing, so each branch below must
								// clear it or playback stays locked.
								if(!flag || (animationDrawable != null && animationDrawable.isRunning())){
									// Set before the network check, so each branch below that
									// finishes the tap must clear it again.
									flag=true;
									final String url=modle.url;	
									if (!NetIOUtils.isNetworkAvailable(mActivity)) {
										android.widget.Toast.makeText(mActivity, 
											R.string.alert_dialog_net_fail, android.widget.Toast.LENGTH_LONG).show();
										flag =false;
									
									}else if(animationDrawable != null && animationDrawable.isRunning()){
										// Because the animation and player are shared, a tap on
										// any play button while a clip runs stops that clip
										// instead of starting another.
										animationDrawable.stop();
										animationDrawable = null;
										if (mPlayer != null) {
											mPlayer.release();
											mPlayer = null;
										}
										img_play.setImageResource(R.drawable.yuyin_img);
										// Drops the pending end message so that it cannot later
										// release a player started afterwards.
										handler.removeMessages(which);
										flag =false;
									}else{
										// The drawable is cast to AnimationDrawable, so this
										// resource must be an animation list.
										img_play.setImageResource(R.drawable.chatto_voice_playing_list);
										animationDrawable = (AnimationDrawable)img_play.getDrawable();
										animationDrawable.start();
										// Stays 0 if setDataSource fails, so the end message below
										// then fires at once and resets the icon and flag.
										long recordTime =0;
										mPlayer = new MediaPlayer();
										try {
											mPlayer.setDataSource(url);
											// Prepared off the main thread; the end message is sent
											// once the clip starts, delayed by its duration.
											RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(handler, which, img_play));
											// The return skips the fallback message because
											// prepareAndPlay is handed its own end message.
											return;
										} catch (Exception e) {
											Log.e("", "播放失败");
										}
										
										Message msg = Message.obtain();
									    msg.what = which;
									    msg.obj = img_play;
									    handler.sendMessageDelayed(msg, recordTime);
										
									}
								
								}
							}
						});
						
					}
					else if (2 == audioCount) {	
						// Same start, stop and reset logic as the first clip, applied to
						// img_play1.
						img_play1.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								if(!flag || (animationDrawable != null && animationDrawable.isRunning())){
									flag=true;
									final String url=modle.url;	
									if (!NetIOUtils.isNetworkAvailable(mActivity)) {
										android.widget.Toast.makeText(mActivity, 
											R.string.alert_dialog_net_fail, android.widget.Toast.LENGTH_LONG).show();
										flag =false;
									
									}else if(animationDrawable != null && animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable = null;
										if (mPlayer != null) {
											mPlayer.release();
											mPlayer = null;
										}
										img_play1.setImageResource(R.drawable.yuyin_img);
										handler.removeMessages(which);
										flag =false;
									}else{
										img_play1.setImageResource(R.drawable.chatto_voice_playing_list);
										animationDrawable = (AnimationDrawable)img_play1.getDrawable();
										animationDrawable.start();
										long recordTime =0;
										mPlayer = new MediaPlayer();
										try {
											mPlayer.setDataSource(url);
											RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(handler, which, img_play1));
											return;
										} catch (Exception e) {
											Log.e("", "播放失败");
										}
										
										Message msg = Message.obtain();
									    msg.what = which;
									    msg.obj = img_play1;
									    handler.sendMessageDelayed(msg, recordTime);
										
									}
								
								}
							}
						});
				
					}
					
					
				}
				// These visibility checks run after every entry, so the state left after the last
				// entry is what is shown.
				if(textCount>0){
					tv_message.setVisibility(View.VISIBLE);
				}else{
					tv_message.setVisibility(View.GONE);
				}
				
				// With three clips the 2 <= branch shows both players, since only two are bound.
				if (audioCount <= 0) {
					ll_voice_play.setVisibility(View.GONE);
					ll_voice_play1.setVisibility(View.GONE);
				}else if(1 == audioCount){
					  ll_voice_play.setVisibility(View.VISIBLE);
					  ll_voice_play1.setVisibility(View.GONE);
				}else if(2 <= audioCount){
				      ll_voice_play.setVisibility(View.VISIBLE);
					  ll_voice_play1.setVisibility(View.VISIBLE);
				}
				
			}
			
			// The block is added even if no entry matched a type; its text and voice views are
			// then hidden by the checks above.
			holder.layout.addView(view);
		
		}
		return convertView;
	}

	/**
	 * 播放结束后停止动画并释放播放器
	 */
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Handler() binds to the looper of the thread that creates the adapter; msg.obj carries
		// the ImageView whose icon is to be reset.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Matches `which`, the code used by every end message this adapter sends.
			case 1024:
				if( animationDrawable !=null){
					// The icon reset happens only if the animation is still running; a stop tap
					// has already done it.
					if( animationDrawable.isRunning() ){
						((ImageView)msg.obj).setImageResource(R.drawable.yuyin_img);
						animationDrawable.stop();
						flag =false;
					}
				}
				// The player is released and the flag cleared even when the animation was
				// already stopped.
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				flag =false;
				
				break;
				
			}
		};
	};
	
	/**
	 * Receives the row position when the delete icon, shown only on the current user's own items,
	 * is tapped.
	 */
	public static interface onDelectListener{
		public void onDelect(int position);
	}
	/**
	 * Only one listener is kept; a new call replaces the old one and null turns the callback off.
	 */
	public void setOnDelectListener(onDelectListener listener){
		this.listener = listener;
	}
	/**
	 * 
	 * 评论接口的回调函数
	 */
	public static interface OnCommentListener{
		/**
		 * Called with the row position unless the entry already has 200 or more comments.
		 */
		public void onComment(int postion);
		
	}
	/**
	 * 设置评论的Listener
	 * @param listener
	 */
	public void setOnCommentListener(OnCommentListener listener){
		commentlistener = listener;
	}
	
	/**
	 * 查看全文接口
	 */
	public static interface ClickMessageListener{
		/**
		 * Called with the row position when the message text is tapped.
		 */
		public void clickMessage(int postion);
		
	}
	/**
	 * 设置查看全文的Listener
	 * @param listener
	 */
	public void setClickMessageListener(ClickMessageListener listener){
		this.clickMessageListener = listener;
	}
	
	
	/**
	 * 
	 * 点赞接口的回调函数
	 */
	public static interface OnApplaudListenter{
		/**
		 * Called with the row position only when the network is available.
		 */
		public void onApplaud(int postion);
		
	}
	/**
	 * 设置点赞的Listener
	 * @param applaudListenter
	 */
	public void setOnApplaudListenter(OnApplaudListenter applaudListenter){
		this.applaudListenter = applaudListenter;
	}
	
	
	/**
	 * 
	 *  点击Number接口的回调函数
	 */
	public static interface ClickNumberListenter{
		/**
		 * Called with the row position when the phone number is tapped.
		 */
		public void clickNumber(int position);
		
	}
	/**
	 * 设置点击Number的Listener
	 * @param clickNumberListenter
	 */
	public void setClickNumberListenter(ClickNumberListenter clickNumberListenter){
		this.clickNumberListenter = clickNumberListenter;
	}
	
	}
