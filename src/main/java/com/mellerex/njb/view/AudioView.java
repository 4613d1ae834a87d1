/*
 * Shows a recording panel inside a dialog owned by either an AudioFragment or an AudioActivity;
 * every callback checks whether frag is non-null to pick the fragment, and otherwise uses the
 * activity. The RecordButton callbacks enforce a limit of two recordings per host: at start the
 * file path is stored on the host, and at finish a ContentItem.Content carrying the file name and
 * formatted duration is added to the host. Taps hide the panel at once through invisibleView,
 * while slipDismissTheView runs a timer that shrinks the panel step by step and then dismisses the
 * host's d_audio. The height measured at the first dismissal is kept in view_hight, and
 * slipShowTheView puts it back the next time the view is attached.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioActivity;
import com.mellerex.njb.activity.AudioFragment;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.util.AlertUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音面板：监听录音开始、下滑收起、录音结束并返回时长
 */
public class AudioView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	LinearLayout view;
	RecordButton btn_audio;
	ImageView iv_down;
	LinearLayout view_tic;
	LinearLayout ll_view;
	LinearLayout  ll_view_cg;
	/**
	 * Height that the collapse animation currently applies; the handler lowers it on each tick
	 * until it reaches zero or below.
	 */
	int view_hight_cg;
	LinearLayout ll_down;
	Timer timer;
	AudioActivity activity;//用来判断是哪个Activity调用的
	AudioFragment frag;//用来判断是哪个Activity调用的
	Context fragActivity;
	public int height_audio_view;
	TimerTask1 task;

	/**
	 * Height of ll_view captured at the first dismissal; it stays zero until then, and
	 * slipShowTheView skips restoring while it is zero.
	 */
	int view_hight;
	/**
	 * Zero until the first height capture, then 1, so view_hight keeps the first height measured
	 * rather than a later one.
	 */
	int times;//判断是否已记录原始高度

	/**
	 * The fragment host sets fragActivity, and toasts use it; the activity constructor leaves
	 * fragActivity null and toasts use the activity instead.
	 */
	public AudioView(Context context, AudioFragment frag1) {
		super(context);
		fragActivity = context;
		this.frag = frag1;
		view = (LinearLayout) LayoutInflater.from(fragActivity).inflate(R.layout.audio_view, this);
		initViews();
		setListener();
	}

	public AudioView(Context context, AudioActivity activity) {
		super(context);
		this.activity = activity;
		view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.audio_view, this);
		initViews();
		setListener();
	}

	private void initViews() {
		btn_audio = (RecordButton) view.findViewById(R.id.btn_audio);
		iv_down = (ImageView) view.findViewById(R.id.iv_down);
		view_tic = (LinearLayout) view.findViewById(R.id.view_tic);
		ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
		ll_view_cg = (LinearLayout) view.findViewById(R.id.ll_view1);
		ll_down = (LinearLayout) view.findViewById(R.id.ll_down);

	}

	private void setListener() {
		view_tic.setOnClickListener(this);
		btn_audio.setOnClickListener(this);
		iv_down.setOnClickListener(this);
		ll_down.setOnClickListener(this);

		// When the host already has two sounds, the path is not stored and the panel collapses.
		btn_audio.setOnStartRecordListener(new RecordButton.OnStartRecordListener() {
			@Override
			public void onStartRecord(String path) {
				if (frag != null) {
					if (frag.curSoundCount >= 2) {
						AlertUtils.showToast(fragActivity, "一次最多添加" + 2 + "个音频！");
						slipDismissTheView();
					}else{
						frag.recordPath = path;
					}
				} else {
					if (activity.curSoundCount >= 2) {
						AlertUtils.showToast(activity, "一次最多添加" + 2 + "个音频！");
						slipDismissTheView();
					}else{
						activity.recordPath = path;
					}
				}
			}
		});

		// The limit is checked again at finish; at two sounds the recording is not added. For a
		// path such as "/rec/a.amr", mediaName becomes "a.amr". When recordPath is empty, the item
		// has no local path or name.
		btn_audio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

			@Override
			public void onFinishedRecord(String path, long recordTime) {
				ContentItem.Content item;
				if (frag != null) {
					if (frag.curSoundCount >= 2) {
						AlertUtils.showToast(fragActivity, "一次最多添加" + 2 + "个音频！您本次录音不被记录");
					} else {
						// The count goes up before addContent, so the next onStartRecord already
						// sees the new total.
						frag.curSoundCount++;
						item = new ContentItem.Content();
						item.mediaType = "3";
						item.description = "";
						if (!TextUtils.isEmpty(frag.recordPath)) {
							item.recordLocalPath = frag.recordPath;
							item.mediaName = frag.recordPath.substring(frag.recordPath.lastIndexOf("/") + 1);
						}
						item.recordTime = calculateRecordTime(recordTime);
						frag.addContent(item);
						frag.resetLog();
					}

				} else {
					if (activity.curSoundCount >= 2) {
						AlertUtils.showToast(activity, "一次最多添加" + 2 + "个音频！您本次录音不被记录");
					} else {
						activity.curSoundCount++;
						item = new ContentItem.Content();
						item.mediaType = "3";
						item.description = "";
						if (!TextUtils.isEmpty(activity.recordPath)) {
							item.recordLocalPath = activity.recordPath;
							item.mediaName = activity.recordPath.substring(activity.recordPath.lastIndexOf("/") + 1);
						}
						item.recordTime = calculateRecordTime(recordTime);
						activity.addContent(item);
						activity.resetLog();
					}
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_tic:
			invisibleView();
			break;

		case R.id.iv_down:
		case R.id.ll_down:
			invisibleView();
			break;
		default:
			break;
		}
	}
	int start_y, end_y;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A swipe down collapses the panel: for example, DOWN at y=100 and UP at y=130 give a
		// distance of 30 > 20. A coordinate of exactly 0 counts as unset. Returning true consumes
		// every event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			start_y = (int) event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			end_y = (int) event.getY();
			if (start_y != 0 && end_y != 0) {
				int distance = end_y - start_y;
				if (distance > 20) {
					start_y = 0;
					end_y = 0;
					slipDismissTheView();
				}
			}
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.v("", "ldx:duiaoView:onAttachedToWindow");
		slipShowTheView();
		height_audio_view = view.getHeight();
		Log.v("", "ldx:height_audio_view:" + height_audio_view);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.v("", "ldx:duiaoView:onDetachedFromWindow");
	}

	/**
	 * Applies the same params object to both layouts, so each gets the captured height at full
	 * width.
	 */
	private void slipShowTheView() {
		if (view_hight != 0) {
			Log.v("", "ldx:duiaoView:setLayoutParams");
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, view_hight);
			ll_view_cg.setLayoutParams(lp);
			ll_view.setLayoutParams(lp);
			ll_view.setVisibility(VISIBLE);
		}
	}

	public void slipDismissTheView() {// 该方法动画收起
		view_hight_cg = ll_view.getHeight();
		if (times == 0) {
			times = 1;
			view_hight = view_hight_cg;
		}
		//起一个子线程，每隔一段时间改变一次高度
		timer = new Timer();

		// Each call creates a new Timer whose thread fires after 10 ms and then every 5 ms.
		timer.schedule(new TimerTask1(), 10, 5);
	}

	class TimerTask1 extends TimerTask {

		@Override
		public void run() {
				// Runs on the timer thread, so it only posts a message; the layout changes happen
				// in the handler, on the thread that created this view.
				if(view_hight_cg > 0){
					handler.sendEmptyMessage(0);
				}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each tick subtracts 15. From 100 the heights go 85, 70, …, 10, and then -5 cancels
			// the timer and dismisses the dialog, so there are seven messages.
			view_hight_cg = view_hight_cg - 15;
			if(view_hight_cg > 0){
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, view_hight_cg);
				ll_view_cg.setLayoutParams(lp);
			}else{
				timer.cancel();
				if (frag != null) {
					frag.d_audio.dismiss();
				} else {
					activity.d_audio.dismiss();
				}
				Log.v("", "ldx:duiaoDialog:dismiss,timer.cancel");
			}
		};
	};

	/**
	 * <p>点击消失时该方法生效</p>
	 */
	void invisibleView() {
		// Captures the height the same way slipDismissTheView does, but hides the panel without
		// animation before dismissing.
		view_hight_cg = ll_view.getHeight();
		if (times == 0) {
			times = 1;
			view_hight = view_hight_cg;
		}
		ll_view.setVisibility(INVISIBLE);
		//隐藏布局后关闭录音对话框
		if (frag != null) {
			frag.d_audio.dismiss();
		} else {
			activity.d_audio.dismiss();
		}

	}

	/**
	 * 计算录音时长，不足1s的部分舍去
	 * @param time 原本的时长（毫秒）
	 * @return 添加单位之后的时长
	 */
	public static String calculateRecordTime(long time) {
		// Whole seconds only, and zero parts are left out. For example, 3725500 ms gives 3725 s,
		// which becomes "1h2'5''", and anything under 1000 ms gives "".
		time /= 1000;
		long hours = time / 3600;
		long minutes = (time % 3600) / 60;
		long seconds = time % 60;

		StringBuilder sb1 = new StringBuilder();
		if (hours > 0) {
			sb1.append(hours).append("h");
		}
		if (minutes > 0) {
			sb1.append(minutes).append("'");
		}
		if (seconds > 0) {
			sb1.append(seconds).append("''");
		}

		return sb1.toString();
	}
}
