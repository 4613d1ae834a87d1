/*
 * Dialog that shows a recording's length and a single button that toggles playback of its file.
 * newInstance stores the RecordingItem in the arguments, where it is kept when the fragment is
 * re-created, and onCreateView reads it back. player is non-null only while a recording is loaded,
 * and stopPlaying releases it and resets the button. stopPlaying runs on completion, on a load
 * failure and when the view is destroyed.
 */
package com.fenlenix.agriculturaltechnologycloud.log.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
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

import com.fenlenix.agriculturaltechnologycloud.log.bean.RecordingItem;

/**
 * Missing from the first commit; written from its caller UpdateLogActivity: plays back a recorded
 * voice note (its file and length come in a RecordingItem); playback stops when the dialog closes.
 */
public class PlaybackDialogFragment extends DialogFragment {
    private static final String ARG_ITEM = "recording_item";
    private MediaPlayer player;
    private Button playButton;

    /**
     * Create instances through this method: onCreateView reads the item from the arguments set
     * here and has no fallback without them.
     */
    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RecordingItem item = (RecordingItem) getArguments().getSerializable(ARG_ITEM);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView lengthView = new TextView(getContext());
        // Integer division truncates: 2999 ms shows as 2s, and anything under a second shows as
        // 0s.
        lengthView.setText(item.getLength() / 1000 + "s");
        root.addView(lengthView);
        playButton = new Button(getContext());
        playButton.setText("播放");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null player means a recording is playing, so the same button stops it.
                if (player != null) {
                    stopPlaying();
                } else {
                    startPlaying(item.getFilePath());
                }
            }
        });
        root.addView(playButton);
        return root;
    }

    private void startPlaying(String path) {
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare() loads synchronously, so start() can follow straight away.
            player.prepare();
            // Registered so that finishing naturally frees the player and resets the button, just
            // as a manual stop does.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.start();
            playButton.setText("停止");
        } catch (Exception e) {
            e.printStackTrace();
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (player != null) {
            // release() frees the player's resources, and the null marks the stopped state that
            // the toggle checks.
            player.release();
            player = null;
        }
        if (playButton != null) {
            playButton.setText("播放");
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the sound and frees the player when the dialog's view is torn down, so playback
        // never outlives the dialog.
        stopPlaying();
        super.onDestroyView();
    }
}
