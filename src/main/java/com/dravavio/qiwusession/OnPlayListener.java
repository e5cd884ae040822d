/*
 * Callbacks of one clip's playback: preparation with its duration, state, progress, error and
 * completion.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnPlayListener {
    void onPrepared(long duration);

    void onStateChanged(String state);

    void onPlayingProgress();

    void onBufferingProgress();

    void onPlayError(ErrorInfo errorInfo);

    void onPlayComplete();
}
