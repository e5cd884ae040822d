package com.renberia.lib.module.media;

import android.content.Context;
import android.net.Uri;

/**
 * Plays one sound at a time.
 */
public interface IMediaPlayer {

    void play(Context context, Uri uri, OnMediaPlayerCallBackListener listener);

    void cancel();

    interface OnMediaPlayerCallBackListener {
        /**
         * @param code 0 when the sound played to its end, 1 when it failed or was cancelled
         */
        void onCompletion(int code);
    }
}
