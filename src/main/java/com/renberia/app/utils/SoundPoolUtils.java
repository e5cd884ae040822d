package com.renberia.app.utils;

import android.media.MediaPlayer;

import androidx.annotation.RawRes;
import androidx.core.util.Consumer;

import com.renberia.lib.Global;

/**
 * Plays short raw sounds (the ASR begin/end cues) once.
 */
public final class SoundPoolUtils {
    private SoundPoolUtils() {
    }

    public static void playOnce(@RawRes int resId) {
        playOnce(resId, null);
    }

    /**
     * done gets true when the sound has played to its end, false when it could not be played.
     */
    public static void playOnce(@RawRes int resId, Consumer<Boolean> done) {
        MediaPlayer player = MediaPlayer.create(Global.getContext(), resId);
        if (player == null) {
            if (done != null) done.accept(false);
            return;
        }
        player.setOnCompletionListener(mp -> {
            mp.release();
            if (done != null) done.accept(true);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mp.release();
            if (done != null) done.accept(false);
            return true;
        });
        player.start();
    }
}
