/*
 * Drives a single MediaPlayer. prepare releases any previous player, creates a new one, wires its
 * prepared, completion and error callbacks to the OnPlayListener and starts asynchronous
 * preparation. start, pause and setVolume act on that player, and stop releases it. An empty url
 * or a failing setDataSource reports an error through the same listener.
 */
package com.dravavio.qiwusession;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dravavio.qiwuservice.ErrorInfo;

/**
 * Plays one clip at a time with Android's MediaPlayer and reports its end or failure.
 */
public class AudioPlayActionMapping {
    private MediaPlayer mediaPlayer;

    public void prepare(String url, OnPlayListener onPlayListener) {
        release();
        if (TextUtils.isEmpty(url)) {
            onPlayListener.onPlayError(new ErrorInfo("-1", "没有可播放的音频", null, null));
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        // Fires when prepareAsync completes, with the clip's duration in milliseconds. A start
        // before this throws IllegalStateException, which start catches and prints.
        player.setOnPreparedListener(mp -> onPlayListener.onPrepared(mp.getDuration()));
        player.setOnCompletionListener(mp -> onPlayListener.onPlayComplete());
        player.setOnErrorListener((mp, what, extra) -> {
            onPlayListener.onPlayError(new ErrorInfo(String.valueOf(what), "播放失败", String.valueOf(extra), url));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            onPlayListener.onPlayError(new ErrorInfo("-1", "播放失败", null, e.getMessage()));
        }
    }

    public void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        release();
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
