/*
 * Events a recognition backend reports: speech boundaries, volume, partial and final text, coded
 * errors, recording start and stop, and the stop of recognition.
 */
package com.renberia.qiwuvoice.asr;

public interface IAsrListener {
    void onSpeechBegin();

    void onSpeechEnd();

    void onVolume(float volume);

    void onPartialText(String partialResult);

    void onFinishText(String finalResult);

    void onFinishError(int code, String errorMessage);

    void onRecordStart();

    void onRecordStop();

    void onArsStop();
}
