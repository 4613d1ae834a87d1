/*
 * Records one voice clip from the microphone into a fixed file in the app's external files
 * directory, then lets the user keep it or discard it. The record button switches between
 * startRecording and stopRecording. Both methods share the recording flag, the recorder, startTime
 * and elapsed. While recording is true, a Handler refreshes the on-screen seconds every 500 ms.
 * Cancel and done both stop the recording first, so elapsed is final before it is read.
 * onDestroyView stops any running recording and drops pending ticks.
 */
package com.fenlenix.agriculturaltechnologycloud.log.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;

import java.io.File;

/**
 * Missing from the first commit; written from its caller UpdateLogActivity: records a voice note to
 * getExternalFilesDir(null)/voice.mp3. "完成" stores the file path ("audio_path") and the length in
 * milliseconds ("elpased") in SPUtil and reports onCancel(true); "取消" deletes the recording and
 * reports onCancel(false). The caller dismisses the dialog.
 */
public class RecordAudioDialogFragment extends DialogFragment {
    /**
     * Non-null only between a successful startRecording and the next stopRecording, which releases
     * it and sets it back to null.
     */
    private MediaRecorder recorder;
    private File file;
    /**
     * Clock reading in milliseconds from SystemClock.elapsedRealtime, taken just after the
     * recorder starts.
     */
    private long startTime;
    /**
     * Length in milliseconds of the last stopped recording. It is 0 when stop() failed or after
     * cancel, and done treats 0 as no recording.
     */
    private long elapsed;
    /**
     * True only after start() succeeded. It guards stopRecording and keeps the tick loop alive.
     */
    private boolean recording;
    private TextView timeView;
    private Button recordButton;
    /**
     * May be null; both buttons then skip the callback.
     */
    private OnAudioCancelListener listener;
    /**
     * Bound to the looper of the thread that creates the fragment; tick is posted to it.
     */
    private final Handler handler = new Handler();

    public interface OnAudioCancelListener {
        /**
         * ishavefile is true only when done found a non-empty file with a positive length and
         * saved it.
         */
        void onCancel(boolean ishavefile);
    }

    public static RecordAudioDialogFragment newInstance() {
        return new RecordAudioDialogFragment();
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Shows whole seconds by integer division: 2300 ms after start reads "2s". The task reposts
     * itself only while recording is true, so the loop ends on the first run after a stop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                timeView.setText((SystemClock.elapsedRealtime() - startTime) / 1000 + "s");
                handler.postDelayed(this, 500);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog cannot be dismissed by back or an outside tap; cancel and done are the only
        // exits, and both report to the listener.
        setCancelable(false);
        // 16 dp converted to pixels for the current screen density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        timeView = new TextView(getContext());
        timeView.setText("0s");
        root.addView(timeView);
        recordButton = new Button(getContext());
        recordButton.setText("开始录音");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
        root.addView(recordButton);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording is stopped before the delete, so the recorder has released the
                // file first.
                stopRecording();
                if (file != null) {
                    file.delete();
                }
                // Zeroed so that a later done press without a new recording sees no length.
                elapsed = 0;
                if (listener != null) {
                    listener.onCancel(false);
                }
            }
        });
        buttons.addView(cancel);
        Button done = new Button(getContext());
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
                // All four conditions must hold. elapsed is 0 whenever stop() threw, so a failed
                // stop never counts as a file.
                boolean haveFile = file != null && file.exists() && file.length() > 0 && elapsed > 0;
                if (haveFile) {
                    SPUtil.putString(getContext(), "audio_path", file.getAbsolutePath());
                    SPUtil.putLong(getContext(), "elpased", elapsed);
                }
                if (listener != null) {
                    listener.onCancel(haveFile);
                }
            }
        });
        buttons.addView(done);
        root.addView(buttons);
        return root;
    }

    private void startRecording() {
        // Every start writes to the same name, so recording again replaces the previous clip.
        file = new File(getContext().getExternalFilesDir(null), "voice.mp3");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. Calls out of order throw IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        // The start time is taken only after start() returned, so elapsed measures real recording
        // time.
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        recordButton.setText("停止录音");
        handler.post(tick);
    }

    private void stopRecording() {
        // Returns at once when nothing is recording, so cancel, done and onDestroyView can call it
        // unconditionally.
        if (!recording) {
            return;
        }
        recording = false;
        // The length is computed before stop(). If stop() throws (MediaRecorder does this when no
        // audio data arrived), the length is reset to 0.
        elapsed = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            elapsed = 0;
        }
        // The recorder is released on both paths, after a good stop or a failed one.
        recorder.release();
        recorder = null;
        recordButton.setText("重新录音");
        timeView.setText(elapsed / 1000 + "s");
    }

    @Override
    public void onDestroyView() {
        // Any running recording is stopped and released while the views still exist.
        // removeCallbacks then drops a tick that is already queued.
        stopRecording();
        handler.removeCallbacks(tick);
        super.onDestroyView();
    }
}
