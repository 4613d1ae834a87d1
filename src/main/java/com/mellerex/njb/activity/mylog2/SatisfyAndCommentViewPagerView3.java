/*
 * Shows, inside the log detail screen, a two-tab panel holding a satisfaction list and a comment
 * list, both filled once from the host activity's item when the view is built. Each constructor
 * inflates the layout, looks up its views, fills the satisfaction ListView through satifyAdapter,
 * stretches that list to its full content height, builds one row per comment into ll_comment_list,
 * and then wires the tab clicks to setSelectView. Voice comments get a play bubble whose
 * c_ItemClickListener2 starts a MediaPlayer and a frame animation. playerIsUse,
 * c_animationDrawable, c_lastIv and mPlayer are shared by that listener, the STOP_PLAY handling in
 * c_mHandler and onDetachedFromWindow, so a tap on another bubble is ignored while one clip is
 * playing.
 */
package com.mellerex.njb.activity.mylog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.remind.RemindDetailActivity;
import com.mellerex.njb.model.ServiceFeedbackDetailItem;
import com.mellerex.njb.model.ServiceFeedbackDetailItem.Comment;
import com.mellerex.njb.model.ServiceFeedbackDetailItem.Evaluation;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.RoundCommonImageViewLoading;
import com.mellerex.njb.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 日志详情界面 自定义view 满意度 评论界面
 */
@SuppressLint("NewApi")
public class SatisfyAndCommentViewPagerView3 extends LinearLayout implements OnClickListener {

	/**
	 * Host activity, taken from the constructor's context; the view reads its item and uses it for
	 * inflating, toasts and resources.
	 */
	LogDetailActivity2016_4 mActivity;
	LinearLayout mainView;

	LinearLayout ll_satify; // 满意度
	LinearLayout ll_comment; // 评论
	ListView lv_saticy;
	LinearLayout ll_comment_list; // 日志评论列表

	ImageView iv_satify; // 满意度btn
	ImageView iv_satify_button;
	ImageView iv_comment; // 评论btn
	ImageView iv_comment_button;

	/**
	 * Read once in init. Both evaluationLists and commentLists must be non-null, since init and
	 * the adapters call size() on them directly.
	 */
	ServiceFeedbackDetailItem detailItem;

	RoundCommonImageViewLoading vl;

	public SatisfyAndCommentViewPagerView3(Context context) {
		super(context);
		getView(context);
	}

	public SatisfyAndCommentViewPagerView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public SatisfyAndCommentViewPagerView3(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	private void getView(Context context) {
		// The cast throws ClassCastException if this view is created with any other kind of
		// context.
		mActivity = (LogDetailActivity2016_4) context;
		// Because this view is passed as the root, the inflated views are attached under it and
		// inflate returns this same view, so mainView is this view.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.view_satisfies_and_comments3, this);
		// 初始化
		findView();
		// init has to run after findView because it uses lv_saticy, iv_comment_button and
		// ll_comment_list.
		init();
		setListener();
	}

	private void findView() {
		ll_satify = (LinearLayout) mainView.findViewById(R.id.ll_satify);
		ll_comment = (LinearLayout) mainView.findViewById(R.id.ll_comment);
		lv_saticy = (ListView) mainView.findViewById(R.id.lv_saticy);
		ll_comment_list = (LinearLayout) mainView
				.findViewById(R.id.ll_comment_list);
		iv_satify = (ImageView) mainView.findViewById(R.id.iv_satify);
		iv_satify_button = (ImageView) mainView
				.findViewById(R.id.iv_satify_button);
		iv_comment = (ImageView) mainView.findViewById(R.id.iv_comment);
		iv_comment_button = (ImageView) mainView
				.findViewById(R.id.iv_comment_button);
	}

	private void init() {
		detailItem = mActivity.item;
		// One slot per comment, indexed by comment position. Only voice comments fill their slot,
		// so text comments leave null entries, which STOP_PLAY checks for.
		c_imageViewList = new ImageView[detailItem.commentLists.size()];
		vl = new RoundCommonImageViewLoading(mActivity);

		// 默认显示满意度列表
		iv_comment_button.setVisibility(View.INVISIBLE);
		// The adapter must be set before the height helper runs, because the helper returns early
		// when the list has no adapter.
		lv_saticy.setAdapter(satifyAdapter);
		// Gives the list a fixed height that fits every row, so all evaluations show at once
		// instead of scrolling inside the list.
		setListViewHeightBasedOnChildren(lv_saticy);
		satifyAdapter.notifyDataSetChanged();

		initCommontView();
	}

	/**
	 * Adds up the natural height of every row plus the dividers between them. For example, 3 rows
	 * of 100px with a 2px divider give 300 + 2*2 = 304px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Passing a null convertView makes the adapter inflate and bind a new row for every
			// position, just so it can be measured.
			View listItem = listAdapter.getView(i, null, listView);

			// measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so each row reports
			// the height its content wants.
			listItem.measure(0, 0); // 计算子项View 的宽高

			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Only count-1 dividers are added, because dividers sit between rows and not after the
		// last one.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	private void setListener() {
		ll_satify.setOnClickListener(this);
		ll_comment.setOnClickListener(this);
		iv_satify.setOnClickListener(this);
		iv_comment.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The tab container and its icon share a case, so tapping anywhere on a tab switches to
		// it.
		switch (v.getId()) {
		case R.id.ll_satify:
		case R.id.iv_satify:
			iv_satify.setBackgroundResource(R.drawable.iv_log_detail_satify_on);
			iv_comment
					.setBackgroundResource(R.drawable.iv_log_detail_comment_off);
			setSelectView(0);
			break;
		case R.id.ll_comment:
		case R.id.iv_comment:
			iv_satify.setBackgroundResource(R.drawable.iv_log_detail_satify_off);
			iv_comment
					.setBackgroundResource(R.drawable.iv_log_detail_comment_on);
			setSelectView(1);
			break;
		}
	}

	/**
	 * 动态初始化评论view
	 */
	private void initCommontView() {
		// The rows are inflated straight into a LinearLayout rather than an adapter, so every
		// comment gets its own permanent row, added in list order.
		for (int i = 0; i < detailItem.commentLists.size(); i++) {
			LinearLayout line = (LinearLayout) LayoutInflater.from(mActivity)
					.inflate(R.layout.lv_item_comment, null);

			RoundImageView iv_img = (RoundImageView) line
					.findViewById(R.id.iv_img);
			TextView tv_name = (TextView) line.findViewById(R.id.tv_name);
			TextView tv_datetime = (TextView) line
					.findViewById(R.id.tv_datetime);
			LinearLayout ll_comment_content = (LinearLayout) line
					.findViewById(R.id.ll_comment_content);

			Comment item = detailItem.commentLists.get(i);

			// The name falls back from realName to creator. If both are empty, the layout's own
			// text stays.
			if (!StringUtils.isEmpty(item.realName)
					|| !StringUtils.isEmpty(item.creator)) {
				tv_name.setText(StringUtils.isEmpty(item.realName) ? item.creator
						: item.realName);
			}
			if (!StringUtils.isEmpty(item.userHeadIconUrl)) {
				ImageLoader.getInstance().displayImage(item.userHeadIconUrl,
						iv_img, vl);
			} else {
				// The loader is still called, with an empty URI, and the default head picture is
				// then set as the view's background.
				ImageLoader.getInstance().displayImage("", iv_img, vl);
				iv_img.setBackgroundResource(R.drawable.gerentouxiang);
			}
			if (!StringUtils.isEmpty(item.createTime)) {
				String dateTime = DateUtils.formatDate(item.createTime);

				// The date is filled only when the formatted text splits on spaces into exactly
				// two parts, date and time. Otherwise the row keeps its layout default.
				if (dateTime.split(" ").length == 2) {
					String simpledate = DateUtils
							.formatDateToSimple(dateTime.split(" ")[0]);
					String chineseDate = DateUtils
							.formatDateToChineseDate(simpledate);
					// Everything up to and including the year character is dropped, so the year is
					// not shown.
					if (chineseDate.contains("年"))
						chineseDate = chineseDate.substring(
								chineseDate.indexOf("年") + 1,
								chineseDate.length());

					String str_time = dateTime.split(" ")[1];
					String time = "";
					// Only a time with three colon-separated fields is shortened. For example,
					// "14:05:30" has its last colon at index 5, which gives "14:05". Any other
					// form leaves the time empty.
					if (str_time != null && str_time.split(":").length == 3)
						time = str_time.substring(0, str_time.lastIndexOf(":"));

					tv_datetime.setText(chineseDate + "   " + time);
				}
			}

			// This TextView is never given text and is added only in the voice branch, in front of
			// the bubble.
			TextView tv_comm = new TextView(mActivity);
			// mediaType "1" is a text comment and "3" is a voice comment. A comment with any other
			// type gets no content view.
			if ("1".equals(item.mediaType)) {
				TextView tv = new TextView(mActivity);
				tv.setTextSize(16);
				tv.setTextColor(mActivity.getResources().getColor(
						R.color.title_color));
				tv.setText(item.content);
				ll_comment_content.addView(tv);// 内容
			} else if ("3".equals(item.mediaType)) {
				// 语音评论内容
				LinearLayout ll_com_line = new LinearLayout(mActivity);// 底层画布
				LinearLayout ll_shengy = new LinearLayout(mActivity);
				android.widget.LinearLayout.LayoutParams lp2 = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp2.setMargins(10, 5, 10, 5);
				ll_shengy.setLayoutParams(lp2);
				ll_shengy.setGravity(Gravity.CENTER);
				ll_shengy.setBackgroundResource(R.drawable.btnbg);
				ImageView iv = new ImageView(mActivity); // 语音播放状态
				iv.setBackgroundResource(R.drawable.chatto_voice_playing);
				iv.setScaleType(ScaleType.FIT_CENTER);
				ll_com_line.setGravity(Gravity.CENTER_VERTICAL);

				// The index i both picks the slot in c_imageViewList and travels as arg1 of the
				// STOP_PLAY message.
				c_ItemClickListener2 listener = new c_ItemClickListener2(item, i);

				iv.setOnClickListener(listener);
				ll_shengy.setOnClickListener(listener);

				// Storing the icon here is what lets the listener and STOP_PLAY find this bubble
				// again by position.
				c_imageViewList[i] = iv;

				ll_shengy.addView(iv);
				ll_com_line.addView(tv_comm);
				ll_com_line.addView(ll_shengy);
				ll_comment_content.addView(ll_com_line);
			}
			ll_comment_list.addView(line);
		}
		// 默认隐藏评论列表
		ll_comment_list.setVisibility(View.GONE);

	}

	/**
	 * Uses the holder pattern: a new row keeps its ViewHodler in its tag, and a recycled row reads
	 * it back instead of looking up its views again.
	 */
	BaseAdapter satifyAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return detailItem.evaluationLists.size();
		}

		@Override
		public Object getItem(int position) {

			return detailItem.evaluationLists.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler;

			if (convertView == null) {
				hodler = new ViewHodler();
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.lv_item_satisfy, null);
				hodler.iv_img = (RoundImageView) convertView
						.findViewById(R.id.iv_img);
				hodler.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				hodler.tv_datetime = (TextView) convertView
						.findViewById(R.id.tv_datetime);
				hodler.tv_satisfy = (TextView) convertView
						.findViewById(R.id.tv_satisfy);

				convertView.setTag(hodler);
			} else {
				hodler = (ViewHodler) convertView.getTag();
			}
			// A null evaluation returns the row unchanged.
			Evaluation item = detailItem.evaluationLists.get(position);
			if (item != null) {
				if (!StringUtils.isEmpty(item.userHeadIconUrl)) {
					ImageLoader.getInstance().displayImage(item.userHeadIconUrl,
							hodler.iv_img, vl);
				} else {
					ImageLoader.getInstance().displayImage("", hodler.iv_img, vl);
					hodler.iv_img.setBackgroundResource(R.drawable.gerentouxiang);
				}
				if (!StringUtils.isEmpty(item.userRealName) || !StringUtils.isEmpty(item.userAcount)) {
					hodler.tv_name.setText(StringUtils.isEmpty(item.userRealName) ? item.userAcount : item.userRealName);
				}

				if (!StringUtils.isEmpty(item.createTime)) {
					String dateTime = DateUtils.formatDate(item.createTime);

					if (dateTime.split(" ").length == 2) {
						String simpledate = DateUtils
								.formatDateToSimple(dateTime.split(" ")[0]);
						String chineseDate = DateUtils
								.formatDateToChineseDate(simpledate);
						if (chineseDate.contains("年"))
							chineseDate = chineseDate.substring(
									chineseDate.indexOf("年") + 1,
									chineseDate.length());

						String str_time = dateTime.split(" ")[1];
						String time = "";
						if (str_time != null && str_time.split(":").length == 3)
							time = str_time.substring(0,
									str_time.lastIndexOf(":"));

						hodler.tv_datetime.setText(chineseDate + "   " + time);
					}

				}

				String s_satiry = "";
				// 1, 2 and 3 map to satisfied, neutral and not satisfied. Any other value shows
				// empty text.
				switch (item.value) {
				case 1:
					s_satiry = "满意";
					break;
				case 2:
					s_satiry = "一般";
					break;
				case 3:
					s_satiry = "不满意";
					break;
				}

				hodler.tv_satisfy.setText(s_satiry);
			}

			return convertView;
		}
	};

	/**
	 * Builds comment rows with the same holder pattern, putting the content in through
	 * addCommentContent.
	 */
	BaseAdapter commentAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return detailItem.commentLists.size();
		}

		@Override
		public Object getItem(int position) {

			return detailItem.commentLists.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.v("", "ldx:comment-getView");
			ViewHodler2 holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.lv_item_comment, null);
				holder = new ViewHodler2();
				holder.iv_img = (RoundImageView) convertView
						.findViewById(R.id.iv_img);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_datetime = (TextView) convertView
						.findViewById(R.id.tv_datetime);
				holder.ll_comment_content = (LinearLayout) convertView
						.findViewById(R.id.ll_comment_content);

				convertView.setTag(holder);
			} else {
				holder = (ViewHodler2) convertView.getTag();
			}

			Comment item = detailItem.commentLists.get(position);

			if (item != null) {

				// addCommentContent only appends views and never clears the container, so a reused
				// row still holds whatever was added to it before.
				addCommentContent(item, position, holder.ll_comment_content);

				if (!StringUtils.isEmpty(item.userHeadIconUrl)) {
					ImageLoader.getInstance().displayImage(item.userHeadIconUrl,
							holder.iv_img, vl);
				} else {
					ImageLoader.getInstance().displayImage("", holder.iv_img, vl);
					holder.iv_img.setBackgroundResource(R.drawable.gerentouxiang);
				}

				if (!StringUtils.isEmpty(item.realName)
						|| !StringUtils.isEmpty(item.creator)) {
					holder.tv_name
							.setText(StringUtils.isEmpty(item.realName) ? item.creator
									: item.realName);
				}

				if (!StringUtils.isEmpty(item.createTime)) {
					String dateTime = DateUtils.formatDate(item.createTime);

					if (dateTime.split(" ").length == 2) {
						String simpledate = DateUtils
								.formatDateToSimple(dateTime.split(" ")[0]);
						String chineseDate = DateUtils
								.formatDateToChineseDate(simpledate);
						if (chineseDate.contains("年"))
							chineseDate = chineseDate.substring(
									chineseDate.indexOf("年") + 1,
									chineseDate.length());

						String str_time = dateTime.split(" ")[1];
						String time = "";
						if (str_time != null && str_time.split(":").length == 3)
							time = str_time.substring(0,
									str_time.lastIndexOf(":"));

						holder.tv_datetime.setText(chineseDate + "   " + time);
					}

				}

				int i = 0;
				if (i == 0) {
					i++;
					addCommentContent(item, position, holder.ll_comment_content);
				}
			}

			return convertView;
		}
	};

	class ViewHodler {
		RoundImageView iv_img;
		TextView tv_name;
		TextView tv_datetime;
		TextView tv_satisfy;
	}

	class ViewHodler2 {
		RoundImageView iv_img;
		TextView tv_name;
		TextView tv_datetime;
		LinearLayout ll_comment_content;
	}

	// 语音正在播放时为true,播放结束后重置为false
	private boolean playerIsUse; // 语音

	/**
	 * The animation of the bubble now playing. A tap-stop sets it to null, but STOP_PLAY only
	 * stops it, so afterwards isRunning() is false while the reference stays set.
	 */
	private AnimationDrawable c_animationDrawable = null;// 动画
	/**
	 * The previous animation is stopped on a new tap only when this is not "1".
	 */
	private String c_lastType = "";// 上次播放类型
	ImageView[] c_imageViewList;// 语音播放状态
	/**
	 * Compared by identity with a slot of c_imageViewList to tell whether a tap lands on the
	 * bubble that is playing.
	 */
	private ImageView c_lastIv;// 上次点击的img

	/**
	 * Click handler for a single voice bubble. It either stops the clip that is playing or starts
	 * this comment's clip, using the shared playback fields.
	 */
	public class c_ItemClickListener2 implements OnClickListener {
		Comment comment;
		int position;

		public c_ItemClickListener2(Comment comment, int position) {
			this.comment = comment;
			this.position = position;
		}

		@Override
		public void onClick(View v) {// 点击
			// Without a network the tap only shows a toast, and no playback state changes.
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				Toast.makeText(mActivity, R.string.alert_dialog_net_fail,
						Toast.LENGTH_LONG).show();
				return;
			}

			// 正在播放其他语音时不消耗点击事件；点击正在播放的语音则停止
			if (playerIsUse && !(c_lastIv == c_imageViewList[position]
					&& c_animationDrawable != null
					&& c_animationDrawable.isRunning())) {
				return;
			}
			// Set before both branches. The stop branch clears it again, and the play branch
			// leaves it true until STOP_PLAY arrives.
			playerIsUse = true;

			if (c_lastIv == c_imageViewList[position]
					&& c_animationDrawable != null
					&& c_animationDrawable.isRunning()) {// 当前正在播放则停止
				c_animationDrawable.stop();
				c_animationDrawable = null;
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				c_imageViewList[position]
						.setImageResource(R.drawable.chatto_voice_playing);
				// Drops any STOP_PLAY still queued for this clip, so it can't later release a
				// player started by a newer tap.
				c_mHandler.removeMessages(STOP_PLAY);
				playerIsUse = false;
			} else {// 如果正在播放停止上次,并且当前点击不是正在播放的,播放
				c_imageViewList[position]
						.setImageResource(R.drawable.chatto_voice_playing_list);

				// Stops the earlier clip's animation and player, if still running, before starting
				// this one, so two players never overlap.
				if (c_animationDrawable != null
						&& c_lastIv != null
						&& !"1".equals(c_lastType)
						&& c_animationDrawable.isRunning()) {
					c_lastIv.setImageResource(R.drawable.chatto_voice_playing);
					c_animationDrawable.stop();
					c_animationDrawable = null;// 结束上次录音播放动画
					if (mPlayer != null) {
						mPlayer.release();
						mPlayer = null;
					}
				}
				// The cast relies on the image just set above being an animation drawable.
				// getDrawable returns that image, not the background set when the bubble was
				// built.
				c_animationDrawable = (AnimationDrawable) c_imageViewList[position]
						.getDrawable();
				c_animationDrawable.start();// 播放我的录音动画

				c_lastIv = c_imageViewList[position];
				c_lastType = comment.mediaType;

				// Prepared without blocking the screen; releasing the player (a stop tap, or
				// STOP_PLAY) also ends its preparing. STOP_PLAY follows the clip's length, or comes
				// at once if it cannot play.
				mPlayer = new MediaPlayer();
				try {
					mPlayer.setDataSource(comment.fileUrl);
					// The message carries the position in arg1, so the handler can reset this
					// bubble's icon.
					RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(c_mHandler, STOP_PLAY, position, 0));
				} catch (Exception e) {
					Log.e("", "播放失败");
					// If the source can't be set or playback fails to start, the same message is
					// sent at once, which resets the icon, releases the player and clears
					// playerIsUse.
					c_mHandler.sendMessage(Message.obtain(c_mHandler, STOP_PLAY, position, 0));
				}
			}
			
		}
	}

	/**
	 * Message code that ends playback, whether playback finishes, fails or the view is detached.
	 */
	private static final int STOP_PLAY = 10239;
	public Handler c_mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				if (c_imageViewList != null
						&& msg.arg1 < c_imageViewList.length) {
					if (c_imageViewList[msg.arg1] != null
							&& c_animationDrawable != null) {
						c_imageViewList[msg.arg1]
								.setImageResource(R.drawable.chatto_voice_playing);
						c_animationDrawable.stop();
					}
				}
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				// Clearing the flag lets the next tap on any bubble start playback again.
				playerIsUse = false;

				break;
			default:
				break;
			}
		}
	};

	private MediaPlayer mPlayer; // 语音播放

	/**
	 * Builds the same voice bubble as initCommontView, minus the empty TextView, and stores its
	 * icon in the slot for position, replacing whatever was there.
	 */
	private void addCommentContent(Comment item, int position,
			LinearLayout ll_comment_content) {

		if ("1".equals(item.mediaType)) {
			TextView tv = new TextView(mActivity);
			tv.setText(item.content);
			ll_comment_content.addView(tv);// 内容

		} else if ("3".equals(item.mediaType)) {
			LinearLayout ll_com_line;
			LinearLayout ll_shengy;
			ImageView iv; // 语音播放状态
			// 语音评论内容
			ll_com_line = new LinearLayout(mActivity);// 底层画布
			ll_shengy = new LinearLayout(mActivity);
			iv = new ImageView(mActivity); // 语音播放状态

			android.widget.LinearLayout.LayoutParams lp2 = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(10, 5, 10, 5);
			ll_shengy.setLayoutParams(lp2);
			// 可用的宽和高,宽高至少要设置wrap_content或者精确的dp值
			ll_shengy.setGravity(Gravity.CENTER);
			ll_shengy.setBackgroundResource(R.drawable.btnbg);

			iv.setBackgroundResource(R.drawable.chatto_voice_playing);
			iv.setScaleType(ScaleType.FIT_CENTER);
			ll_com_line.setGravity(Gravity.CENTER_VERTICAL);

			c_ItemClickListener2 listener = new c_ItemClickListener2(item,
					position);
			iv.setOnClickListener(listener);
			ll_shengy.setOnClickListener(listener);

			// Replaces the stored icon, so later clicks and STOP_PLAY act on this newest bubble
			// for the position.
			c_imageViewList[position] = iv;

			ll_shengy.addView(iv);
			ll_com_line.addView(ll_shengy);
			ll_comment_content.addView(ll_com_line);
		}

	}

	/**
	 * 改变图标
	 * 
	 * @param position
	 *            0 满意度, 1 评论
	 */
	void setSelectView(int position) {
		// Any value other than 0 or 1 leaves the tabs unchanged.
		switch (position) {
		case 0: // 满意度
			iv_satify_button.setVisibility(View.VISIBLE);
			iv_comment_button.setVisibility(View.INVISIBLE);
			lv_saticy.setVisibility(View.VISIBLE);
			ll_comment_list.setVisibility(View.GONE);
			break;
		case 1: // 评论
			iv_satify_button.setVisibility(View.INVISIBLE);
			iv_comment_button.setVisibility(View.VISIBLE);
			lv_saticy.setVisibility(View.GONE);
			ll_comment_list.setVisibility(View.VISIBLE);

			break;

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (c_mHandler != null) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			// sendEmptyMessage leaves arg1 at 0. The handler then releases any player and clears
			// playerIsUse, and it resets an icon only when slot 0 holds a voice bubble and an
			// animation reference is still held.
			c_mHandler.sendEmptyMessage(msg.what);
		}
	}

}
