/*
 * Wraps android.media.MediaPlayer to play one clip at a time, from a Uri or from an asset file
 * descriptor, and reports the end through OnMediaPlayerCallBackListener: code 0 when a clip
 * finishes by itself, code 1 when loading fails or playback is cut off. Both play methods first
 * call stop(), which goes through cancel() and then releases the old player, so mMediaPlayer holds
 * at most one live player. When a clip completes, its callback releases the player and sets the
 * field to null. After that, pause, resume, setVolume and setLooping do nothing and isPlaying
 * returns false until play is called again.
 */
package com.renberia.lib.module.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;

import com.dravavio.tool.utils.LogUtils;

/**
 * 基于系统MediaPlayer的音频播放器
 */
public class MediaPlayer implements IMediaPlayer {

    /**
     * Listener of the latest play call. cancel, and through it stop, reports code 1 to it, while
     * each completion callback reports 0 to the parameter its own play call received.
     */
    OnMediaPlayerCallBackListener listener;
    /**
     * Volatile so that a player created or cleared on one thread, including the clear done by the
     * completion callback, is seen on the others. Null means nothing is loaded.
     */
    private volatile android.media.MediaPlayer mMediaPlayer;

    /**
     * 按Uri播放音频
     */
    @Override
    public void play(Context context, Uri uri, OnMediaPlayerCallBackListener listener) {
        try {
            // Releases the previous clip first. Because the field listener is replaced only after
            // start, the old clip's listener is the one told of this forced stop.
            stop();
            mMediaPlayer = null;
            mMediaPlayer = new android.media.MediaPlayer();
            mMediaPlayer.setDataSource(context, uri);
            // prepare blocks until the source is ready. A failure here or in setDataSource skips
            // start and lands in the catch, which reports code 1 to the new listener.
            mMediaPlayer.prepare();//准备相关信息
            mMediaPlayer.start();//开始mMediaPlayer
            this.listener = listener;
            // 监听播放是否完成
            mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mp) {
                    LogUtils.i("Tag", "MediaPlayer_播放完成");
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    // This listener is the method parameter, which hides the field, so completion
                    // goes to the caller of this play.
                    if (listener != null) {
                        listener.onCompletion(0);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCompletion(1);
            }

        }
    }

    /**
     * Acts only on the current player, so it has to follow play, which always builds a fresh
     * player with looping off. While looping is on, the platform does not report completion, so no
     * 0 is sent.
     */
    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * 播放资源文件
     */
    public synchronized void play(Context context, AssetFileDescriptor afd,OnMediaPlayerCallBackListener listener) {
        try {
            // stop() cancels and releases any previous player, notifying the old listener before
            // this.listener is replaced below.
            stop();
            // Set after stop() so the previous listener, not this one, receives the code 1 for the
            // clip being replaced.
            this.listener = listener;
            /**
             * 实例化并加载对应的资源文件，然后进行播放
             */
            mMediaPlayer = new android.media.MediaPlayer();
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流的类型！！
            mMediaPlayer.prepare();//准备相关信息
            mMediaPlayer.start();//开始mMediaPlayer
            // 监听播放是否完成
            mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mp) {
                    LogUtils.i("Tag", "MediaPlayer_播放完成");
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (listener != null) {
                        listener.onCompletion(0);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCompletion(1);
            }
        }
    }

    /**
     * 强行停止播放
     */
    @Override
    public synchronized void cancel() {
        try {
            // A paused clip does not count as playing, so it is neither stopped nor reported here.
            // The player object is kept, and stop() releases it.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (listener != null) {
                    listener.onCompletion(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Applies the same level to the left and right channels, on the platform's 0.0 to 1.0 scale.
     */
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }


    public void pause() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    /**
     * cancel runs first so the listener hears code 1 before the player is released and cleared.
     */
    public void stop() {
        cancel();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Goes on with a paused clip.
     */
    public void resume() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /**
     * Unlike stop, this releases the player without telling the listener.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }


}
