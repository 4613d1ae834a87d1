/*
 * A view holding a record button that passes finished recordings to either an AudioFragment2 or an
 * ExpertsAskQuestionAct, depending on which constructor was used. When recording starts, the file
 * path is stored on that owner; when it ends, a new entry is built from the stored path and the
 * formatted length and passed to addContent. slipDismissTheView starts a timer whose first tick
 * posts to the handler, which stops the timer and dismisses the owner's recording dialog.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioFragment2;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskQuestionAct;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;

import java.util.Timer;
import java.util.TimerTask;

public class MyAudioView extends LinearLayout implements View.OnClickListener {
	AudioFragment2 frag;
	ExpertsAskQuestionAct activity;
	
	LinearLayout view;
	LinearLayout view_tic;
	RecordButton btn_audio;
	int start_y, end_y;
	int view_hight, view_hight_cg;
	Timer timer;
	int times;
	TimerTask1 task;
	public int height_audio_view;
	Context fragActivity;

	// 停止计时并关闭录音对话框
	@SuppressWarnings("deprecation")
	Handler handler = new Handler() {
		// The handler is created without a Looper, so it runs on the thread that built the view,
		// which lets the timer thread close the dialog there. Subtracting 15 leaves view_hight_cg
		// below zero, so later timer ticks stop sending.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			view_hight_cg -= 15;
			timer.cancel();
			// frag is checked first; the activity branch runs only when frag is null.
			if (frag != null) {
				frag.d_audio.dismiss();
			} else  if(activity.d_audio != null)
			{
				activity.d_audio.dismiss();
			}
			Log.v("", "xyz:duiaoDialog:dismiss,timer.cancel");

		};
	};

	public MyAudioView(Context context, ExpertsAskQuestionAct activity) {
		super(context);
		this.activity = activity;
		view = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.myaudio_view, this);
		initViews();
		setListener();
	}
	public MyAudioView(Context context, AudioFragment2 frag) {
		super(context);
		fragActivity = context;
		this.frag = frag;
		view = (LinearLayout) LayoutInflater.from(fragActivity).inflate(
				R.layout.myaudio_view, this);
		initViews();
		setListener();
	}

	/**
	 * The XML constructor inflates nothing and sets no listeners, so btn_audio and view_tic stay
	 * null.
	 */
	public MyAudioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		btn_audio = (RecordButton) view.findViewById(R.id.btn_audio);
		view_tic = (LinearLayout) view.findViewById(R.id.view_tic);

	}

	private void setListener() {
		view_tic.setOnClickListener(this);

		btn_audio.setOnClickListener(this);
		
		btn_audio.setOnStartRecordListener(new RecordButton.OnStartRecordListener() {
			
			@Override
			public void onStartRecord(String audioPath) {
				if (frag != null) {
					frag.recordPath=audioPath;					
				} else {
					activity.recordPath=audioPath;
				}
				
			}
		});

		btn_audio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
			@Override
			public void onFinishedRecord(String audioPath, long recordTime) {
				if (frag != null) {
					frag.curSoundCount++;
					// mediaType is "3" for these entries; audioName stays unset when no path was
					// stored at the start of recording.
					MyAskUpReq.AskContent ac = new MyAskUpReq.AskContent();
					ac.mediaType = "3";
					if (!TextUtils.isEmpty(frag.recordPath)) {
						ac.audioName = frag.recordPath;
					}
					ac.recordTime = calculateRecordTime(recordTime);
					frag.addContent(ac);
					frag.resetLog();

				} else {
					activity.curSoundCount++;
					MyAskUpReq.AskContent ac = new MyAskUpReq.AskContent();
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
	public void onClick(View arg0) {
	}

	class TimerTask1 extends TimerTask {
		@Override
		public void run() {
			if (view_hight_cg >= 0) {
				handler.sendEmptyMessage(0);
			}
		}
	}

	/***
	 * 启动定时器，触发关闭录音对话框
	 */
	public void slipDismissTheView() {
		if (times == 0) {
			times = 1;
		}

		// Resetting view_hight_cg to 0 lets TimerTask1 send again; the timer first fires after 10
		// ms and then every 5 ms until the handler cancels it.
		view_hight_cg = 0;
		timer = new Timer();
		timer.schedule(new TimerTask1(), 10, 5);
	}
	
	public static String calculateRecordTime(long recordTime){
		// Milliseconds are truncated to whole seconds and split into hours, minutes and seconds,
		// and each part is written only when it is above zero: 3723500 ms gives "1h2'3''", 60000
		// ms gives "1'", and anything under 1000 ms gives an empty string.
		long stamp = recordTime / 1000;
		long hour = stamp / (3600);
		long left1 = stamp % (3600);
		long min = left1 / 60;
		long second = left1 % 60;
		StringBuilder timeBuilder = new StringBuilder();
		if(hour > 0){
			timeBuilder.append(hour);
			timeBuilder.append("h");
		}
		if(min > 0){
			timeBuilder.append(min);
			timeBuilder.append("'");
		}
		if(second > 0){
			timeBuilder.append(second);
			timeBuilder.append("''");
		}
		String timeStr = timeBuilder.toString();
		return timeStr;
	}

}
