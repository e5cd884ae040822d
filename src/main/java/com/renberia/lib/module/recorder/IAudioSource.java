package com.renberia.lib.module.recorder;

/**
 * A source of recorded audio (16-bit PCM) for speech recognition.
 */
public interface IAudioSource {

    void openAudioIn();

    void closeAudioIn();

    /**
     * Reads up to size bytes into buffer; returns the number read, or a negative value on error.
     */
    int readData(byte[] buffer, int size);
}
