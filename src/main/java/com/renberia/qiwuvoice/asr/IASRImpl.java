/*
 * Contract for recognition backends: setters for configuration, the audio source and the result
 * listener, a running check, and start, stop, cancel and release controls.
 */
package com.renberia.qiwuvoice.asr;

import com.renberia.lib.module.recorder.IAudioSource;

/**
 * A speech-recognition backend.
 */
public interface IASRImpl {
    void init(ASRConfigBean asrConfigBean);

    void setAudioSource(IAudioSource audioSource);

    void setAsrListener(IAsrListener iAsrListener);

    boolean isRecognize();

    void setVadBack(long time);

    void startAsr();

    void cancelAsr();

    void stopAsr();

    int release();
}
