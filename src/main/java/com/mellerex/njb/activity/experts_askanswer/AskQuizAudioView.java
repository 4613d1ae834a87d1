/*
 * A voice-recording panel that serves either an AskQuizAct or an AudioFragment2 host, chosen by
 * the constructor; each callback checks frag to decide which host to update. The RecordButton
 * listeners hold each host to two recordings: start stores the recording path on the host, and
 * finish builds an audio AskContent with a formatted duration, adds it and resets the host. The
 * panel closes either at once through invisibleView2 or animated through slipDismissTheView. In
 * the animated case a Timer posts messages to a Handler, which shrinks the inner layout 15 pixels
 * at a time and then closes the host's panel.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioFragment2;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.view.RecordButton;
import com.mellerex.njb.view.RecordButton.OnFinishedRecordListener;
import com.mellerex.njb.view.RecordButton.OnStartRecordListener;

import java.util.Timer;
import java.util.TimerTask;

public class AskQuizAudioView extends LinearLayout implements OnClickListener,
		OnTouchListener {

	RecordButton btn_audio;
	LinearLayout ll_view, ll_view_cg, view_tic, ll_down;
	ImageView iv_down;
	AudioFragment2 frag;
	/**
	 * view_hight keeps the panel height saved at the first collapse, view_hight_cg is the
	 * shrinking height during a collapse, and times records that view_hight has been saved.
	 */
	int start_y, end_y, view_hight, view_hight_cg, times;
	Timer timer;
	LinearLayout view;
	AskQuizAct activity;
	public int height_audio_view;
	/**
	 * Set only by the fragment constructor and used as the toast context in that case; activity is
	 * set only by the other constructor.
	 */
	Context fragActivity;

	TimerTask1 task;

	// Shrinks the panel step by step, then closes it once fully collapsed
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the thread that created this view, so layout changes stay off the Timer
			// thread. Starting from 100 px the height goes 85, 70 … 10, then -5 cancels the timer
			// and closes the panel, after six resizes.
			view_hight_cg -= 15;
			if (view_hight_cg > 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, view_hight_cg);
				ll_view_cg.setLayoutParams(lp);
			} else {
				timer.cancel();
				if (frag != null) {
					frag.d_audio.dismiss();
				} else {
					activity.showEditLayout(0);
				}
				Log.v("", "ldx:duiaoDialog:dismiss,timer.cancel");
			}
		}
	};

	public AskQuizAudioView(Context context, AskQuizAct act) {
		super(context);
		this.activity = act;
		view = (LinearLayout) LayoutInflater.from(act).inflate(
				R.layout.log_audio_view2, this);
		initViews();
		setListener();

	}

	public AskQuizAudioView(Context context, AudioFragment2 frag2) {
		super(context);
		this.fragActivity = context;
		this.frag = frag2;
		view = (LinearLayout) LayoutInflater.from(fragActivity).inflate(
				R.layout.log_audio_view2, this);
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
		btn_audio.setOnStartRecordListener(new OnStartRecordListener() {

			@Override
			public void onStartRecord(String audioPath) {
				if (frag != null) {
					// Refuses a third recording before it starts and collapses the panel.
					if (frag.curSoundCount >= 2) {
						AlertUtils.showToast(fragActivity, "一次最多添加"
								+ 2 + "个音频！");
						slipDismissTheView();
						return;
					}
					frag.recordPath = audioPath;
				} else {
					if (activity.curSoundCount >= 2) {
						AlertUtils.showToast(activity, "一次最多添加"
								+ 2 + "个音频！");
						slipDismissTheView();
						return;
					}
					activity.recordPath = audioPath;
				}
			}

		});
		btn_audio.setOnFinishedRecordListener(new OnFinishedRecordListener() {

			@Override
			public void onFinishedRecord(String audioPath, long recordTime) {
				MyAskUpReq.AskContent ac = null;
				if (frag != null) {
					// Checked again at finish; a recording over the limit is dropped with a toast
					// and not counted.
					if (frag.curSoundCount >= 2) {
						AlertUtils.showToast(fragActivity, "一次最多添加"
								+ 2 + "个音频！您本次录音不被记录");
						return;
					}
					frag.curSoundCount++;
					ac = new MyAskUpReq.AskContent();
					ac.mediaType = "3";
					// The path comes from the start callback; if it is empty, audioName stays
					// unset.
					if (!TextUtils.isEmpty(frag.recordPath)) {
						ac.audioName = frag.recordPath;
					}
					ac.recordTime = calculateRecordTime(recordTime);
					frag.addContent(ac);
					frag.resetLog();
				} else {
					if (activity.curSoundCount >= 2) {
						AlertUtils.showToast(activity, "一次最多添加"
								+ 2 + "个音频！您本次录音不被记录");
						return;
					}
					activity.curSoundCount++;
					ac = new MyAskUpReq.AskContent();
					ac.mediaType = "3";
					if (!TextUtils.isEmpty(activity.recordPath)) {
						ac.audioName = activity.recordPath;
					}
					ac.recordTime = calculateRecordTime(recordTime);
					activity.addContent(ac);
					activity.resetLog();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_down:
		case R.id.ll_down:
		case R.id.view_tic:
			invisibleView2();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			start_y = (int) event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			end_y = (int) event.getY();
			// Only a release more than 20 pixels below the press starts the collapse, and a zero
			// coordinate at either end counts as no gesture. Both coordinates are reset so the
			// next gesture starts fresh; returning true consumes every event.
			if (start_y != 0 && end_y != 0 && (end_y - start_y) > 20) {
				start_y = end_y = 0;
				slipDismissTheView();
			}
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.v("", "ldx:duiaoView:onAttachedToWindow");
		// Reopening after a collapse restores the saved height, because the animation left
		// ll_view_cg shrunk; on the first attach view_hight is 0 and nothing changes.
		slipShowTheView();
		height_audio_view = view.getHeight();
		Log.v("", "ldx:height_audio_view:" + height_audio_view);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.v("", "ldx:duiaoView:onDetachedFromWindow");
	}

	private void slipShowTheView() {
		if (view_hight != 0) {
			Log.v("", "ldx:duiaoView:setLayoutParams");
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, view_hight);
			ll_view_cg.setLayoutParams(lp);
			ll_view.setLayoutParams(lp);
			ll_view.setVisibility(View.VISIBLE);
		}
	}

	public void slipDismissTheView() {
		// The first collapse saves the current height for slipShowTheView to restore, and each
		// call starts a new Timer that fires every 5 ms after a 10 ms delay.
		view_hight_cg = ll_view.getHeight();
		if (times == 0) {
			times = 1;
			view_hight = view_hight_cg;
		}

		timer = new Timer();
		timer.schedule(new TimerTask1(), 10, 5);

	}

	@SuppressWarnings("unused")
	void invisibleView() {
		view_hight_cg = ll_view.getHeight();
		if (times == 0) {
			times = 1;
			view_hight = view_hight_cg;
		}
		ll_view.setVisibility(INVISIBLE);
		if (frag != null) {
			frag.d_audio.dismiss();
		} else {
			activity.showEditLayout(0);
		}
	}

	/**
	 * Closes the host's panel at once, without the shrink animation.
	 */
	void invisibleView2() {
		if (frag != null) {
			frag.d_audio.dismiss();
		} else {
			activity.showEditLayout(0);
		}
	}

	class TimerTask1 extends TimerTask {

		@Override
		public void run() {
			// Posts to the Handler only while height remains, so every view change is made on the
			// Handler's thread.
			if (view_hight_cg > 0) {
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Formats milliseconds as hours "h", minutes "'" and seconds "''", leaving out zero parts. For
	 * example, 3725000 ms is 3725 s, which gives 1, 2 and 5 and the text "1h2'5''"; anything under
	 * 1000 ms gives an empty string.
	 */
	public static String calculateRecordTime(long milliseconds) {
		long seconds = milliseconds / 1000;
		long h = seconds / 3600;
		long m = seconds % 3600 / 60;
		long s = seconds % 60;
		StringBuilder sbBuilder = new StringBuilder();
		if (h > 0) {
			sbBuilder.append(h).append("h");
		}
		if (m > 0) {
			sbBuilder.append(m).append("'");
		}
		if (s > 0) {
			sbBuilder.append(s).append("''");
		}
		return sbBuilder.toString();
	}

}
