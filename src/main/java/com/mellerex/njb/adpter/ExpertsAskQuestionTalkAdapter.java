/*
 * Binds a list of question-and-answer messages into a chat-style list, inflating a left or right
 * row layout according to whether the message is marked as the user's own. Each row shows
 * avatar-and-name headers, plain text, an optional quoted item, up to two voice clips and up to
 * four photos, and hides each part the record lacks. All rows share one MediaPlayer, one
 * AnimationDrawable and a static busy flag. A tap calls prepareAndStart, and a Handler message
 * sent after the clip's duration, or at once on an error, restores the icon and releases the
 * player. Tapping a quote either opens a detail screen directly or, through reqKnowledgeCata,
 * starts a background request whose listener opens the knowledge detail screen.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.experts_askanswer.ClassicQaDetailActivity;
import com.mellerex.njb.activity.newargicultural.KnowLedgeDetailAct;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.model.ExpertsAskDetails;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest2;
import com.mellerex.njb.task.NewArgKnowledgeTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.RoundImageView;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.utils.Log;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步问答详情列表适配器
 */
public class ExpertsAskQuestionTalkAdapter extends BaseAdapter {
	/**
	 * Backing list for every position. The constructor replaces this initial ArrayList with the
	 * caller's own list object, so setData appends into that same object.
	 */
	public List<ExpertsAskDetails> datalList =  new ArrayList<ExpertsAskDetails>();
	public Activity mActivity;
	/**
	 * ListView recycles rows per type index, so this must equal the number of distinct values
	 * getItemViewType returns (LEFT 0 and RIGHT 1). Each type index must also stay below this
	 * count.
	 */
	public int TYPE_COUNT = 2;
	private ImageLoader mImageLoader;
	/**
	 * View-type indices. They also choose the inflated layout: LEFT inflates talk_view_left and
	 * RIGHT inflates talk_view_right.
	 */
	private int LEFT = 0;
	private int RIGHT = 1;
	/**
	 * Message codes for end of playback. Left rows post which and right rows post which2. The code
	 * decides which idle icon the handler restores and which pending message a manual stop
	 * cancels.
	 */
	private static final int which = 1024;
	private static final int which2 = 1025;
	/**
	 * Animation of the clip now playing, shared by all rows. The click handlers read "non-null and
	 * running" as "a clip is in progress"; a stopped drawable left here counts as idle.
	 */
	public AnimationDrawable animationDrawable = null;
	/**
	 * The single active player. The prepare and error callbacks compare against it, so a player
	 * that was released or replaced is ignored.
	 */
	public MediaPlayer mPlayer;
	/**
	 * Static, so one busy state is shared by every adapter instance. It is true from a tap until
	 * the stop path, the network check or the handler clears it.
	 */
	private static boolean flag = false;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the adapter. Every message carries the row's voice ImageView in obj.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Left-row end of clip. Example: a 3000 ms clip prepares, onPrepared posts which with
			// a 3000 ms delay, and then this case resets the icon to yuyinleft, stops the
			// animation, releases the player and clears the flag.
			case which:{
				if(animationDrawable!=null){
					// The icon is reset only while the animation still runs. If a tap has already
					// stopped it, the stop path has already restored the icon and set the field to
					// null.
					if(animationDrawable.isRunning()){
						((ImageView)msg.obj).setImageResource(R.drawable.yuyinleft);
						animationDrawable.stop();
						flag=false;
					}
				}
				// Releasing frees the native player. Setting the field to null makes the next tap
				// build a fresh one, and any late callback from the old player then fails the mp
				// == mPlayer test.
				if(mPlayer!=null){
					mPlayer.release();
					mPlayer = null;
				};
				// Cleared unconditionally as well, so the error path, where the animation may not
				// be running, still lets the next tap through.
				flag=false;
			}

			break;
			// Same steps as the which case for right-side rows, restoring the yuyinright icon
			// instead.
			case which2:{
				if(animationDrawable!=null){
					if(animationDrawable.isRunning()){
						((ImageView)msg.obj).setImageResource(R.drawable.yuyinright);
						animationDrawable.stop();
						flag=false;
					}
				}
				if(mPlayer!=null){
					mPlayer.release();
					mPlayer = null;
				};
				flag=false;
			}
			break;
			}
		}
	};
	/**
	 * Stores the activity used for inflating, intents and toasts, keeps the given list by
	 * reference, and takes the shared ImageLoader instance used for the avatars.
	 */
	public ExpertsAskQuestionTalkAdapter(Activity act,List<ExpertsAskDetails> list){
		this.mActivity=act;
		this.datalList=list;
		this.mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * Appends only and does not notify the list, so the caller must call notifyDataSetChanged
	 * afterwards. A null argument fails inside addAll.
	 */
	public void setData(List<ExpertsAskDetails> list){
		datalList.addAll(list);
	}
	@Override
	public int getCount() {
		// Row count is the current backing-list size, so anything setData appends shows up after
		// the next notify.
		return datalList.size();
	}

	@Override
	public Object getItem(int position) {
		return datalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id. Appending with setData leaves existing positions and ids
		// unchanged.
		return position;
	}

	//定义两种不同的样式，自己在这里进行判断
	@Override
	public int getItemViewType(int position) {
		// Only isMe equal to 1 gives the RIGHT layout. Any other value, such as 0 or 2, gives
		// LEFT.
		return datalList.get(position).isMe==1?RIGHT:LEFT;
	}

	@Override
	public int getViewTypeCount() {
		// Fixed at 2 to match the two layouts chosen in getView.
		return TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every visible part is set again on each call, because a recycled row still carries the
		// visibility, text and listeners of whatever message it showed before.
		final ExpertsAskDetails details = datalList.get(position);
		final List<String> imgList = details.images;
		final List<String> audioList = details.audios;
		// ListView passes back only a convertView of the same type, so the holder cast below
		// always meets the layout of this branch.
		int type = getItemViewType(position);
		if(type==LEFT){
			// Final so that the click listeners created below can capture this row's holder.
			final ViewHolder viewHolder;
			//判断convertview是否为空
			if(convertView==null){
				viewHolder = new ViewHolder();
				//如果为空就加载布局，  第一个参数是布局文件id     第二个参数是加载到那个布局上
				convertView=LayoutInflater.from(mActivity).inflate(R.layout.talk_view_left,null);
				// Each child is looked up once when the row is inflated and kept in the holder, so
				// later binds of a recycled row skip findViewById.
				viewHolder.tv_tiem=(TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_name1=(TextView) convertView.findViewById(R.id.tv_name1);
				viewHolder.tv_name2=(TextView) convertView.findViewById(R.id.tv_name2);
				viewHolder.tv_name3=(TextView) convertView.findViewById(R.id.tv_name3);
				viewHolder.tv_name4=(TextView) convertView.findViewById(R.id.tv_name4);
				viewHolder.iv_head=(RoundImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.iv_head1=(RoundImageView) convertView.findViewById(R.id.imageView2);
				viewHolder.iv_head2=(RoundImageView) convertView.findViewById(R.id.imageView3);
				viewHolder.iv_head3=(RoundImageView) convertView.findViewById(R.id.imageView4);
				viewHolder.iv_head4=(RoundImageView) convertView.findViewById(R.id.imageView5);
				viewHolder.layout_photo=(LinearLayout) convertView.findViewById(R.id.layout_photo);
				viewHolder.photo1=(SoftReferenceImageView) convertView.findViewById(R.id.photo_1);
				viewHolder.photo2=(SoftReferenceImageView) convertView.findViewById(R.id.photo_2);
				viewHolder.photo3=(SoftReferenceImageView) convertView.findViewById(R.id.photo_3);
				viewHolder.photo4=(SoftReferenceImageView) convertView.findViewById(R.id.photo_4);
				viewHolder.ll_content=(LinearLayout) convertView.findViewById(R.id.ll_content);
				viewHolder.rl_image=(RelativeLayout) convertView.findViewById(R.id.rl_image);
				viewHolder.rl_quote=(RelativeLayout) convertView.findViewById(R.id.rl_quote);
				viewHolder.ll_quote=(LinearLayout) convertView.findViewById(R.id.ll_quote);
				viewHolder.yinyong_photo=(SoftReferenceImageView) convertView.findViewById(R.id.yinyong_photo);
				viewHolder.tv_quote_content=(TextView) convertView.findViewById(R.id.tv_quote_content);
				viewHolder.rl_yuyin=(RelativeLayout) convertView.findViewById(R.id.rl_yuyin);
				viewHolder.ll_yuyin=(LinearLayout) convertView.findViewById(R.id.ll_yuyin);
				viewHolder.iv_image=(ImageView) convertView.findViewById(R.id.iv_image);
				viewHolder.rl_yuyin2=(RelativeLayout) convertView.findViewById(R.id.rl_yuyin2);
				viewHolder.ll_yuyin2=(LinearLayout) convertView.findViewById(R.id.ll_yuyin2);
				viewHolder.iv_image2=(ImageView) convertView.findViewById(R.id.iv_image2);
				//把viewholder存起来
				convertView.setTag(viewHolder);
			}else{
				//如果不为空就直接拿出来
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The placeholder goes on first so a recycled row does not show the previous sender's
			// avatar while the loader fetches the new one. Five header avatars exist because each
			// block (text, photos, quote, first clip, second clip) has its own header.
			if(details.headIcon!=null){
				viewHolder.iv_head.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head1.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head2.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head3.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head4.setImageResource(R.drawable.touxiang_photo);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head1);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head2);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head3);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head4);
			}else{
				viewHolder.iv_head.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head1.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head2.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head3.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head4.setImageResource(R.drawable.touxiang_photo);
			}
			// The same name feeds all five headers. Judging by their visibility rules, tv_name
			// belongs to the text block, tv_name1 to photos, tv_name2 to the quote, and tv_name3
			// and tv_name4 to the two clips.
			if(!StringUtils.isEmpty(details.name)){
				viewHolder.tv_name.setText(details.name);
				viewHolder.tv_name1.setText(details.name);
				viewHolder.tv_name2.setText(details.name);
				viewHolder.tv_name3.setText(details.name);
				viewHolder.tv_name4.setText(details.name);
			}

			// The time is formatted with the pattern yyyy/MM/dd HH:mm, for example a time shown as
			// 2020/05/01 09:30.
			if(details.answerTime!=null){
				viewHolder.tv_tiem.setText(DateUtils.changeString(details.answerTime, "yyyy/MM/dd HH:mm"));
			}
			// A non-empty refId marks a quoting message. Its content is shown underlined inside
			// the quote block: content "abc" becomes "<u>abc</u>". Html.fromHtml also interprets
			// any tags already inside the content.
			if(!StringUtils.isEmpty(details.refId)){
				viewHolder.tv_name2.setVisibility(View.VISIBLE);
				viewHolder.rl_quote.setVisibility(View.VISIBLE);
				viewHolder.yinyong_photo.setVisibility(View.GONE);
				viewHolder.tv_quote_content.setText(Html.fromHtml("<u>" +details.content+"</u>"));
				// The listener is set again on each bind so it captures this row's details.
				viewHolder.ll_quote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						// Comparing against the literal keeps a null refType safe. "qa" opens the
						// classic QA screen with the refId and the string "true". "knowledge" goes
						// through reqKnowledgeCata. Any other type ignores the tap.
						if("qa".equals(details.refType)){
							intent.setClass(mActivity, ClassicQaDetailActivity.class);
							intent.putExtra("classId", details.refId);
							intent.putExtra("isaskquestion", "true");
							mActivity.startActivity(intent);
						} else if ("knowledge".equals(details.refType)) {
							reqKnowledgeCata(details.refId);
						}
					}
				});
			}else{
				viewHolder.rl_quote.setVisibility(View.GONE);
			}
			// The plain text bubble appears only for non-quoting messages with non-null content. A
			// quoting message already shows its content in the quote block, so the bubble and its
			// header are hidden.
			if(StringUtils.isEmpty(details.refId)&&details.content!=null){
				viewHolder.iv_head.setVisibility(View.VISIBLE);
				viewHolder.tv_name.setVisibility(View.VISIBLE);
				viewHolder.tv_content.setVisibility(View.VISIBLE);
				viewHolder.ll_content.setVisibility(View.VISIBLE);
				viewHolder.tv_content.setText(details.content);
			}else{
				viewHolder.ll_content.setVisibility(View.GONE);
				viewHolder.tv_content.setVisibility(View.GONE);
				viewHolder.iv_head.setVisibility(View.GONE);
				viewHolder.tv_name.setVisibility(View.GONE);
			}
			// This must run after the previous block because it overrides it. Empty content, or
			// content exactly equal to this fixed escaped string, hides the text bubble even when
			// the previous step showed it.
			if(StringUtils.isEmpty(details.content)||"\u3010\u8fd9\u6761\u6d88\u606f\u53ef\u80fd\u5305\u542b\u8bed\u97f3\uff0c\u8bf7\u66f4\u65b0\u519c\u6280\u5b9d\u6700\u65b0\u7248\u672c\u3011".equals(details.content)){
				viewHolder.ll_content.setVisibility(View.GONE);
				viewHolder.tv_content.setVisibility(View.GONE);
				viewHolder.iv_head.setVisibility(View.GONE);
				viewHolder.tv_name.setVisibility(View.GONE);
			}
			// The photo block and its header appear only for a non-empty image list. The per-slot
			// visibility is set further below.
			if(imgList!=null&&imgList.size()>0){
				viewHolder.layout_photo.setVisibility(View.VISIBLE);
				viewHolder.iv_head1.setVisibility(View.VISIBLE);
				viewHolder.tv_name1.setVisibility(View.VISIBLE);
			}else{
				viewHolder.layout_photo.setVisibility(View.GONE);
				viewHolder.iv_head1.setVisibility(View.GONE);
				viewHolder.tv_name1.setVisibility(View.GONE);
			}
			// Only sizes 0, 1 and 2 have a case. For any other size this switch changes no voice
			// view.
			if(audioList!=null){
				switch (audioList.size()) {
				case 0:
					viewHolder.tv_name3.setVisibility(View.GONE);
					viewHolder.tv_name4.setVisibility(View.GONE);
					viewHolder.rl_yuyin.setVisibility(View.GONE);
					viewHolder.rl_yuyin2.setVisibility(View.GONE);
					break;
				case 1:
					viewHolder.tv_name3.setVisibility(View.VISIBLE);
					viewHolder.tv_name4.setVisibility(View.GONE);
					viewHolder.rl_yuyin.setVisibility(View.VISIBLE);
					viewHolder.rl_yuyin2.setVisibility(View.GONE);
					// The flag, the shared animation and the shared player are checked and updated
					// together here, on the main thread, without further locking.
					viewHolder.ll_yuyin.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							// The shared flag blocks a second playback request until the first one
							// has finished or been cleared; a tap while a clip plays stops it.
							if(!flag || (animationDrawable!=null && animationDrawable.isRunning())){
								// Set before the network check. The check clears it again on
								// failure so that later taps are not blocked.
								flag =true;
								// Zero delay, so the catch block below delivers its end message at
								// once.
								long recordTime=0;
								final String url = audioList.get(0);
								if(!NetIOUtils.isNetworkAvailable(mActivity)){
									Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
									flag=false;
									return;
								}
								// A tap while any clip is animating only stops it and returns,
								// even when a different clip was tapped. Starting the tapped clip
								// then takes a second tap.
								if(animationDrawable!=null){
									if(animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable=null;
										if(mPlayer!=null){
											mPlayer.release();
											mPlayer = null;
										};
										viewHolder.iv_image.setImageResource(R.drawable.yuyinleft);
										// Cancels the pending end-of-clip message. Otherwise it
										// could fire later and stop a clip started after this one.
										handler.removeMessages(which);
										flag=false;
										return ;
									}
								}
								// The drawable must be an animation-list for the cast below to
								// succeed. Starting it after setImageResource animates the newly
								// set frames.
								viewHolder.iv_image.setImageResource(R.drawable.chatto_voice_playing_list);
								animationDrawable = (AnimationDrawable) viewHolder.iv_image.getDrawable();
								animationDrawable.start();
								// A fresh player for each playback. Earlier players are released
								// in the stop path or the handler.
								mPlayer = new MediaPlayer();
								try {
									// The player prepares in the background. The end message is
									// scheduled once it is prepared, or at once on an error.
									prepareAndStart(mPlayer, url, which, viewHolder.iv_image);
								} catch (Exception e) {
									// setDataSource can throw, for example on a malformed URL. The
									// same end message is then sent with zero delay, so the icon,
									// the player and the flag are reset the usual way.
									Log.e("", "播放失败");
									Message msg=Message.obtain();
									msg.what=which;
									msg.obj=viewHolder.iv_image;
									handler.sendMessageDelayed(msg, recordTime);
								}
							}

						}

					});
					break;
				case 2:
					viewHolder.tv_name3.setVisibility(View.VISIBLE);
					viewHolder.tv_name4.setVisibility(View.VISIBLE);
					viewHolder.rl_yuyin.setVisibility(View.VISIBLE);
					viewHolder.rl_yuyin2.setVisibility(View.VISIBLE);
					// First of two clips: it plays audioList entry 0 and animates iv_image.
					viewHolder.ll_yuyin.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							if(!flag || (animationDrawable!=null && animationDrawable.isRunning())){
								flag =true;
								long recordTime=0;
								final String url = audioList.get(0);
								if(!NetIOUtils.isNetworkAvailable(mActivity)){
									Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
									flag=false;
									return;
								}
								if(animationDrawable!=null){
									if(animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable=null;
										if(mPlayer!=null){
											mPlayer.release();
											mPlayer = null;
										};
										viewHolder.iv_image.setImageResource(R.drawable.yuyinleft);
										handler.removeMessages(which);
										flag=false;
										return ;
									}
								}
								viewHolder.iv_image.setImageResource(R.drawable.chatto_voice_playing_list);
								animationDrawable = (AnimationDrawable) viewHolder.iv_image.getDrawable();
								animationDrawable.start();
								mPlayer = new MediaPlayer();
								try {
									prepareAndStart(mPlayer, url, which, viewHolder.iv_image);
								} catch (Exception e) {
									Log.e("", "播放失败");
									Message msg=Message.obtain();
									msg.what=which;
									msg.obj=viewHolder.iv_image;
									handler.sendMessageDelayed(msg, recordTime);
								}
							}

						}
					});
					// Second clip: it plays audioList entry 1 and animates iv_image2. It posts the
					// same which code, so stopping either clip cancels the other's pending end
					// message.
					viewHolder.ll_yuyin2.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {
							if(!flag || (animationDrawable!=null && animationDrawable.isRunning())){
								flag =true;
								long recordTime=0;
								final String url = audioList.get(1);
								if(!NetIOUtils.isNetworkAvailable(mActivity)){
									Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
									flag=false;
									return;
								}
								if(animationDrawable!=null){
									if(animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable=null;
										if(mPlayer!=null){
											mPlayer.release();
											mPlayer = null;
										};
										viewHolder.iv_image2.setImageResource(R.drawable.yuyinleft);
										handler.removeMessages(which);
										flag=false;
										return ;
									}
								}
								viewHolder.iv_image2.setImageResource(R.drawable.chatto_voice_playing_list);
								animationDrawable = (AnimationDrawable) viewHolder.iv_image2.getDrawable();
								animationDrawable.start();
								mPlayer = new MediaPlayer();
								try {
									prepareAndStart(mPlayer, url, which, viewHolder.iv_image2);
								} catch (Exception e) {
									Log.e("", "播放失败");
									Message msg=Message.obtain();
									msg.what=which;
									msg.obj=viewHolder.iv_image2;
									handler.sendMessageDelayed(msg, recordTime);
								}
							}
						}

					});
					break;
				}
			}else{
				viewHolder.rl_yuyin.setVisibility(View.GONE);
				viewHolder.rl_yuyin2.setVisibility(View.GONE);
			}
			// The layout holds four photo slots, so only sizes 0 to 4 have a case. A null list
			// hides all four slots.
			if(imgList!=null){
				switch (imgList.size()) {
				case 0:
					viewHolder.photo1.setVisibility(View.GONE);
					viewHolder.photo2.setVisibility(View.GONE);
					viewHolder.photo3.setVisibility(View.GONE);
					viewHolder.photo4.setVisibility(View.GONE);
					break;
				case 1:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					// The tag is set on the photo view, not on convertView, so the holder stored
					// in the row tag is not overwritten.
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					// A tap opens ChangePictureActivity with the URL as check_file_path and
					// change_typeId set to "only". An empty URL shows a toast instead.
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setVisibility(View.GONE);
					viewHolder.photo3.setVisibility(View.GONE);
					viewHolder.photo4.setVisibility(View.GONE);
					break;
				// Two photos: slots 1 and 2 load entries 0 and 1, and slots 3 and 4 are hidden so
				// a recycled row shows no stale images.
				case 2:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					viewHolder.photo2.setVisibility(View.VISIBLE);
					viewHolder.photo2.setImageUrlAndSaveLocal(imgList.get(1), true, ImageView.ScaleType.CENTER);
					viewHolder.photo3.setVisibility(View.GONE);
					viewHolder.photo4.setVisibility(View.GONE);
					// Each slot's listener reads its own index when tapped, so the tap opens the
					// photo at that slot's index.
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(1))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(1));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					break;
				// Three photos: slots 1 to 3 load entries 0 to 2, and slot 4 is hidden.
				case 3:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					viewHolder.photo2.setVisibility(View.VISIBLE);
					viewHolder.photo2.setImageUrlAndSaveLocal(imgList.get(1), true, ImageView.ScaleType.CENTER);
					viewHolder.photo3.setVisibility(View.VISIBLE);
					viewHolder.photo3.setImageUrlAndSaveLocal(imgList.get(2), true, ImageView.ScaleType.CENTER);
					viewHolder.photo4.setVisibility(View.GONE);
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(1))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(1));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(2))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(2));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					break;
				// Four photos: every slot is visible and slot n loads entry n-1.
				case 4:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					viewHolder.photo2.setVisibility(View.VISIBLE);
					viewHolder.photo2.setImageUrlAndSaveLocal(imgList.get(1), true, ImageView.ScaleType.CENTER);
					viewHolder.photo3.setVisibility(View.VISIBLE);
					viewHolder.photo3.setImageUrlAndSaveLocal(imgList.get(2), true, ImageView.ScaleType.CENTER);
					viewHolder.photo4.setVisibility(View.VISIBLE);
					viewHolder.photo4.setImageUrlAndSaveLocal(imgList.get(3), true, ImageView.ScaleType.CENTER);
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(1))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(1));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(2))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(2));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					// The fourth slot opens entry 3, the last index the layout can show.
					viewHolder.photo4.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(3))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(3));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					break;
				}
			}else{
				viewHolder.photo1.setVisibility(View.GONE);
				viewHolder.photo2.setVisibility(View.GONE);
				viewHolder.photo3.setVisibility(View.GONE);
				viewHolder.photo4.setVisibility(View.GONE);
			}
		}else{
			// Mirrors the left branch with the talk_view_right layout. The voice paths post which2
			// and restore yuyinright. The steps run in a slightly different order, but each one
			// sets separate views, apart from the content override that must follow the content
			// block.
			final ViewHolder viewHolder;
			//判断convertview是否为空
			if(convertView==null){
				viewHolder = new ViewHolder();
				//如果为空就加载布局，  第一个参数是布局文件id     第二个参数是加载到那个布局上
				convertView=LayoutInflater.from(mActivity).inflate(R.layout.talk_view_right, null);
				viewHolder.tv_tiem=(TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_name1=(TextView) convertView.findViewById(R.id.tv_name1);
				viewHolder.tv_name2=(TextView) convertView.findViewById(R.id.tv_name2);
				viewHolder.tv_name3=(TextView) convertView.findViewById(R.id.tv_name3);
				viewHolder.tv_name4=(TextView) convertView.findViewById(R.id.tv_name4);
				viewHolder.iv_head=(RoundImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.iv_head1=(RoundImageView) convertView.findViewById(R.id.imageView2);
				viewHolder.iv_head2=(RoundImageView) convertView.findViewById(R.id.imageView3);
				viewHolder.iv_head3=(RoundImageView) convertView.findViewById(R.id.imageView4);
				viewHolder.iv_head4=(RoundImageView) convertView.findViewById(R.id.imageView5);
				viewHolder.layout_photo=(LinearLayout) convertView.findViewById(R.id.layout_photo);
				viewHolder.photo1=(SoftReferenceImageView) convertView.findViewById(R.id.photo_1);
				viewHolder.photo2=(SoftReferenceImageView) convertView.findViewById(R.id.photo_2);
				viewHolder.photo3=(SoftReferenceImageView) convertView.findViewById(R.id.photo_3);
				viewHolder.photo4=(SoftReferenceImageView) convertView.findViewById(R.id.photo_4);
				viewHolder.ll_content=(LinearLayout) convertView.findViewById(R.id.ll_content);
				viewHolder.rl_image=(RelativeLayout) convertView.findViewById(R.id.rl_image);
				viewHolder.rl_quote=(RelativeLayout) convertView.findViewById(R.id.rl_quote);
				viewHolder.ll_quote=(LinearLayout) convertView.findViewById(R.id.ll_quote);
				viewHolder.yinyong_photo=(SoftReferenceImageView) convertView.findViewById(R.id.yinyong_photo);
				viewHolder.tv_quote_content=(TextView) convertView.findViewById(R.id.tv_quote_content);
				viewHolder.rl_yuyin=(RelativeLayout) convertView.findViewById(R.id.rl_yuyin);
				viewHolder.ll_yuyin=(LinearLayout) convertView.findViewById(R.id.ll_yuyin);
				viewHolder.iv_image=(ImageView) convertView.findViewById(R.id.iv_image);
				viewHolder.rl_yuyin2=(RelativeLayout) convertView.findViewById(R.id.rl_yuyin2);
				viewHolder.ll_yuyin2=(LinearLayout) convertView.findViewById(R.id.ll_yuyin2);
				viewHolder.iv_image2=(ImageView) convertView.findViewById(R.id.iv_image2);
				//把viewholder存起来
				convertView.setTag(viewHolder);
			}else{
				//如果不为空就直接拿出来
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Placeholder first, then the async load, so recycled rows do not flash another
			// sender's avatar.
			if(details.headIcon!=null){
				viewHolder.iv_head.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head1.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head2.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head3.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head4.setImageResource(R.drawable.touxiang_photo);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head1);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head2);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head3);
				mImageLoader.displayImage(details.headIcon, viewHolder.iv_head4);
			}else{
				viewHolder.iv_head.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head1.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head2.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head3.setImageResource(R.drawable.touxiang_photo);
				viewHolder.iv_head4.setImageResource(R.drawable.touxiang_photo);
			}
			if(!StringUtils.isEmpty(details.name)){
				viewHolder.tv_name.setText(details.name);
				viewHolder.tv_name1.setText(details.name);
				viewHolder.tv_name2.setText(details.name);
				viewHolder.tv_name3.setText(details.name);
				viewHolder.tv_name4.setText(details.name);
			}
			// The text bubble appears only for non-quoting messages with non-null content. The
			// quote block otherwise carries the text.
			if(StringUtils.isEmpty(details.refId)&&details.content!=null){
				viewHolder.iv_head.setVisibility(View.VISIBLE);
				viewHolder.tv_name.setVisibility(View.VISIBLE);
				viewHolder.tv_content.setVisibility(View.VISIBLE);
				viewHolder.ll_content.setVisibility(View.VISIBLE);
				viewHolder.tv_content.setText(details.content);
			}else{
				viewHolder.ll_content.setVisibility(View.GONE);
				viewHolder.tv_content.setVisibility(View.GONE);
				viewHolder.iv_head.setVisibility(View.GONE);
				viewHolder.tv_name.setVisibility(View.GONE);
			}
			// Runs after the bubble step and overrides it for empty content or content exactly
			// equal to the fixed escaped string.
			if(StringUtils.isEmpty(details.content)||"\u3010\u8fd9\u6761\u6d88\u606f\u53ef\u80fd\u5305\u542b\u8bed\u97f3\uff0c\u8bf7\u66f4\u65b0\u519c\u6280\u5b9d\u6700\u65b0\u7248\u672c\u3011".equals(details.content)){
				viewHolder.ll_content.setVisibility(View.GONE);
				viewHolder.tv_content.setVisibility(View.GONE);
				viewHolder.iv_head.setVisibility(View.GONE);
				viewHolder.tv_name.setVisibility(View.GONE);
			}
			if(details.answerTime!=null){
				viewHolder.tv_tiem.setText(DateUtils.changeString(details.answerTime, "yyyy/MM/dd HH:mm"));
			}
			// The quote block shows the underlined content. The listener routes "qa" and
			// "knowledge" references as in the left branch.
			if(!StringUtils.isEmpty(details.refId)){
				viewHolder.rl_quote.setVisibility(View.VISIBLE);
				viewHolder.tv_name2.setVisibility(View.VISIBLE);
				viewHolder.yinyong_photo.setVisibility(View.GONE);
				viewHolder.tv_quote_content.setText(Html.fromHtml("<u>" +details.content+"</u>"));
				viewHolder.ll_quote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						if("qa".equals(details.refType)){
							intent.setClass(mActivity, ClassicQaDetailActivity.class);
							intent.putExtra("classId", details.refId);
							intent.putExtra("isaskquestion", "true");
							mActivity.startActivity(intent);
						} else if ("knowledge".equals(details.refType)) {
							reqKnowledgeCata(details.refId);
						}

					}
				});
			}else{
				viewHolder.rl_quote.setVisibility(View.GONE);
			}
			if(imgList!=null&&imgList.size()>0){
				viewHolder.layout_photo.setVisibility(View.VISIBLE);
				viewHolder.iv_head1.setVisibility(View.VISIBLE);
				viewHolder.tv_name1.setVisibility(View.VISIBLE);
			}else{
				viewHolder.layout_photo.setVisibility(View.GONE);
				viewHolder.iv_head1.setVisibility(View.GONE);
				viewHolder.tv_name1.setVisibility(View.GONE);
			}
			// Only sizes 0, 1 and 2 have a case. A null audio list hides both voice blocks.
			if(audioList!=null){
				switch (audioList.size()) {
				case 0:
					viewHolder.tv_name3.setVisibility(View.GONE);
					viewHolder.tv_name4.setVisibility(View.GONE);
					viewHolder.rl_yuyin.setVisibility(View.GONE);
					viewHolder.rl_yuyin2.setVisibility(View.GONE);
					break;
				case 1:
					viewHolder.tv_name3.setVisibility(View.VISIBLE);
					viewHolder.tv_name4.setVisibility(View.GONE);
					viewHolder.rl_yuyin.setVisibility(View.VISIBLE);
					viewHolder.rl_yuyin2.setVisibility(View.GONE);
					// Same toggle logic as the left rows, but it posts which2, so the handler
					// restores the right-side idle icon.
					viewHolder.ll_yuyin.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {
							if(!flag || (animationDrawable!=null && animationDrawable.isRunning())){
								flag =true;
								long recordTime=0;
								final String url = audioList.get(0);
								if(!NetIOUtils.isNetworkAvailable(mActivity)){
									Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
									flag=false;
									return;
								}
								if(animationDrawable!=null){
									if(animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable=null;
										if(mPlayer!=null){
											mPlayer.release();
											mPlayer = null;
										};
										viewHolder.iv_image.setImageResource(R.drawable.yuyinright);
										// Removes the pending which2 message so a late delivery
										// cannot interrupt a clip started afterwards.
										handler.removeMessages(which2);
										flag=false;
										return ;
									}
								}
								viewHolder.iv_image.setImageResource(R.drawable.chatto_voice_playing_list);
								animationDrawable = (AnimationDrawable) viewHolder.iv_image.getDrawable();
								animationDrawable.start();
								mPlayer = new MediaPlayer();
								try {
									// The which2 code tells the end handler to restore yuyinright
									// on this ImageView.
									prepareAndStart(mPlayer, url, which2, viewHolder.iv_image);
								} catch (Exception e) {
									Log.e("", "播放失败");
									Message msg=Message.obtain();
									msg.what=which2;
									msg.obj=viewHolder.iv_image;
									handler.sendMessageDelayed(msg, recordTime);
								}
							}

						}});
					break;
				case 2:
					viewHolder.tv_name3.setVisibility(View.VISIBLE);
					viewHolder.tv_name4.setVisibility(View.VISIBLE);
					viewHolder.rl_yuyin.setVisibility(View.VISIBLE);
					viewHolder.rl_yuyin2.setVisibility(View.VISIBLE);
					viewHolder.ll_yuyin.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {

							if(!flag || (animationDrawable!=null && animationDrawable.isRunning())){
								flag =true;
								long recordTime=0;
								final String url = audioList.get(0);
								if(!NetIOUtils.isNetworkAvailable(mActivity)){
									Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
									flag=false;
									return;
								}
								if(animationDrawable!=null){
									if(animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable=null;
										if(mPlayer!=null){
											mPlayer.release();
											mPlayer = null;
										};
										viewHolder.iv_image.setImageResource(R.drawable.yuyinright);
										handler.removeMessages(which2);
										flag=false;
										return ;
									}
								}
								viewHolder.iv_image.setImageResource(R.drawable.chatto_voice_playing_list);
								animationDrawable = (AnimationDrawable) viewHolder.iv_image.getDrawable();
								animationDrawable.start();
								mPlayer = new MediaPlayer();
								try {
									prepareAndStart(mPlayer, url, which2, viewHolder.iv_image);
								} catch (Exception e) {
									Log.e("", "播放失败");
									Message msg=Message.obtain();
									msg.what=which2;
									msg.obj=viewHolder.iv_image;
									handler.sendMessageDelayed(msg, recordTime);
								}
							}
						}});
					// Second clip of a right row: it plays entry 1 on iv_image2 and shares which2
					// with the first clip.
					viewHolder.ll_yuyin2.setOnClickListener(new View.OnClickListener(){


						@Override
						public void onClick(View arg0) {
							if(!flag || (animationDrawable!=null && animationDrawable.isRunning())){
								flag =true;
								long recordTime=0;
								final String url = audioList.get(1);
								if(!NetIOUtils.isNetworkAvailable(mActivity)){
									Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
									flag=false;
									return;
								}
								if(animationDrawable!=null){
									if(animationDrawable.isRunning()){
										animationDrawable.stop();
										animationDrawable=null;
										if(mPlayer!=null){
											mPlayer.release();
											mPlayer = null;
										};
										viewHolder.iv_image2.setImageResource(R.drawable.yuyinright);
										handler.removeMessages(which2);
										flag=false;
										return ;
									}
								}
								viewHolder.iv_image2.setImageResource(R.drawable.chatto_voice_playing_list);
								animationDrawable = (AnimationDrawable) viewHolder.iv_image2.getDrawable();
								animationDrawable.start();
								mPlayer = new MediaPlayer();
								try {
									prepareAndStart(mPlayer, url, which2, viewHolder.iv_image2);
								} catch (Exception e) {
									Log.e("", "播放失败");
									Message msg=Message.obtain();
									msg.what=which2;
									msg.obj=viewHolder.iv_image2;
									handler.sendMessageDelayed(msg, recordTime);
								}
							}
						}});
					break;
				}
			}else{
				viewHolder.rl_yuyin.setVisibility(View.GONE);
				viewHolder.rl_yuyin2.setVisibility(View.GONE);
			}
			// Four slots at most. Each shown slot loads and opens the entry at its own index.
			if(imgList!=null){
				switch (imgList.size()) {
				case 0:
					viewHolder.photo1.setVisibility(View.GONE);
					viewHolder.photo2.setVisibility(View.GONE);
					viewHolder.photo3.setVisibility(View.GONE);
					viewHolder.photo4.setVisibility(View.GONE);
					break;
				case 1:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					// An empty URL produces a toast instead of opening the picture screen.
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setVisibility(View.GONE);
					viewHolder.photo3.setVisibility(View.GONE);
					viewHolder.photo4.setVisibility(View.GONE);
					break;
				case 2:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					viewHolder.photo2.setVisibility(View.VISIBLE);
					viewHolder.photo2.setImageUrlAndSaveLocal(imgList.get(1), true, ImageView.ScaleType.CENTER);
					viewHolder.photo3.setVisibility(View.GONE);
					viewHolder.photo4.setVisibility(View.GONE);
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(1))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(1));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					break;
				case 3:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					viewHolder.photo2.setVisibility(View.VISIBLE);
					viewHolder.photo2.setImageUrlAndSaveLocal(imgList.get(1), true, ImageView.ScaleType.CENTER);
					viewHolder.photo3.setVisibility(View.VISIBLE);
					viewHolder.photo3.setImageUrlAndSaveLocal(imgList.get(2), true, ImageView.ScaleType.CENTER);
					viewHolder.photo4.setVisibility(View.GONE);
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(1))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(1));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(2))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(2));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					break;
				// All four slots are filled in order from entries 0 to 3.
				case 4:
					viewHolder.photo1.setVisibility(View.VISIBLE);
					viewHolder.photo1.setTag(imgList.get(0));
					viewHolder.photo1.setImageUrlAndSaveLocal(imgList.get(0), true, ImageView.ScaleType.CENTER);
					viewHolder.photo2.setVisibility(View.VISIBLE);
					viewHolder.photo2.setImageUrlAndSaveLocal(imgList.get(1), true, ImageView.ScaleType.CENTER);
					viewHolder.photo3.setVisibility(View.VISIBLE);
					viewHolder.photo3.setImageUrlAndSaveLocal(imgList.get(2), true, ImageView.ScaleType.CENTER);
					viewHolder.photo4.setVisibility(View.VISIBLE);
					viewHolder.photo4.setImageUrlAndSaveLocal(imgList.get(3), true, ImageView.ScaleType.CENTER);
					viewHolder.photo1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(0))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(0));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(1))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(1));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(2))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(2));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					viewHolder.photo4.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (StringUtils.isEmpty(imgList.get(3))) {
								com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", 0);
								return;
							}
							Intent intent = new Intent();
							intent.setClass(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									imgList.get(3));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					}) ;
					break;
				}
			}else{
				viewHolder.photo1.setVisibility(View.GONE);
				viewHolder.photo2.setVisibility(View.GONE);
				viewHolder.photo3.setVisibility(View.GONE);
				viewHolder.photo4.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	/**
	 * Prepares the player in the background and starts it when ready. The end message is then
	 * scheduled for the clip's duration, or sent at once if the player reports an error.
	 */
	private void prepareAndStart(MediaPlayer player, String url, final int what, final ImageView view) throws Exception {
		// The listeners are set before prepareAsync so the prepared or error callback cannot fire
		// before they exist.
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// A user stop, or a newer tap, has released or replaced the shared player before
				// preparation finished. Example: tap clip A, tap again to stop it, and A's late
				// onPrepared sees mPlayer null and does nothing.
				if (mp != mPlayer) {
					return;
				}
				mp.start();
				// Scheduled for the clip's length in milliseconds. If the duration is unknown and
				// negative, sendMessageDelayed treats the delay as zero and the end handling runs
				// at once.
				Message msg=Message.obtain();
				msg.what=what;
				msg.obj=view;
				//获取音频时长
				// getDuration returns milliseconds, which matches this delay.
				handler.sendMessageDelayed(msg, mp.getDuration());
			}
		});
		// Returning true marks the error as handled, so MediaPlayer does not go on to call a
		// completion listener.
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int whatErr, int extra) {
				// Only the current player may end playback. The scheduled end message is removed
				// and a fresh one is sent at once, so the icon and flag reset without waiting.
				if (mp == mPlayer) {
					handler.removeMessages(what);
					Message msg=Message.obtain();
					msg.what=what;
					msg.obj=view;
					handler.sendMessage(msg);
				}
				return true;
			}
		});
		// setDataSource can throw. The method declares Exception, so the caller's catch runs its
		// zero-delay end message.
		player.setDataSource(url);
		player.prepareAsync();
	}
	/**
	 * One holder per inflated row, stored as the row's tag. Some fields, such as rl_image and
	 * rl_yuyin2's parent layouts, exist only because both layouts declare them.
	 */
	class ViewHolder{
		TextView tv_tiem,tv_content,tv_quote_content;
		TextView tv_name,tv_name1,tv_name2,tv_name3,tv_name4;
		RoundImageView iv_head,iv_head1,iv_head2,iv_head3,iv_head4;
		LinearLayout layout_photo,ll_content,ll_quote,ll_yuyin,ll_yuyin2;
		SoftReferenceImageView yinyong_photo,photo1,photo2,photo3,photo4;
		RelativeLayout rl_image,rl_quote,rl_yuyin,rl_yuyin2;
		ImageView iv_image,iv_image2;
	}

	/**
	 * Builds a request for one item id with type -1, page 0 and page size 10, then runs the task
	 * with the request's string form. The result arrives asynchronously in
	 * onTaskKnowCataListListener.
	 */
	public void reqKnowledgeCata(String rid) {
		ArgKnowledgeRequest2 req = new ArgKnowledgeRequest2();
		req.id=rid;
		// initBaseParams receives the activity before the type and paging setters run, which set
		// the remaining parameters.
		req.initBaseParams(mActivity);
		req.setType(-1);
		req.setPageNo(0);
		req.setPageSize(10);
		NewArgKnowledgeTask2 requestTask = new NewArgKnowledgeTask2(mActivity);
		requestTask.setListener(onTaskKnowCataListListener); // 设置后台任务完成后通知接受者
		// 提交后台任务，用于执行向服务器请求数据操作
		requestTask.execute(req.toString());
	}
	/**
	 * One listener instance serves every knowledge request this adapter starts. Only onPostExecute
	 * acts, and both other callbacks are empty.
	 */
	private OnTaskStatusListener<ArgKnowledgeModel2> onTaskKnowCataListListener = new OnTaskStatusListener<ArgKnowledgeModel2>() {

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onPostExecute(ArgKnowledgeModel2 result) {

			// A result that fails Utils.isOK is dropped without any message. A passing result with
			// no entries shows a "request failed" toast.
			if (Utils.isOK(result)) {
				KnowledgeModel2 argKnowledgeModel = new KnowledgeModel2();
				if (result.knowledgeLists != null && result.knowledgeLists.size() > 0) {
					// Only the first entry is used. The placeholder model created above is
					// replaced before use.
					argKnowledgeModel = result.knowledgeLists.get(0);
					Intent intent = new Intent();
					intent.setClass(mActivity, KnowLedgeDetailAct.class);
					Bundle bundle = new Bundle();
					// Passed as a Serializable extra under knowledge_detail, which the detail
					// screen reads back under the same key.
					bundle.putSerializable("knowledge_detail",
							argKnowledgeModel);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}else{
					AlertUtils.showToast(mActivity, "请求失败");
				}
			}
		}
	};
}
