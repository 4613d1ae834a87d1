/*
 * Press-and-hold recorder: a touch down swaps the button text and starts a MediaRecorder. It
 * writes AMR-NB from the microphone into a new file named by timestamp under the cache folder's
 * audio directory, and lifting or cancelling the touch stops it. startRecording and
 * finishRecording share the recorder, file path and start time fields, so every start must be
 * followed by a finish. A take is kept and reported to the finished listener only if it lasted at
 * least MIN_RECORD_TIME and stopped cleanly; otherwise its file is deleted.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: a press-and-hold button that records audio (AMR) into a new file while held. */

import java.io.File;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class RecordButton extends Button {

	/** 最短录音时长（毫秒） */
	private static final long MIN_RECORD_TIME = 1000;

	/** 上一次录音是否成功（时长够且录音正常结束） */
	public static boolean isSuccess = false;

	public interface OnStartRecordListener {
		void onStartRecord(String audioPath);
	}

	public interface OnFinishedRecordListener {
		void onFinishedRecord(String audioPath, long recordTime);
	}

	private OnStartRecordListener startListener;
	private OnFinishedRecordListener finishedListener;
	private MediaRecorder recorder;
	private String audioPath;
	private long startTime;

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnStartRecordListener(OnStartRecordListener l) {
		startListener = l;
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener l) {
		finishedListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setText("松开 结束");
			startRecording();
			break;
		case MotionEvent.ACTION_UP:
			setText("按住 说话");
			finishRecording(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			setText("按住 说话");
			finishRecording(true);
			break;
		default:
			break;
		}
		// Consuming every event, ACTION_DOWN included, is what makes the view receive the later UP
		// or CANCEL that ends the recording.
		return true;
	}

	private void startRecording() {
		isSuccess = false;
		// Falls back to the internal cache directory when getExternalCacheDir returns null because
		// external storage is unavailable.
		File dir = getContext().getExternalCacheDir();
		if (dir == null) {
			dir = getContext().getCacheDir();
		}
		File audioDir = new File(dir, "audio");
		audioDir.mkdirs();
		audioPath = new File(audioDir, System.currentTimeMillis() + ".amr").getAbsolutePath();
		startTime = System.currentTimeMillis();
		if (startListener != null) {
			// The start listener gets the path before the recorder is created, so it is told even
			// when setup below fails and no file is written.
			startListener.onStartRecord(audioPath);
		}
		try {
			recorder = new MediaRecorder();
			// MediaRecorder needs the source, then the output format, then the encoder and file,
			// before prepare and start; any other order makes these calls throw.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(audioPath);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the recorder is released and nulled, and finishRecording treats that
			// as a failed take.
			releaseRecorder();
		}
	}

	private void finishRecording(boolean cancel) {
		// startTime comes from the last ACTION_DOWN; a take released after 1500 ms passes the 1000
		// ms check.
		long recordTime = System.currentTimeMillis() - startTime;
		boolean recorded = recorder != null;
		if (recorder != null) {
			try {
				// stop throws a RuntimeException when no valid audio was captured, e.g. on a
				// release right after start, and the take is then marked failed.
				recorder.stop();
			} catch (Exception e) {
				recorded = false;
			}
			// Released in both branches, so the microphone is freed before any listener runs.
			releaseRecorder();
		}
		if (cancel || !recorded || recordTime < MIN_RECORD_TIME) {
			isSuccess = false;
			if (audioPath != null) {
				new File(audioPath).delete();
			}
			// The toast appears only for a short, uncancelled take; a cancelled or failed take is
			// discarded without a message.
			if (!cancel && recordTime < MIN_RECORD_TIME) {
				android.widget.Toast.makeText(getContext(), "录音时间太短", android.widget.Toast.LENGTH_SHORT).show();
			}
			return;
		}
		isSuccess = true;
		if (finishedListener != null) {
			finishedListener.onFinishedRecord(audioPath, recordTime);
		}
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}
}
