/*
 * Keeps one static MediaPlayer shared by all callers. playSound creates it, or resets and reuses
 * it, while isPlay and pause act on it. release frees it and clears the field, so the next
 * playSound builds a new one.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/** Missing from the first commit; written from its callers: one shared player for voice logs. */
public class MediaManager {
    /**
     * Static state shared across every screen, with no synchronization, so calls belong on one
     * thread.
     */
    private static MediaPlayer mMediaPlayer;

    /** Plays the file or url, replacing whatever was playing; onCompletion runs at the end. */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // reset after an error returns the player to idle so the next playSound can
                    // set a new source. Returning false also makes the player call the completion
                    // listener.
                    mp.reset();
                    return false;
                }
            });
        } else {
            // reset stops any current sound and clears its source, since setDataSource fails on a
            // player that already has one.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so a remote url blocks the calling thread until it is
            // buffered. Any failure in this block is only logged, leaving nothing playing.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlay() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
