/*
 * Implements all nine IAsrListener callbacks with empty bodies. Being abstract, it is only used
 * through subclasses, which can override, say, onFinishText and onFinishError and let the volume
 * and record events fall through.
 */
package com.renberia.qiwuvoice.asr;

/**
 * An IAsrListener that ignores every event; override the ones wanted.
 */
public abstract class AbsAsrListener implements IAsrListener {
    @Override
    public void onSpeechBegin() {
    }

    @Override
    public void onSpeechEnd() {
    }

    @Override
    public void onVolume(float volume) {
    }

    @Override
    public void onPartialText(String partialResult) {
    }

    @Override
    public void onFinishText(String finalResult) {
    }

    @Override
    public void onFinishError(int code, String errorMessage) {
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onArsStop() {
    }
}
